/*
 * Centers the smash container on the rect, positions the hint container relative to the hammer and
 * crash image sizes, then shows both.
 */
package lib.wordbit.games

import android.graphics.Rect
import android.view.View

/**
 * ヒント位置に合わせてハンマーを配置し、表示する
 */
internal fun AlphaCrossActivity.placeHammerHints(rect: Rect) {
    val statusBarHeight = this.statusBarHeight

    binding.hammerSmashContainer.run {
        x = rect.centerX().toFloat() - this.width / 2
        // Halves use integer division. Example: center (200,400), container 100x80, status bar 50
        // gives x=150, y=400-40-50=310.
        y = rect.centerY().toFloat() - this.height / 2 - statusBarHeight
    }

    binding.hammerHintContainer.run {
        // Shifts right by half the hammer width minus half the crash width, and up by half the
        // hammer height minus half the crash height.
        x = rect.centerX()
            .toFloat() - this.width / 2 + binding.hammer.width / 2 - binding.hammerCrash.width / 2

        y = rect.centerY()
            .toFloat() - this.height / 2 - binding.hammer.height / 2 + binding.hammerCrash.height / 2 - statusBarHeight
    }

    binding.hammerHintContainer.visibility = View.VISIBLE
    binding.hammerSmashContainer.visibility = View.VISIBLE
}
