package com.evvirio.qyhl.utils.autobahn;

import java.net.URI;

/**
 * A WebSocket connection (autobahn-style API; the socket work is done by OkHttp, see
 * WebSocketConnection).
 */
public interface WebSocket {

    /**
     * Receives the events of a connection, always on the main thread.
     */
    interface WebSocketConnectionObserver {

        enum WebSocketCloseNotification {
            NORMAL,
            CANNOT_CONNECT,
            CONNECTION_LOST
        }

        void onOpen();

        void onClose(WebSocketCloseNotification code, String reason);

        void onTextMessage(String payload);
    }

    void connect(URI uri, WebSocketConnectionObserver observer) throws WebSocketException;

    void disconnect();
}
