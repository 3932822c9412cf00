/*
 * Wraps an IWXAPI that the constructor creates and registers. shareImage turns a ShareContent into
 * a SendMessageToWX request for a chat and reports at once whether the SDK accepted it.
 */
package com.welsalix.tool.share.wx;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welsalix.tool.share.ShareContent;
import com.welsalix.tool.share.callback.WelsalixShareListener;

/**
 * Sends shares to WeChat through its OpenSDK.
 */
public class WeChatShareUtil {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    // WeChat takes thumbnails of at most 32 KB, so they are scaled down to this size.
    private static final int THUMB_SIZE = 150;

    private final IWXAPI mApi;

    public WeChatShareUtil(Context context) {
        // The false argument turns off the SDK's signature check, and registerApp must run before
        // any sendReq.
        mApi = WXAPIFactory.createWXAPI(context, APP_ID, false);
        mApi.registerApp(APP_ID);
    }

    /**
     * Sends the content's bitmap to a WeChat chat. The listener hears whether WeChat took the
     * request; WeChat's own answer comes later, to the app's WeChat entry activity.
     */
    public void shareImage(ShareContent content, WelsalixShareListener listener) {
        Bitmap bitmap = content.getImg();
        if (bitmap == null) {
            listener.onShareFail();
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        message.title = content.getTitle();
        // Scales to a 150 by 150 square with filtering whatever the source's shape, so a 600 by
        // 300 image is stretched to 150 by 150.
        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags this request with the current time; at 1234 ms it reads "img1234".
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends to a chat the user picks in WeChat, rather than to Moments or
        // favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        if (mApi.sendReq(req)) {
            listener.onShareSuccess();
        } else {
            listener.onShareFail();
        }
    }
}
