/*
 * Share targets; WECHAT is the only constant shareToPlatform can be given.
 */
package com.welsalix.tool.share;

public enum PlatformType {
    PLATFORM_TYPE_WECHAT
}
