// Stands in for Umeng share's com.umeng.socialize.ShareAction. No share service exists here, so open()
// hands the text and link to the system's own share chooser; the listener is not called.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity mActivity;
    private String mText;
    private UMWeb mWeb;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    /**
     * The list is ignored here: open() shows the system chooser with every app that takes plain
     * text, unlike Umeng's board, which shows only the listed platforms.
     */
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        return this;
    }

    public void open() {
        String text = mWeb != null ? mWeb.toText() : "";
        if (mText != null && !mText.isEmpty()) {
            text = text.isEmpty() ? mText : mText + "\n" + text;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        mActivity.startActivity(Intent.createChooser(send, null));
    }
}
