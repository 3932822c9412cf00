/*
 * Stand-in for the Twitter kit's composer screen (com.twitter.sdk.android), which no registry
 * serves: the Builder makes the intent that opens it with the image to tweet.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.twitter.sdk.android.core.TwitterSession;

public class ComposerActivity extends Activity {

    public static final String EXTRA_IMAGE_URI = "EXTRA_IMAGE_URI";

    public static class Builder {

        private final Context context;
        private Uri image;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The stand-in composer posts nothing, so the session is not needed.
         */
        public Builder session(TwitterSession session) {
            // The kit's builder throws on a null session, and its createIntent throws when no
            // session was set.
            return this;
        }

        public Builder image(Uri image) {
            this.image = image;
            return this;
        }

        public Intent createIntent() {
            return new Intent(context, ComposerActivity.class).putExtra(EXTRA_IMAGE_URI, image);
        }
    }
}
