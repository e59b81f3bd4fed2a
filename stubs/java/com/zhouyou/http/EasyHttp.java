// Stands in for RxEasyHttp's com.zhouyou.http.EasyHttp (not served by any registry): the members the
// app calls, with the HTTP work done by one shared OkHttp client and the answers delivered on the main looper.
package com.zhouyou.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.request.DownloadRequest;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.disposables.Disposable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class EasyHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static EasyHttp sInstance;

    private String mBaseUrl;

    private EasyHttp() {
    }

    /** Nothing to set up: the OkHttp client needs no context. */
    public static void init(Application app) {
    }

    public static EasyHttp getInstance() {
        if (sInstance == null) {
            sInstance = new EasyHttp();
        }
        return sInstance;
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        return this;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    public static void cancelSubscription(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /** The shared client every request runs on. */
    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    /** Resolves url against the base URL as a relative link resolves; absolute URLs pass through. */
    public static HttpUrl resolve(String url) {
        String base = getInstance().mBaseUrl;
        HttpUrl baseUrl = base == null ? null : HttpUrl.parse(base);
        HttpUrl resolved = baseUrl != null ? baseUrl.resolve(url) : HttpUrl.parse(url);
        if (resolved == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        return resolved;
    }

    /** Runs the task on the main looper. */
    public static void runOnMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
