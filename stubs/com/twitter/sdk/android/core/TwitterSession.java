/*
 * Stand-in for the Twitter kit (com.twitter.sdk.android), which no registry serves: only the
 * members that TwitterShareUtil calls.
 */
package com.twitter.sdk.android.core;

public class TwitterSession {

    private final String userName;

    public TwitterSession(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "TwitterSession{" + userName + "}";
    }
}
