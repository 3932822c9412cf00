/*
 * Stand-in for the Twitter kit (com.twitter.sdk.android), which no registry serves: only the
 * members that TwitterShareUtil calls.
 */
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
