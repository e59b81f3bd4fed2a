/*
 * Empties Glide's in-memory and on-disk image caches through a shared instance that holds no
 * state.
 */
package com.evvirio.qyhl.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's image caches (after a login or a new avatar, so old pictures are not shown).
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance;

    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * Called on the main thread: the disk cache is cleared off it (Glide requires that), the
     * memory cache on it.
     */
    public void clearImageAllCache(Context context) {
        // Using the application context keeps the background thread from holding on to an
        // activity.
        final Glide glide = Glide.get(context.getApplicationContext());
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();
        // The method returns while the disk cache may still be clearing, so a reload right after
        // it can still hit old files.
        glide.clearMemory();
    }
}
