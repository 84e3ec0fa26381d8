/*
 * Sends an SDK event log to a stage-dependent endpoint through the shared executor service, with
 * an empty header map.
 */
package com.cashfree.pg.data.remote.api;

import app.config.EnvironmentConfig;

import callback.ResponseErrorCallback;
import callback.ResponseSuccessCallback;

import java.util.HashMap;

public class AddLogApi extends EnvironmentConfig {
    public void sendLog(String stage, HashMap<String, String> requestParams, ResponseSuccessCallback successCallback, ResponseErrorCallback errorCallback) {
        String baseUrl = baseUrlFor(stage);
        // Stage "TEST" gives the path "billpay/sdk-util-log" and any other stage "sdk-util-log";
        // the URL then ends in "?".
        String postfix = (stage.equals("TEST") ? "billpay/" : "") + "sdk-util-log";
        baseUrl += postfix + "?";

        HashMap<String, String> headers = new HashMap<>();
        getExecutorService().executeRequest(baseUrl, headers, requestParams, successCallback, errorCallback);
    }
}
