package com.mitetix.admixer.ads;

/**
 * 광고 델리게이트
 */
public interface AdListener {
    /**
     * 광고 로드 실패
     *
     * @param adObject 이벤트를 발생시킨 객체
     * @param code 오류 code
     * @param message 오류 message
     */
    void onError(Object adObject, int code, String message);
    /**
     * 광고 콜백
     *
     * @param adObject 이벤트를 발생시킨 객체
     * @param event 광고 이벤트
     */
    void onEvent(Object adObject, AdEvent event);
}
