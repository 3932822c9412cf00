/*
 * Kinds of share content; SHARE_TYPE_BMP is the only constant defined.
 */
package com.welsalix.tool.share;

public enum ShareType {
    SHARE_TYPE_BMP
}
