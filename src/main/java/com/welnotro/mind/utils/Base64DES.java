package com.welnotro.mind.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import logging.LogUtils;

/**
 * DES encryption of request bodies and bundled assets, shared with the stand-in server.
 *
 * Scheme (the original key table is not in the source tree, so this one is defined here):
 * <ol>
 * <li>d = MD5(UTF-8 bytes of the key id), e.g. the command id "1055" or "charge";</li>
 * <li>key = d[0..8), IV = d[8..16);</li>
 * <li>cipher = DES/CBC/PKCS5Padding over the UTF-8 bytes of the text;</li>
 * <li>result = standard Base64 (java.util.Base64, no line breaks) of the cipher bytes.</li>
 * </ol>
 * {@link #encrypt2} and {@link #decrypt} are exact inverses for the same key id.
 */
public final class Base64DES {

    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    private Base64DES() {
    }

    /** Encrypts text with the key derived from keyId; never returns null for non-null text. */
    public static String encrypt2(String text, String keyId) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, keyId);
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(encrypted);
        } catch (Exception e) {
            throw new IllegalStateException("DES encryption failed", e);
        }
    }

    /**
     * Decrypts text made by {@link #encrypt2} with the same key id. Whitespace and line breaks in
     * the Base64 text are ignored. Returns null when the text is null or cannot be decrypted.
     */
    public static String decrypt(String text, String keyId) {
        if (text == null) {
            return null;
        }
        try {
            byte[] encrypted = Base64.getDecoder().decode(text.replaceAll("\\s", ""));
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, keyId);
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.e("DES decryption failed for key id " + keyId + ": " + e);
            return null;
        }
    }

    private static Cipher cipher(int mode, String keyId) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest((keyId == null ? "" : keyId).getBytes(StandardCharsets.UTF_8));
        SecretKeySpec key = new SecretKeySpec(Arrays.copyOfRange(digest, 0, 8), "DES");
        IvParameterSpec iv = new IvParameterSpec(Arrays.copyOfRange(digest, 8, 16));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key, iv);
        return cipher;
    }
}
