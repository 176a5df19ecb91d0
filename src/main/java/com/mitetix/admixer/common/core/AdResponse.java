/*
 * Holds the outcome of an ad server call: an error code, a message and the parsed JSON body, all
 * filled through setters. toString renders all three on one line, with the body printed through
 * JSONObject's own toString.
 */
package com.mitetix.admixer.common.core;

import org.json.JSONObject;

public class AdResponse {
    public int errorCode;
    public String errorMsg;
    public JSONObject body;

    public JSONObject getBody() {
        return body;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "AdResponse{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", body='" + body + '\'' +
                '}';
    }
}
