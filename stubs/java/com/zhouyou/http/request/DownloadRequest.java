// Stands in for RxEasyHttp's com.zhouyou.http.request.DownloadRequest: a GET saved to savePath/saveName
// with OkHttp, reporting progress and the saved path on the main looper.
package com.zhouyou.http.request;

import android.os.SystemClock;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest {

    private final String url;
    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    public Disposable execute(final DownloadProgressCallBack<?> callBack) {
        final PostRequest.CallDisposable disposable = new PostRequest.CallDisposable();
        callBack.onStart();
        final HttpUrl httpUrl;
        try {
            httpUrl = EasyHttp.resolve(url);
        } catch (RuntimeException e) {
            deliverError(disposable, callBack, e);
            return disposable;
        }
        disposable.call = EasyHttp.getOkHttpClient().newCall(new Request.Builder().url(httpUrl).build());
        disposable.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(disposable, callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    File dir = new File(savePath);
                    dir.mkdirs();
                    final File file = new File(dir, saveName);
                    final long total = response.body().contentLength();
                    long read = 0;
                    long lastUpdate = 0;
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            long now = SystemClock.uptimeMillis();
                            if (now - lastUpdate >= 200) {
                                lastUpdate = now;
                                postUpdate(disposable, callBack, read, total, false);
                            }
                        }
                    } finally {
                        out.close();
                    }
                    postUpdate(disposable, callBack, read, total, true);
                    PostRequest.onMain(disposable, new Runnable() {
                        @Override
                        public void run() {
                            callBack.onComplete(file.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    deliverError(disposable, callBack, e);
                } finally {
                    response.close();
                }
            }
        });
        return disposable;
    }

    private static void postUpdate(PostRequest.CallDisposable disposable, final DownloadProgressCallBack<?> callBack,
                                   final long read, final long total, final boolean done) {
        PostRequest.onMain(disposable, new Runnable() {
            @Override
            public void run() {
                callBack.update(read, total, done);
            }
        });
    }

    private static void deliverError(PostRequest.CallDisposable disposable, final DownloadProgressCallBack<?> callBack,
                                     final Throwable cause) {
        PostRequest.onMain(disposable, new Runnable() {
            @Override
            public void run() {
                callBack.onError(new ApiException(cause));
            }
        });
    }
}
