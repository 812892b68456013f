/*
 * An answer carries one of the two parts; the other getter then returns null.
 */
package com.sdk.tysdk.bean;

/**
 * 平台服务器的应答: {"error":{code,msg}} 或 {"result":{"data":"<AES>"}}
 */
public class OnetBean {
    private OnetError error;
    private OnetResult result;

    public OnetError getError() {
        return error;
    }

    public OnetResult getResult() {
        return result;
    }
}
