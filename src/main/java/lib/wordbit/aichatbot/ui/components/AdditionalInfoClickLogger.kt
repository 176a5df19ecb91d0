package lib.wordbit.aichatbot.ui.components

import lib.page.core.util.EventLogger

/**
 * 추가 정보 생성 클릭 이벤트 로깅
 */
object AdditionalInfoClickLogger {
    fun logAdditionalInfoClick() {
        // Sends a fixed event name with no click details attached.
        EventLogger.sendEventLog("ai_chat_generate_additional_info_click")
    }
}
