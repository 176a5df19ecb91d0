/*
 * Holds a sentence's text, pronunciation and translation plus display toggles; by default
 * translation, info and TTS playback are off, while pronunciation and recommendations show.
 */
package lib.wordbit.aichatbot.data.ui

import androidx.compose.runtime.Immutable

@Immutable
data class Sentence(
    val original: String,
    val pronunciation: String,
    val translation: String,
    val info: String = "",
    val isShowTranslation: Boolean = false,
    val isPlayingTTS: Boolean = false,
    val isShowInfo: Boolean = false,
    val isShowRecommendations: Boolean = true,
    val isShowPronunciation: Boolean = true
)
