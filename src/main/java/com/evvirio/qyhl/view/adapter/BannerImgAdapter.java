package com.evvirio.qyhl.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvirio.qyhl.GlideApp;
import com.evvirio.qyhl.R;
import com.selnoto.lbanners.LMBanners;
import com.selnoto.lbanners.adapter.LBaseAdapter;

/**
 * Banner pages of a bid project's pictures: one image per URL.
 */
public class BannerImgAdapter implements LBaseAdapter<String> {
    private Context mContext;

    public BannerImgAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getView(LMBanners lBanners, Context context, int position, String data) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideApp.with(mContext).load(data).placeholder(R.mipmap.xmjs_default_img).centerCrop().into(imageView);
        return imageView;
    }
}
