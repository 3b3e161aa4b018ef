package com.quararia.aeslib;

import android.util.Base64;

public class AESUtils {
    private static final EncryptHandle HANDLE = new AesEncryptHandleImpl();

    /** AES/ECB/PKCS5Padding with the key's bytes as the key; the result is Base64 on one line. */
    public static String encrypt(String content, String key) {
        return Base64.encodeToString(HANDLE.encrypt(content, key), Base64.NO_WRAP);
    }
}
