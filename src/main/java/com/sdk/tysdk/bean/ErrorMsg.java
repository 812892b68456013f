/*
 * Holder for one error message string, set in the constructor.
 */
package com.sdk.tysdk.bean;

public class ErrorMsg {
    public String msg;

    public ErrorMsg(String msg) {
        this.msg = msg;
    }
}
