/*
 * Suspend block that runs unless the SHOW_TTS_TUTORIAL preference is false. It fills the TTS
 * tutorial overlay with its background and text and makes it visible. Once tapped, it stores false
 * so later calls skip it.
 */
package lib.wordbit.games

import android.view.View
import kotlinx.coroutines.CoroutineScope
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.onThrottleClick
import lib.wordbit.R

/**
 * Sets up the TTS tutorial info overlay on first visit.
 */
internal class TtsTutorialSetup(
    private val activity: AlphaCrossInfinityActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope) {
        // The flag defaults to true, so the overlay shows when the key has never been saved.
        if (SharedPreferenceManager.getBoolean("SHOW_TTS_TUTORIAL", true)) {
            activity.binding.reviewStageTtsContainer.content.setBackgroundResource(
                R.drawable.infinity_game_tutorial_info_background
            )
            activity.binding.reviewStageTtsContainer.content.setText(
                activity.getString(R.string.game_tts_tutorial)
            )
            // Tapping either the next button or the overlay root writes false and hides the
            // overlay, so it won't appear on later runs.
            activity.binding.reviewStageTtsContainer.next.onThrottleClick {
                SharedPreferenceManager.putBoolean("SHOW_TTS_TUTORIAL", false)
                activity.binding.reviewStageTtsContainer.root.visibility = View.GONE
            }
            activity.binding.reviewStageTtsContainer.root.onThrottleClick {
                SharedPreferenceManager.putBoolean("SHOW_TTS_TUTORIAL", false)
                activity.binding.reviewStageTtsContainer.root.visibility = View.GONE
            }
            activity.binding.reviewStageTtsContainer.root.visibility = View.VISIBLE
        }
    }
}
