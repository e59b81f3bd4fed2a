// Stands in for Umeng share's com.umeng.socialize.media.UMImage (no share service here): a thumbnail
// given by URL or resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle;

    /**
     * Both constructors drop their arguments, unlike Umeng's UMImage, which keeps the image.
     */
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
