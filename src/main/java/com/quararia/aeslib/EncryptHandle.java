/*
 * Encrypts a string with a key string, turning both into bytes with the same character encoding;
 * subclasses only decide how those key bytes become a Key. Checked crypto and encoding failures
 * come out as the unchecked EncryptException.
 */
package com.quararia.aeslib;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Cipher;

public abstract class EncryptHandle {
    protected final String cryptoType;
    protected final String transformation;
    protected final String encoding;

    protected EncryptHandle(String cryptoType, String transformation, String encoding) {
        this.cryptoType = cryptoType;
        this.transformation = transformation;
        this.encoding = encoding;
    }

    /**
     * Receives the key string's bytes in the handle's encoding.
     */
    protected abstract Key buildKey(byte[] bytes);

    public byte[] encrypt(String content, String key) {
        try {
            // A new Cipher on every call keeps calls from sharing cipher state.
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, buildKey(key.getBytes(encoding)));
            return cipher.doFinal(content.getBytes(encoding));
        } catch (GeneralSecurityException e) {
            throw new EncryptException(e);
        } catch (UnsupportedEncodingException e) {
            throw new EncryptException(e);
        }
    }
}
