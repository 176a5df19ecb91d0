package lib.page.core.config

import com.google.gson.annotations.SerializedName

/**
 * OnboardingConfig
 */
data class OnboardingConfig(
    /** 오버레이 요청 회수 간격(횟수) */
    @SerializedName("overlay_request_interval_count")
    val overlayIntervalCount: Int = 0,

    /** 다음 알림 요청까지의 회수 간격(회) */
    @SerializedName("noti_request_next_count")
    val notiRequestNextCount: Int = 4
)
