// Stands in for RxEasyHttp's com.zhouyou.http.request.PostRequest: a form POST (multipart when a file
// is added) sent with OkHttp; the body's text goes to onSuccess, a failure or non-2xx answer to onError.
package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class PostRequest {

    private final String url;
    private final HttpHeaders headers = new HttpHeaders();
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private final LinkedHashMap<String, FilePart> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest headers(HttpHeaders headers) {
        if (headers != null) {
            this.headers.headersMap.putAll(headers.headersMap);
        }
        return this;
    }

    public PostRequest headers(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest params(String key, File file, ProgressResponseCallBack callBack) {
        files.put(key, new FilePart(file, callBack));
        return this;
    }

    public Disposable execute(final CallBack<String> callBack) {
        final CallDisposable disposable = new CallDisposable();
        callBack.onStart();
        Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            deliverError(disposable, callBack, e);
            return disposable;
        }
        disposable.call = EasyHttp.getOkHttpClient().newCall(request);
        disposable.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(disposable, callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(disposable, callBack, new IOException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    final String body = response.body().string();
                    onMain(disposable, new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(body);
                            callBack.onCompleted();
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

    private Request buildRequest() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, FilePart> e : files.entrySet()) {
                FilePart part = e.getValue();
                multipart.addFormDataPart(e.getKey(), part.file.getName(), new ProgressBody(part));
            }
            body = multipart.build();
        }
        Request.Builder builder = new Request.Builder().url(EasyHttp.resolve(url)).post(body);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    private static void deliverError(CallDisposable disposable, final CallBack<String> callBack, final Throwable cause) {
        onMain(disposable, new Runnable() {
            @Override
            public void run() {
                callBack.onError(new ApiException(cause));
            }
        });
    }

    /** Runs the task on the main looper unless the request has been disposed by then. */
    static void onMain(final CallDisposable disposable, final Runnable task) {
        EasyHttp.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!disposable.isDisposed()) {
                    task.run();
                }
            }
        });
    }

    /** Cancels the OkHttp call; no answer is delivered after dispose. */
    static class CallDisposable implements Disposable {
        volatile Call call;
        private volatile boolean disposed;

        @Override
        public void dispose() {
            disposed = true;
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    private static class FilePart {
        final File file;
        final ProgressResponseCallBack callBack;

        FilePart(File file, ProgressResponseCallBack callBack) {
            this.file = file;
            this.callBack = callBack;
        }
    }

    /** The file's bytes, reporting how many have been written. */
    private static class ProgressBody extends RequestBody {
        private final FilePart part;

        ProgressBody(FilePart part) {
            this.part = part;
        }

        @Override
        public MediaType contentType() {
            String type = URLConnection.guessContentTypeFromName(part.file.getName());
            return MediaType.parse(type != null ? type : "application/octet-stream");
        }

        @Override
        public long contentLength() {
            return part.file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (part.callBack != null) {
                        part.callBack.onResponseProgress(written, total, written == total);
                    }
                }
            });
            RequestBody.create(contentType(), part.file).writeTo(counting);
            counting.flush();
        }
    }
}
