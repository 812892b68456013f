/*
 * Immutable pair of an error code and message passed to NewNetCallBack.onFail; codes used include
 * -1 for local failures and HTTP statuses of 300 or more.
 */
package com.sdk.tysdk.bean;

public class OnetError {
    private int code;
    private String msg;

    public OnetError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "OnetError{code=" + code + ", msg='" + msg + "'}";
    }
}
