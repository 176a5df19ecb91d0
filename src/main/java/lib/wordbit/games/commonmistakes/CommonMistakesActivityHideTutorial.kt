/*
 * Hides the four tutorial views, ignoring any failure, then clears showTutorialJob, which happens
 * even when hiding throws.
 */
package lib.wordbit.games.commonmistakes

import android.view.View

internal fun CommonMistakesActivity.hideTutorialViews() {
    // Failures (e.g. binding not yet initialized) are ignored.
    runCatching {
        binding.tutorialBulb.visibility = View.GONE
        binding.tutorialText.visibility = View.GONE
        binding.tutorialWhiteHand1.visibility = View.GONE
        binding.tutorialWhiteHand2.visibility = View.GONE
    }
    showTutorialJob = null
}
