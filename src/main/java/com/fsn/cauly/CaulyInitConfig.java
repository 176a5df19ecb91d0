package com.fsn.cauly;

/**
 * Cauly.initialize 호출을 위한 설정값.
 *
 * 이 설정값은 초기화 시점에 앱이 직접 넘기는 값이다.
 */
public final class CaulyInitConfig {
    /**
     * Never null. A null argument becomes "", which initialize rejects with
     * INIT_ERROR_INVALID_APP_CODE.
     */
    public final String appCode;
    /**
     * Cauly.initialize reads only the app code, not this flag.
     */
    public boolean trackingAuthorization = false;

    public CaulyInitConfig(String appCode) {
        this.appCode = appCode != null ? appCode : "";
    }

    public String getAppCode() {
        return appCode;
    }

    /** 저장된 값을 돌려줄 뿐이며, Android에서는 동의 다이얼로그를 띄우지 않는다. */
    public boolean isRequestTrackingAuthorization() {
        return trackingAuthorization;
    }

    public CaulyInitConfig setRequestTrackingAuthorization(boolean value) {
        this.trackingAuthorization = value;
        return this;
    }
}
