/*
 * Only logs each broadcast's action under the class's simple name, so an upload result shows in
 * the log but changes no state.
 */
package com.welsalix.tool.share.twitter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Hears the tweet composer's UPLOAD_SUCCESS and UPLOAD_FAILURE broadcasts, which TwitterShareUtil
 * registers it for.
 */
public class TwitterShareReceiver extends BroadcastReceiver {

    private static final String TAG = TwitterShareReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "tweet upload: " + intent.getAction());
    }
}
