// Stand-in for the AdPopcorn SSP SDK's error (com.igaworks.ssp.SSPErrorCode): a code and its text.
package com.igaworks.ssp;

public class SSPErrorCode {
    public static final int NO_AD = 5002;
    private final int errorCode;

    public SSPErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorMessage() {
        switch (errorCode) {
            case 100001: return "Network is not online";
            case 200: return "Exception";
            case 2030: return "Invalid placement id";
            case 5000: return "Server error";
            case NO_AD: return "No ad";
            case 9999: return "Empty response";
            default: return "Error " + errorCode;
        }
    }

    @Override
    public String toString() { return errorCode + ":" + getErrorMessage(); }
}
