/*
 * Defines the value type carried between the situation settings store and its callers, and
 * resolves each InterestTopic to a display label from the app's string resources.
 */
package lib.wordbit.aichatbot.data.preferences

import android.content.Context
import lib.wordbit.R

/**
 * Fit 상황 설정 데이터 클래스
 */
data class FitSituationSettings(
    val analyzeLearnHistory: Boolean = true,      // 학습 기록 분석 사용 여부
    val analyzeFavorites: Boolean = true,         // 즐겨찾기 분석 사용 여부
    val selectedTopic: String = "",               // 선택된 관심사 토픽
    val additionalInfo: String = ""               // 추가 정보
)

/**
 * The when has no else branch, so every InterestTopic entry needs its own branch here for this to
 * compile.
 */
fun InterestTopic.getTopicLabel(context: Context): String {
    return when (this) {
        // getString resolves the text for the locale of the given context's configuration, so a
        // differently configured context yields a different label.
        InterestTopic.DAILY -> context.getString(R.string.topic_daily)
        InterestTopic.TRAVEL -> context.getString(R.string.topic_travel)
        InterestTopic.BUSINESS -> context.getString(R.string.topic_business)
        InterestTopic.STUDY -> context.getString(R.string.topic_study)
        InterestTopic.SHOPPING -> context.getString(R.string.topic_shopping)
        InterestTopic.RELATIONSHIP -> context.getString(R.string.topic_relationship)
        InterestTopic.HEALTH -> context.getString(R.string.topic_health)
        InterestTopic.CULTURE -> context.getString(R.string.topic_culture)
        InterestTopic.HOBBY -> context.getString(R.string.topic_hobby)
        InterestTopic.FINANCE -> context.getString(R.string.topic_finance)
    }
}
