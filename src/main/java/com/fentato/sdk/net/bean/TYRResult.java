/*
 * Holder for one successful answer's string data; nothing shown changes it after construction.
 */
package com.fentato.sdk.net.bean;

/**
 * 成功的应答：解密后的 data json（CDN 时是原始应答）
 */
public class TYRResult {

    private String data;

    public TYRResult(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
