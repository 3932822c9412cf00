/*
 * Stand-in for the Twitter kit (com.twitter.sdk.android), which no registry serves: only the
 * members that TwitterShareUtil calls.
 */
package com.twitter.sdk.android.core;

public class SessionManager<T> {

    private T activeSession;

    public T getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(T session) {
        // The session is kept in memory only, unlike the kit, which persists sessions.
        activeSession = session;
    }
}
