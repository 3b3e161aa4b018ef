/*
 * Unchecked wrapper for any checked failure raised while encrypting.
 */
package com.quararia.aeslib;

public class EncryptException extends RuntimeException {
    public EncryptException(Throwable cause) {
        super(cause);
    }
}
