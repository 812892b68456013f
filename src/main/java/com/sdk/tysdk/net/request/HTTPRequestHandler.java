/*
 * Receives an HTTP status and the response body on success or failure.
 */
package com.sdk.tysdk.net.request;

public interface HTTPRequestHandler {
    void onSuccess(int state, String response);

    void onFailure(int status, String response);
}
