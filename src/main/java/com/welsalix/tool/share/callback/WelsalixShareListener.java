/*
 * Share result callbacks; WeChatShareUtil.shareImage calls exactly one of onShareSuccess and
 * onShareFail.
 */
package com.welsalix.tool.share.callback;

public interface WelsalixShareListener {

    void onShareSuccess();

    void onShareFail();

    void onFinish();
}
