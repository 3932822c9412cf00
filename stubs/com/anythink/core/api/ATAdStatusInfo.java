/*
 * Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: only the members that
 * the ad layer calls.
 */
package com.anythink.core.api;

public class ATAdStatusInfo {

    private final boolean ready;

    public ATAdStatusInfo(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
