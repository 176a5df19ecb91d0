package com.mitetix.admixer.ads;

/**
 * 광고에서 발생하는 이벤트
 */
public enum AdEvent {
    /**
     * 광고 클릭
     */
    CLICK("CLICK"),
    /**
     * 광고 close
     */
    CLOSE("CLOSE"),
    /**
     * 광고 왼쪽 close
     */
    LEFT_CLICK("LEFT_CLICK"),
    /**
     * 광고 오른쪽 close
     */
    RIGHT_CLICK("RIGHT_CLICK"),
    /**
     * 광고 노출
     */
    DISPLAYED("DISPLAYED"),
    /**
     * 동영상 광고의 동영상 재생 완료
     */
    COMPLETION("COMPLETION"),
    /**
     * 동영상 광고의 Skip 버튼 클릭
     */
    SKIPPED("SKIPPED");

    /**
     * Each label is the same as its constant name, so toString gives the same text as name().
     */
    public final String label;

    AdEvent(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return String.valueOf(this.label);
    }
}
