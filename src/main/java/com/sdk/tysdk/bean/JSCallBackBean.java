package com.sdk.tysdk.bean;

/**
 * 网页通过 Tyysdkapp 回调的数据, type 2 为关闭页面
 */
public class JSCallBackBean {
    public int type;
}
