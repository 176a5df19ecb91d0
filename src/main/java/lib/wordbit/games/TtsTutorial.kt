/*
 * Shows the TTS tutorial overlay while the SHOW_TTS_TUTORIAL preference is true (true by default).
 * It sets the tutorial text, wires the dismiss handlers and then makes the overlay visible.
 */
package lib.wordbit.games

import android.view.View

import lib.page.core.SharedPreferenceManager
import lib.page.core.util.ViewExtensions
import lib.wordbit.R

suspend fun AlphaCrossReviewInfinityActivity.showTtsTutorial() {
    val show = SharedPreferenceManager.getBoolean("SHOW_TTS_TUTORIAL", true)
    if (show) {
        binding.reviewStageTtsContainer.content.text =
            getString(R.string.game_tts_tutorial)

        // Both the next button and the overlay root dismiss it the same way, and clearing the flag
        // keeps later calls from showing it again.
        ViewExtensions.onThrottleClick(binding.reviewStageTtsContainer.next) {
            SharedPreferenceManager.putBoolean("SHOW_TTS_TUTORIAL", false)
            binding.reviewStageTtsContainer.root.visibility = View.GONE
        }

        ViewExtensions.onThrottleClick(binding.reviewStageTtsContainer.root) {
            SharedPreferenceManager.putBoolean("SHOW_TTS_TUTORIAL", false)
            binding.reviewStageTtsContainer.root.visibility = View.GONE
        }

        // Made visible only after both handlers are attached, so the overlay never appears without
        // a way to close it.
        binding.reviewStageTtsContainer.root.visibility = View.VISIBLE
    }
}
