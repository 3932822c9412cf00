/*
 * Shares text, images and link cards to the Twitter app through Twitter Kit, and shows a toast
 * when the app is not installed. A lazily created singleton holds the context, a TwitterAuthClient
 * and a broadcast receiver registered for the composer's upload success and failure actions. Image
 * sharing finds the file in MediaStore by name. If there is no active session, it authorizes
 * before opening the composer, which requires the host to forward onActivityResult. onDestroy
 * unregisters the receiver and drops the singleton so the next getInstance starts fresh.
 */
package com.welsalix.tool.share.twitter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.welsalix.tool.R;
import com.welsalix.tool.share.ShareContent;
import com.welsalix.tool.utils.ToolUtils;
import com.welsalix.tool.web.FileProvider7;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class TwitterShareUtil {
    private static final String TAG = TwitterShareUtil.class.getSimpleName();
    private Context mContext;
    /**
     * Each share method checks that this package is installed before composing.
     */
    private String mPkgName = "com.twitter.android";
    private static TwitterShareUtil sTwitterShareUtil;

    private TwitterShareUtil(Context context) {
        mContext = context;
        // Twitter Kit is initialized before the auth client is created and before any composer is
        // used.
        Twitter.initialize(context);
        client=new TwitterAuthClient();
        receiver = new TwitterShareReceiver();
        //动态注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS");
        intentFilter.addAction("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE");
        // The receiver is registered on the context of the first getInstance call, and onDestroy
        // unregisters it from that same stored context.
        context.registerReceiver(receiver, intentFilter);
    }

    public static TwitterShareUtil getInstance(Context context){
        // The check is not synchronized, and only the first call's context is kept. Later calls
        // return the existing instance even when they pass a different context.
        if (sTwitterShareUtil == null){
            sTwitterShareUtil = new TwitterShareUtil(context);
        }
        return sTwitterShareUtil;
    }

    /**
     * 分享文字
     * @param obj
     */
    public void shareText(String obj) {
        if (ToolUtils.isInstall(mContext, mPkgName)) {
            new TweetComposer.Builder(mContext)
                    .text(obj)
                    .show();
        } else {
            Toast.makeText(mContext, R.string.not_install_twitter, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享多媒体
     * @param obj
     */
    public void sharePic(ShareContent obj) {
        if (ToolUtils.isInstall(mContext, mPkgName)) {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            final ContentResolver resolver = mContext.getContentResolver();
            //where条件的？会被selectionArgs的中的内容依次替换
            Cursor cursor = resolver.query(uri, null, MediaStore.Images.Media.DISPLAY_NAME + "= ?",
                    new String[]{obj.getThumbmail().substring(obj.getThumbmail().lastIndexOf("/") + 1)}, null);
            Uri mediaUri = null;
            // If no row matches, mediaUri stays null and is passed to the composer unchanged.
            if (cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                long id = cursor.getLong(idIndex);
                // Only the first matching row is used, so when several images share a display
                // name, the first one returned wins.
                mediaUri = ContentUris.withAppendedId(uri, id);
            }
            cursor.close();
            TwitterSession activeSession = TwitterCore.getInstance().getSessionManager()
                    .getActiveSession();
            if (activeSession != null) {
                // No need to log in, user already logged in
                final Intent intent = new ComposerActivity.Builder(mContext)
                        .session(activeSession)
                        .image(mediaUri)
                        .createIntent();
                mContext.startActivity(intent);
            } else {
                // Need to log in before seeing the composer
                if(client==null){
                    client=new TwitterAuthClient();
                }
                // A final copy is needed because the anonymous callback can only capture final or
                // effectively final locals.
                final Uri finalMediaUri = mediaUri;
                // mContext must be an Activity here, or the cast throws ClassCastException. The
                // login result only arrives through onActivityResult.
                client.authorize((Activity) mContext, new Callback<TwitterSession>() {

                    @Override
                    public void success(Result<TwitterSession> result) {
                        // Authorization succeeded
                        Log.i(TAG, "Login worked");
                        // After a successful login, the session is re-read from the session
                        // manager before the composer is built.
                        final TwitterSession activeSession = TwitterCore.getInstance().getSessionManager()
                                .getActiveSession();

                        final Intent intent = new ComposerActivity.Builder(mContext)
                                .session(activeSession)
                                .image(finalMediaUri)
                                .createIntent();

                        mContext.startActivity(intent); // Launch the composer
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        // Authorization failed
                        Log.i(TAG, "Login worked");
                        // Dropping the client makes onActivityResult skip forwarding, and makes
                        // the next sharePic create a new client.
                        client = null;
                    }
                });
            }
        } else {
            Toast.makeText(mContext, R.string.not_install_twitter, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Created in the constructor and set to null after a failed login. A new client is created
     * when sharePic next needs to log in.
     */
    TwitterAuthClient client;
    private TwitterShareReceiver receiver;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // client is cleared after a failed authorization
        if (client != null) {
            // authorize completes only when the host activity forwards its result here.
            client.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        // The null check and reset let repeated onDestroy calls unregister the receiver only once.
        if (receiver != null){
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
        // Clearing the singleton makes the next getInstance build a new instance and register a
        // new receiver.
        sTwitterShareUtil = null;
    }

    /**
     * 分享图文链接
     * @param obj
     */

    public void shareUrl(ShareContent obj) {
        if (ToolUtils.isInstall(mContext, mPkgName)) {
            try {
                File file=new File(obj.getThumbmail());
                Uri imgUri;
                if (Build.VERSION.SDK_INT<Build.VERSION_CODES.N){
                    imgUri=Uri.fromFile(file);
                }else{
                    imgUri= FileProvider7.getUriForFile(mContext, file);
                }
                // The tweet is composed with the Uri built above: a file Uri before Android 7, else
                // one from the app's FileProvider. Any other Uri just logs an error.
                if (Build.VERSION.SDK_INT<Build.VERSION_CODES.N || imgUri.getAuthority().equals(FileProvider7.getAuthority(mContext))){
                    new TweetComposer.Builder(mContext)
                            .text(obj.getDescription())
                            .image(imgUri)
                            .url(new URL(obj.getUrl()))
                            .show();
                }else{
                    Log.e(TAG,"only support DocumentsProvider（image、video、audio、document）");
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext, R.string.not_install_twitter, Toast.LENGTH_SHORT).show();
        }
    }


}
