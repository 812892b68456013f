/*
 * Checked exception that keeps the underlying cipher or Base64 failure as its cause.
 */
package com.sdk.tysdk.utils.wxaes;

public class AesException extends Exception {

    public AesException(String message, Throwable cause) {
        super(message, cause);
    }
}
