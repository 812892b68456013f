package com.sdk.tysdk.net.request;

public interface HTTPRequestHandler {
    void onSuccess(int state, String s);

    void onFailure(int status, String s);
}
