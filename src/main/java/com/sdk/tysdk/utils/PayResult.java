/*
 * Pulls the resultStatus and result fields out of a raw result string; a missing field reads as
 * empty.
 */
package com.sdk.tysdk.utils;

/**
 * 支付宝的支付结果: resultStatus={..};memo={..};result={..}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        String raw = rawResult == null ? "" : rawResult;
        resultStatus = value(raw, "resultStatus");
        result = value(raw, "result");
    }

    private static String value(String raw, String key) {
        String prefix = key + "={";
        int start = raw.indexOf(prefix);
        if (start < 0) return "";
        start += prefix.length();
        int end = raw.indexOf("};", start);
        // The last field has no "};" after it, so it ends at the last brace: in
        // "resultStatus={7};result={ok}" result is ok.
        if (end < 0) end = raw.lastIndexOf("}");
        return end < start ? "" : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
