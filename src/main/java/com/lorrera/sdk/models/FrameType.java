package com.lorrera.sdk.models;

/**
 * Frame type codes are two-digit strings compared by content. The leading zero matters, so "1"
 * does not match "01". Codes 01 to 14 are normal frames and 15 to 24 are reward frames. Each group
 * lists modal before fullscreen, and banner before video.
 */
public class FrameType {
    // 일반

    // modal 팝업형
    // 배너형
    public static final String NORMAL_MODAL_BANNER_DEFAULT = "01";          // 일반 전면팝업 배너 - default
    public static final String NORMAL_MODAL_BANNER_PRODUCT = "02";          // 일반 전면팝업 배너 - 상품
    public static final String NORMAL_MODAL_BANNER_NON_PRODUCT = "03";      // 일반 전면팝업 배너 - 비상품

    // 영상형
    public static final String NORMAL_MODAL_VIDEO_VERTICAL_FULL = "04";     // 일반 전면팝업 영상 - 세로형 full
    public static final String NORMAL_MODAL_VIDEO_VERTICAL_TEXT = "05";     // 일반 전면팝업 영상 - 세로형 text
    public static final String NORMAL_MODAL_VIDEO_VERTICAL_NON_TEXT = "06"; // 일반 전면팝업 영상 - 세로형 비text
    public static final String NORMAL_MODAL_VIDEO_HORIZONTAL_TEXT = "07";   // 일반 전면팝업 영상 - 가로형 text

    // fullscreen 전면형
    // 배너형
    public static final String NORMAL_FULLSCREEN_BANNER_DEFAULT = "08";         // 일반 전면 전면 배너 - default
    public static final String NORMAL_FULLSCREEN_BANNER_PRODUCT = "09";         // 일반 전면 전면 배너 - 상품
    public static final String NORMAL_FULLSCREEN_BANNER_NON_PRODUCT = "10";     // 일반 전면 전면 배너 - 비상품

    // 영상형
    public static final String NORMAL_FULLSCREEN_VIDEO_VERTICAL_FULL = "11";     // 일반 전면 전면 영상 - 세로형 full
    public static final String NORMAL_FULLSCREEN_VIDEO_VERTICAL_TEXT = "12";     // 일반 전면 전면 영상 - 세로형 text
    public static final String NORMAL_FULLSCREEN_VIDEO_VERTICAL_NON_TEXT = "13"; // 일반 전면 전면 영상 - 세로형 비text
    public static final String NORMAL_FULLSCREEN_VIDEO_HORIZONTAL_TEXT = "14";   // 일반 전면 전면 영상 - 가로형 text

    // 리워드
    // modal 팝업형
    // 배너형
    public static final String REWARD_MODAL_BANNER_DEFAULT = "15";          // 리워드 전면팝업 배너 - default
    /**
     * Reward codes pick up at 16 right after 15, with the same banner split as the normal modal
     * block (01 to 03).
     */
    public static final String REWARD_MODAL_BANNER_PRODUCT = "16";          // 리워드 전면팝업 배너 - 상품
    public static final String REWARD_MODAL_BANNER_NON_PRODUCT = "17";      // 리워드 전면팝업 배너 - 비상품

    // 영상형
    public static final String REWARD_MODAL_VIDEO_VERTICAL_FULL = "18";     // 리워드 전면팝업 영상 - 세로형 full
    /**
     * Reward video has only full layouts, vertical and horizontal. There is no text or non-text
     * variant like 05 to 07.
     */
    public static final String REWARD_MODAL_VIDEO_HORIZONTAL_FULL = "19";   // 리워드 전면팝업 영상 - 가로형 full

    // fullscreen 전면형
    // 배너형
    public static final String REWARD_FULLSCREEN_BANNER_DEFAULT = "20";         // 리워드 전면 전면 배너 - default
    public static final String REWARD_FULLSCREEN_BANNER_PRODUCT = "21";         // 리워드 전면 전면 배너 - 상품
    public static final String REWARD_FULLSCREEN_BANNER_NON_PRODUCT = "22";     // 리워드 전면 전면 배너 - 비상품

    // 영상형
    public static final String REWARD_FULLSCREEN_VIDEO_VERTICAL_FULL = "23";     // 리워드 전면 전면 영상 - 세로형 full
    /**
     * 24 is the highest code defined. Any other string matches none of these constants.
     */
    public static final String REWARD_FULLSCREEN_VIDEO_HORIZONTAL_FULL = "24";   // 리워드 전면 전면 영상 - 가로형 full
}
