package com.evvirio.qyhl.utils.autobahn;

/**
 * Thrown by WebSocketConnection.connect when the address can't be used.
 */
public class WebSocketException extends Exception {

    public WebSocketException(String message) {
        super(message);
    }

    public WebSocketException(String message, Throwable cause) {
        super(message, cause);
    }
}
