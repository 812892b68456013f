package com.fentato.sdk.net.encrypt;

/**
 * The TYR server's request cipher: the same AES as the platform's.
 */
public class AES {

    public static String encrypt(String text) throws AesException {
        try {
            return com.sdk.tysdk.utils.wxaes.AES.encrypt(text);
        } catch (com.sdk.tysdk.utils.wxaes.AesException e) {
            throw new AesException(e);
        }
    }
}
