package com.evvirio.qyhl.utils.autobahn;

import android.os.Handler;
import android.os.Looper;

import java.net.URI;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocketListener;

/**
 * A WebSocket client on OkHttp's WebSocket. The observer is called on the main thread; after
 * disconnect() (or a new connect) the old socket's events are dropped. Reusable: connect again
 * after disconnect.
 */
public class WebSocketConnection implements WebSocket {
    private static OkHttpClient client;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private okhttp3.WebSocket socket;

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            // An open socket holds its dispatcher call for as long as it lives; like Autobahn, any
            // number of sockets may be open (OkHttp's default queues the sixth to one host).
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(Integer.MAX_VALUE);
            dispatcher.setMaxRequestsPerHost(Integer.MAX_VALUE);
            client = new OkHttpClient.Builder().dispatcher(dispatcher).build();
        }
        return client;
    }

    @Override
    public void connect(URI uri, final WebSocketConnectionObserver observer) throws WebSocketException {
        if (uri == null || !("ws".equalsIgnoreCase(uri.getScheme()) || "wss".equalsIgnoreCase(uri.getScheme()))) {
            throw new WebSocketException("unsupported WebSocket address: " + uri);
        }
        Request request;
        try {
            request = new Request.Builder().url(uri.toString()).build();
        } catch (IllegalArgumentException e) {
            throw new WebSocketException("invalid WebSocket address: " + uri, e);
        }
        disconnect();
        socket = getClient().newWebSocket(request, new WebSocketListener() {
            private boolean opened;

            @Override
            public void onOpen(final okhttp3.WebSocket webSocket, Response response) {
                opened = true;
                post(webSocket, new Runnable() {
                    @Override
                    public void run() {
                        observer.onOpen();
                    }
                });
            }

            @Override
            public void onMessage(final okhttp3.WebSocket webSocket, final String text) {
                post(webSocket, new Runnable() {
                    @Override
                    public void run() {
                        observer.onTextMessage(text);
                    }
                });
            }

            @Override
            public void onClosing(okhttp3.WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(final okhttp3.WebSocket webSocket, int code, final String reason) {
                post(webSocket, new Runnable() {
                    @Override
                    public void run() {
                        socket = null;
                        observer.onClose(WebSocketConnectionObserver.WebSocketCloseNotification.NORMAL, reason);
                    }
                });
            }

            @Override
            public void onFailure(final okhttp3.WebSocket webSocket, final Throwable t, Response response) {
                final WebSocketConnectionObserver.WebSocketCloseNotification code = opened
                        ? WebSocketConnectionObserver.WebSocketCloseNotification.CONNECTION_LOST
                        : WebSocketConnectionObserver.WebSocketCloseNotification.CANNOT_CONNECT;
                post(webSocket, new Runnable() {
                    @Override
                    public void run() {
                        socket = null;
                        observer.onClose(code, String.valueOf(t.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * Closes the connection, if any; harmless when never connected.
     */
    @Override
    public void disconnect() {
        if (socket != null) {
            okhttp3.WebSocket old = socket;
            socket = null;
            old.close(1000, null);
        }
    }

    /**
     * Runs an event on the main thread, only while webSocket is still this connection's socket.
     */
    private void post(final okhttp3.WebSocket webSocket, final Runnable event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (webSocket == socket) {
                    event.run();
                }
            }
        });
    }
}
