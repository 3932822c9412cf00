/*
 * Stand-in for the Twitter kit (com.twitter.sdk.android), which no registry serves: only the
 * members that TwitterShareUtil calls.
 */
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
