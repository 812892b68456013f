/*
 * encrypt and decrypt each build a new Cipher from the fixed key and IV, and wrap every failure,
 * from a null argument to bad Base64 or bad padding, in AesException.
 */
package com.sdk.tysdk.utils.wxaes;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding over Base64 text: the cipher of the request and answer data that the SDK
 * and its servers exchange.
 */
public class AES {

    private static final byte[] KEY = "tysdk0data0key16".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "tysdk00data00iv0".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String text) throws AesException {
        try {
            // PKCS5 padding fills to whole 16-byte blocks: a 5-byte text becomes 16 bytes, or 24
            // Base64 characters.
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new AesException("encrypt failed", e);
        }
    }

    public static String decrypt(String text) throws AesException {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AesException("decrypt failed", e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // AES needs a 16, 24 or 32-byte key and CBC a 16-byte IV; other lengths make init throw,
        // which is reported as AesException.
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
