/*
 * Shows a transparent popup with two buttons. The show-ad button posts a CommonMistakesRewardEvent
 * on the default EventBus and then finishes. The close button only finishes. Opening the popup and
 * each button send their own analytics event.
 */
package lib.wordbit.games.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import lib.page.core.BaseActivity2
import lib.page.core.util.EventLogger
import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.databinding.ActivityCommonMistakesGetHintBinding
import lib.wordbit.games.GameUtils
import org.greenrobot.eventbus.EventBus

class CommonMistakesGetHintActivity:BaseActivity2() {

    private lateinit var _binding:ActivityCommonMistakesGetHintBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already in place when the base class's
        // setup runs.
        useLockScreen = false
        super.onCreate(savedInstanceState)
        EventLogger.sendEventLog("common_mistakes_get_hint_pop_up")

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setTranslucent(true)
        } else {
            // below API 30 the translucent conversion goes through reflection
            makeActivityTranslucent()
        }

        _binding = ActivityCommonMistakesGetHintBinding.inflate(layoutInflater)
        _binding.lifecycleOwner = this
        setContentView(_binding.root)

        _binding.showAd.onThrottleClick {
            EventLogger.sendEventLog("common_mistakes_get_hint_show_ad")
            // The reward is left to whatever subscribes to this event; the popup only posts it and
            // closes.
            EventBus.getDefault().post(CommonMistakesRewardEvent())
            finish()
        }

        _binding.close.onThrottleClick {
            EventLogger.sendEventLog("common_mistakes_get_hint_pop_up_close")
            finish()
        }

        // Fills the string resource's format argument with the fixed count 3.
        _binding.title02.text = getString(R.string.game_common_mistakes_hint_get_more, 3)

        _binding.hintIcon.imageDrawable =
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_waddle_hint_group,
                theme
            )

        // The tooltip is visible only when GameUtils.shouldShowHintTooltip returns true for this
        // context.
        _binding.tooltip.isVisible = GameUtils.shouldShowHintTooltip(this)
    }

    /**
     * Carries no data, so subscribers react to its type alone.
     */
    class CommonMistakesRewardEvent()
}
