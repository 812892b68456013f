/*
 * Checked wrapper that reuses its cause's message, so callers see the original text.
 */
package com.fentato.sdk.net.encrypt;

public class AesException extends Exception {

    public AesException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
