/*
 * Encodes bytes as Base64 in one unbroken line, without the newlines that DEFAULT would add.
 */
package com.evvirio.qyhl.utils;

/**
 * Standard Base64 (no line breaks), as the server expects for passwords and account names.
 */
public class Base64 {

    public static byte[] encodeBase64(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }
}
