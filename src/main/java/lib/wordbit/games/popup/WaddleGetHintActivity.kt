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

/** The two waddle hints: the eraser (removes letters not in the word) and the bulb (shows a clue). */
enum class WaddleHintType { Eraser, Bulb }

/**
 * The "watch an ad for more hints" popup of waddle, opened when a hint runs out (extra
 * "HINT_TYPE": a WaddleHintType name). "Show ad" posts a WaddleRewardEvent for the game, which
 * shows the rewarded ad.
 */
class WaddleGetHintActivity : BaseActivity2() {

    data class WaddleRewardEvent(val hintType: WaddleHintType)

    private lateinit var binding: ActivityCommonMistakesGetHintBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        useLockScreen = false
        super.onCreate(savedInstanceState)
        val hintType = runCatching { WaddleHintType.valueOf(intent.getStringExtra("HINT_TYPE") ?: "") }
            .getOrDefault(WaddleHintType.Bulb)
        EventLogger.sendEventLog("waddle_get_hint_pop_up")
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setTranslucent(true)
        } else {
            makeActivityTranslucent()
        }
        binding = ActivityCommonMistakesGetHintBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)

        binding.showAd.onThrottleClick {
            EventLogger.sendEventLog("waddle_get_hint_show_ad")
            EventBus.getDefault().post(WaddleRewardEvent(hintType))
            finish()
        }
        binding.close.onThrottleClick {
            EventLogger.sendEventLog("waddle_get_hint_pop_up_close")
            finish()
        }
        binding.title02.text = getString(R.string.game_common_mistakes_hint_get_more, 3)
        binding.hintIcon.imageDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_waddle_hint_group, theme)
        binding.tooltip.isVisible = GameUtils.shouldShowHintTooltip(this)
    }
}
