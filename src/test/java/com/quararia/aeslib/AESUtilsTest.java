/*
 * Checks AESUtils.encrypt against the JDK's AES/ECB/PKCS5Padding cipher keyed with the key
 * string's UTF-8 bytes. One test compares its Base64 output with a ciphertext computed directly;
 * the other decrypts that output back to the input.
 */
package com.quararia.aeslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class AESUtilsTest {
    /**
     * Sixteen UTF-8 bytes make an AES-128 key; any length other than 16, 24 or 32 would make
     * cipher.init throw.
     */
    private static final String KEY = "AES_KEY_HERE_16B";

    @Test
    public void encryptMatchesAesEcbWithTheKeyBytes() throws Exception {
        String content = "vendor-1700000000000";
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        String expected = Base64.getEncoder().encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));

        assertEquals(expected, AESUtils.encrypt(content, KEY));
    }

    @Test
    public void signDecryptsBackToTheContent() throws Exception {
        // The time suffix varies the plaintext between runs, unlike the first test's fixed
        // content.
        String content = "vendor-" + System.currentTimeMillis();
        String sign = AESUtils.encrypt(content, KEY);
        assertNotEquals(content, sign);

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        // Decoding the Base64 must come first, undoing encrypt's order of cipher then encode.
        String plain = new String(cipher.doFinal(Base64.getDecoder().decode(sign)), StandardCharsets.UTF_8);
        assertEquals(content, plain);
    }
}
