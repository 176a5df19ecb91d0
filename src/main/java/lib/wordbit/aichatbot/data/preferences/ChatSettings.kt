/*
 * Chat display toggles that Compose treats as immutable: pronunciation and recommendations are
 * shown by default, and translation and info are hidden.
 */
package lib.wordbit.aichatbot.data.preferences

import androidx.compose.runtime.Immutable

@Immutable
data class ChatSettings(
    val alwaysShowPronunciation: Boolean = true,
    val alwaysShowTranslation: Boolean = false,
    val alwaysShowInfo: Boolean = false,

    val alwaysShowRecommendations: Boolean = true
)
