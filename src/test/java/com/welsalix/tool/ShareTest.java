/*
 * Checks the WeChat and Twitter share paths. Installed apps are faked through Robolectric's
 * package manager, and outcomes are read from toasts, started intents, native callback log lines
 * and registered receivers. install() makes a package visible so that a share takes its installed
 * path, and png() writes a real image file for the WeChat share to read. The Twitter test is one
 * ordered sequence on a single TwitterShareUtil: text, then a picture that first needs sign-in,
 * then a link, then the upload broadcast and onDestroy. Each step relies on the session, queued
 * intents or receiver left by the step before.
 */
package com.welsalix.tool;

import static com.jalrerex.sumisumi.AppActivityTest.forgetFileProviderRoots;
import static com.jalrerex.sumisumi.AppActivityTest.nativeCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.jalrerex.sumisumi.AppActivity;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;
import com.welsalix.tool.share.ShareContent;
import com.welsalix.tool.share.twitter.TwitterShareUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * A bare PackageInfo with only the package name is enough for the shares to treat the app as
     * installed.
     */
    private static void install(Activity activity, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private static String png(Activity activity) throws Exception {
        File file = new File(activity.getFilesDir(), "share-src.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void weChatShareWithoutWeChatFails() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowLog.clear();
        // No com.tencent.mm package is registered, so the share stops at the install check, shows
        // a toast and reports false to native.
        AppActivity.ShareWithWeChat("title", png(activity));
        assertEquals(" 微信没有安装,分享失败!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("nativeWeiXinShareResultCallback(false)"), nativeCalls());
    }

    @Test
    public void weChatShareReachesWeChat() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowLog.clear();
        install(activity, "com.tencent.mm");
        AppActivity.ShareWithWeChat("title", png(activity));
        assertEquals(List.of("nativeWeiXinShareResultCallback(true)"), nativeCalls());
        Intent toWeChat = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());

        // A missing image fails, and the last share's picture is not sent again.
        AppActivity.ShareWithWeChat("title", new File(activity.getFilesDir(), "gone.png").getPath());
        // Index 1, since index 0 is the true result of the first share and the log is not cleared
        // in between.
        assertEquals("nativeWeiXinShareResultCallback(false)", nativeCalls().get(1));
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void twitterShares() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TwitterShareUtil twitter = TwitterShareUtil.getInstance(activity);
        twitter.shareText("come play");
        // Idling the main looper runs anything posted to it, so the toast is shown before it is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("Twitter is not installed", ShadowToast.getTextOfLatestToast());

        install(activity, "com.twitter.android");
        twitter.shareText("come play");
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, tweet.getAction());
        assertEquals("com.twitter.android", tweet.getPackage());
        assertEquals("come play", tweet.getStringExtra(Intent.EXTRA_TEXT));

        // The picture is looked up in the media store by its file name; with no session, sign-in
        // comes first and the composer opens once it succeeds.
        ContentValues picture = new ContentValues();
        picture.put(MediaStore.Images.Media.DISPLAY_NAME, "pic.png");
        picture.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri inMediaStore = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        ShareContent content = new ShareContent();
        // The file is never created; both the media store lookup and the FileProvider uri below
        // work from the path alone.
        content.setThumbmail(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "pic.png").getPath());
        twitter.sharePic(content);
        // No session is active yet, so sharePic asks for sign-in with request code 140 and opens
        // no composer.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TwitterAuthClient.REQUEST_CODE, signIn.requestCode);
        // The for-result start also sits in the plain started queue; taking it from there leaves
        // that queue empty, as the next line checks.
        assertEquals(signIn.intent, shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());

        twitter.onActivityResult(signIn.requestCode, Activity.RESULT_OK,
                new Intent().putExtra(TwitterAuthClient.EXTRA_SCREEN_NAME, "ann"));
        Intent composer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComposerActivity.class.getName(), composer.getComponent().getClassName());
        Uri image = composer.getParcelableExtra(ComposerActivity.EXTRA_IMAGE_URI);
        assertEquals(inMediaStore, image);
        // The session from sign-in is still active, so this share skips sign-in and opens the
        // composer at once.
        twitter.sharePic(content);
        assertEquals(ComposerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A link share hands the picture on through the app's FileProvider.
        content.setUrl("https://example.com");
        forgetFileProviderRoots();
        twitter.shareUrl(content);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://example.com"));
        // For the file .../files/Pictures/pic.png, the FileProvider gives its authority, then the
        // root name external_files, then the path under that root, Pictures/pic.png.
        assertEquals("content://com.jalrerex.sumisumi.fileprovider/external_files/Pictures/pic.png",
                link.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        String uploaded = "com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS";
        activity.sendBroadcast(new Intent(uploaded));
        // The broadcast is delivered through the main looper, so the looper is idled before the
        // log is read.
        ShadowLooper.idleMainLooper();
        assertEquals("tweet upload: " + uploaded, ShadowLog.getLogsForTag("TwitterShareReceiver").get(0).msg);
        // onDestroy unregisters the upload receiver, so no receiver matches the action afterwards.
        twitter.onDestroy();
        assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(new Intent(uploaded)).isEmpty());
        // The next host activity gets its own instance, which it can destroy in turn.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        TwitterShareUtil again = TwitterShareUtil.getInstance(next);
        assertNotSame(twitter, again);
        again.onDestroy();
    }
}
