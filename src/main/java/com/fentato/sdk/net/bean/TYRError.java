/*
 * Thin subclass of the platform's OnetError, so TYR code has its own error type.
 */
package com.fentato.sdk.net.bean;

import com.sdk.tysdk.bean.OnetError;

/**
 * 失败的应答：服务器的 code/msg，网络或解析失败时 code 为 -1
 */
public class TYRError extends OnetError {

    public TYRError(int code, String msg) {
        super(code, msg);
    }
}
