/*
 * Holder for one data string, which the field note marks as AES-encrypted, read through
 * getStringData.
 */
package com.sdk.tysdk.bean;

public class OnetResult {
    private String data;//AES加密的数据

    public String getStringData() {
        return data;
    }
}
