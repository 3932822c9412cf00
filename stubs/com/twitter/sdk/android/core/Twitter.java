/*
 * Stand-in for the Twitter kit (com.twitter.sdk.android), which no registry serves. It has no
 * configuration to read, so initialize does nothing.
 */
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {

    public static void initialize(Context context) {
    }
}
