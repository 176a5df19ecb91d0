/*
 * Centers the hammer smash container on a rectangle's center, places the hint container from that
 * same center shifted by half the hammer and crash sizes, then shows both.
 */
package lib.wordbit.games

import android.graphics.Rect
import android.view.View

internal fun AlphaCrossReviewInfinityActivity.positionHammerViews(rect: Rect) {
    binding.hammerSmashContainer.x = rect.centerX().toFloat() - binding.hammerSmashContainer.width / 2
    binding.hammerSmashContainer.y = rect.centerY().toFloat() - binding.hammerSmashContainer.height / 2

    // Example: with hammer width 80 and crash width 40, the hint container sits 40 - 20 = 20 px
    // right of centered; widths are measured values and read as 0 before layout.
    binding.hammerHintContainer.x = rect.centerX().toFloat() - binding.hammerHintContainer.width / 2 + binding.hammer.width / 2 - binding.hammerCrash.width / 2
    binding.hammerHintContainer.y = rect.centerY().toFloat() - binding.hammerHintContainer.height / 2 - binding.hammer.height / 2 + binding.hammerCrash.height / 2

    binding.hammerHintContainer.visibility = View.VISIBLE
    binding.hammerSmashContainer.visibility = View.VISIBLE
}
