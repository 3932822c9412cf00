/*
 * Stand-in for the Twitter kit (com.twitter.sdk.android), which no registry serves: only the
 * members that TwitterShareUtil calls.
 */
package com.twitter.sdk.android.core;

public class TwitterCore {

    private static final TwitterCore INSTANCE = new TwitterCore();
    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    public static TwitterCore getInstance() {
        // Works without Twitter.initialize; the kit's getInstance throws if initialize was not
        // called.
        return INSTANCE;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }
}
