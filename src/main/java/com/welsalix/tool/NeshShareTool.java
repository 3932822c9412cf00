/*
 * Lazily created singleton. getInstance is synchronized, so concurrent first calls build only one
 * instance, and it keeps the application context, so no activity passed in is held. Every
 * shareToPlatform call builds a fresh WeChatShareUtil, which registers the app again, and sends
 * the content as an image whatever type and platform are passed.
 */
package com.welsalix.tool;

import android.content.Context;

import com.welsalix.tool.share.PlatformType;
import com.welsalix.tool.share.ShareContent;
import com.welsalix.tool.share.ShareType;
import com.welsalix.tool.share.callback.WelsalixShareListener;
import com.welsalix.tool.share.wx.WeChatShareUtil;

/**
 * Hands a share to the platform's share code. WeChat image shares are the only kind there is.
 */
public class NeshShareTool {

    private static NeshShareTool sInstance;
    private final Context mContext;

    private NeshShareTool(Context context) {
        mContext = context;
    }

    public static synchronized NeshShareTool getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NeshShareTool(context.getApplicationContext());
        }
        return sInstance;
    }

    public void shareToPlatform(ShareContent content, ShareType shareType, PlatformType platformType,
                                WelsalixShareListener listener) {
        new WeChatShareUtil(mContext).shareImage(content, listener);
    }
}
