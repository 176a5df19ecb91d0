// Stand-in for the Fast Android Networking library (com.androidnetworking): the error a failed
// request reports, with the HTTP code and body when the server answered.
package com.androidnetworking.error;

public class ANError extends Exception {
    private final int errorCode;
    private final String errorBody;

    public ANError(int errorCode, String errorBody, Throwable cause) {
        super(cause != null ? cause.getMessage() : "HTTP " + errorCode, cause);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public String getErrorDetail() {
        return getMessage();
    }
}
