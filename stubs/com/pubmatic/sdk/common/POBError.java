// Stands in for the OpenWrap SDK error, written from lib.page.core.ad.
package com.pubmatic.sdk.common;

public class POBError {
    public static final int NO_ADS_AVAILABLE = 1002;
    public static final int INVALID_REQUEST = 1001;
    public static final int RENDER_ERROR = 1009;
    public static final int AD_NOT_READY = 2002;

    private final int errorCode;
    private final String errorMessage;

    public POBError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorMessage() { return errorMessage; }

    @Override
    public String toString() { return errorCode + ":" + errorMessage; }
}
