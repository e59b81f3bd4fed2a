package com.evvirio.qyhl.view.adapter;

import android.content.Context;

/**
 * Banner pages of the home screen: one advertising image per URL, drawn as BannerImgAdapter draws
 * a bid project's pictures.
 */
public class HomeBannerAdapter extends BannerImgAdapter {

    public HomeBannerAdapter(Context context) {
        super(context);
    }
}
