/*
 * A callback that waits half a second, then plays the scale animation on the count fields inside
 * the hint and long-hint views.
 */
package lib.wordbit.games

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.wordbit.R

class NewSeasonRewardAnimationBlock(private val activity: AlphaCrossActivity) : (() -> Unit) {

    override fun invoke() {
        activity.lifecycleScope.launch {
            // This runs in the activity's lifecycle scope, so leaving the lifecycle before the
            // delay ends skips both animations.
            delay(500L)

            activity.binding.hint.findViewById<View>(R.id.count_field)
                .run { AlphaCrossActivity.playScaleAnimation(this) }
            activity.binding.longHint.findViewById<View>(R.id.count_field)
                .run { AlphaCrossActivity.playScaleAnimation(this) }
        }
    }
}
