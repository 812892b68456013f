/*
 * Plain holder for the platform app id, client id and client key.
 */
package com.sdk.tysdk.bean;

/**
 * 平台应用参数
 */
public class TYParam {
    public String TY_APPID;
    public String TY_CLIENTID;
    public String TY_CLIENTKEY;
}
