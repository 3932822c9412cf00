/*
 * Stand-in for the NetEase SDK (com.netease.nusdk), which no registry serves: only the members
 * that AppActivity calls.
 */
package com.netease.nusdk.base;

public interface NEActionCallback {

    void callback(Runnable runnable);
}
