package lib.page.core.config

import com.google.gson.annotations.SerializedName

/**
 * 오버레이 설정
 */
class OverlayConfig {
    /** 알림 팝업 확인 요청 팝업 출력 회수 */
    @SerializedName("overlay_popup_repeat")
    val overlayPopupRepeat = 1

    /** 특정 OS에서 광고를 표시하지 않음 */
    @SerializedName("specific_os_not_show_ad")
    val specificOsNotShowAd = true
}
