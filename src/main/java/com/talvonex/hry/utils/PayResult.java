/*
 * Copies the two entries of an Alipay pay answer into fixed fields.
 */
package com.talvonex.hry.utils;

import java.util.Map;

/**
 * The map that Alipay's payV2 answers.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    /**
     * Read once here; a key missing from the map leaves its field null.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
