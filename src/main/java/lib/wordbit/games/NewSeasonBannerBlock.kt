/*
 * A callback that shows the new-season reward banner for two seconds on the activity's lifecycle
 * scope, then hides it and starts the countdown timer.
 */
package lib.wordbit.games

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewSeasonBannerBlock(private val activity: AlphaCrossActivity) : (() -> Unit) {

    override fun invoke() {
        activity.lifecycleScope.launch {
            activity.binding.newSeasonRewardBanner.root.visibility = View.VISIBLE
            // If the lifecycle ends during this delay, the coroutine is cancelled, so the banner
            // is not hidden and the timer never starts.
            delay(2000L)
            activity.binding.newSeasonRewardBanner.root.visibility = View.GONE
            // Banner is gone, let the timer run
            activity.countDownTimerCustom.start()
        }
    }
}
