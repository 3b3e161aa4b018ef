/*
 * Gives the EncryptHandle base an AES key setup: the base is built with the "AES" type plus a
 * chosen transformation and text encoding. generateKey returns 16 raw key bytes. These are derived
 * the same way each time from keySeed when a seed is set, and are random from a KeyGenerator
 * otherwise. buildKey turns such bytes into a SecretKeySpec for the cipher. The shorter
 * constructors default the encoding to utf-8, and the no-argument one also uses
 * AES/ECB/PKCS5Padding.
 */
package com.quararia.aeslib;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptHandleImpl extends EncryptHandle {
    private final String keySeed;

    /**
     * A null or empty keySeed makes generateKey return a fresh random key on every call.
     */
    public AesEncryptHandleImpl(String keySeed, String transformation, String encoding) {
        super("AES", transformation, encoding);
        this.keySeed = keySeed;
    }

    public AesEncryptHandleImpl(String transformation) {
        this(null, transformation, "utf-8");
    }

    public AesEncryptHandleImpl() {
        this(null, "AES/ECB/PKCS5Padding", "utf-8");
    }

    @Override
    protected Key buildKey(byte[] bytes) {
        return new SecretKeySpec(bytes, cryptoType);
    }

    public byte[] generateKey() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");

            if (keySeed != null && keySeed.length() > 0) {
                // The same seed always gives the same 128-bit key: the first 16 bytes of its
                // SHA-256. A seeded SecureRandom (SHA1PRNG too, on Android) mixes in system entropy.
                return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(keySeed.getBytes(encoding)), 16);
            } else {
                // No seed, so the key comes from the generator at 128 bits, giving 16 bytes like
                // the seeded path.
                keyGenerator.init(128);
            }

            // 产生密钥
            SecretKey secretKey = keyGenerator.generateKey();
            // 获得密钥的二进制编码形式
            byte[] keyBytes = secretKey.getEncoded();
            return keyBytes;
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions are rethrown wrapped in EncryptException, so callers need no
            // throws clause.
            throw new EncryptException(e);
        } catch (UnsupportedEncodingException e) {
            throw new EncryptException(e);
        }
    }
}
