/*
 * Stand-in for the Twitter kit's sign-in (com.twitter.sdk.android), which no registry serves.
 * authorize asks the Twitter app for a sign-in with startActivityForResult; onActivityResult
 * finishes it: RESULT_OK makes the named user's session the active one, anything else fails.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public static final int REQUEST_CODE = 140;
    public static final String ACTION_AUTHORIZE = "com.twitter.sdk.android.AUTHORIZE";
    public static final String EXTRA_SCREEN_NAME = "screen_name";

    private Callback<TwitterSession> pending;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        pending = callback;
        // Always targets the Twitter app, with no check that it is installed; the kit falls back
        // to a web sign-in screen when the app is missing.
        activity.startActivityForResult(new Intent(ACTION_AUTHORIZE).setPackage("com.twitter.android"), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        Callback<TwitterSession> callback = pending;
        pending = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            TwitterSession session = new TwitterSession(data.getStringExtra(EXTRA_SCREEN_NAME));
            TwitterCore.getInstance().getSessionManager().setActiveSession(session);
            callback.success(new Result<>(session));
        } else {
            callback.failure(new TwitterException("authorization failed: result " + resultCode));
        }
    }
}
