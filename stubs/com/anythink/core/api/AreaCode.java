/*
 * Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: only the members that
 * the ad layer calls.
 */
package com.anythink.core.api;

public interface AreaCode {

    int CHINESE_MAINLAND = 1;
}
