/*
 * Shows the hammer hint's icon and count, keeping the in-memory count in step with the HAMMER_HINT
 * preference. Adding hammers writes the new total to preferences and to the label. Below the
 * maximum of five, it also restarts the recharge timestamp. A hint request either posts a
 * POINT_HINT event on the EventBus or, with none left, opens the reward activity for the infinite
 * game.
 */
package lib.wordbit.games.infinity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.games.GameHintEvent
import lib.wordbit.games.GameHintRewardActivity
import lib.wordbit.games.GameUtils
import lib.wordbit.games.HintBackgroundDrawable
import org.greenrobot.eventbus.EventBus

class InfinityHammerTimeView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

  private val timeView: TextView
  private val countView: TextView
  private val iconView: ImageView
  /**
   * Mirrors HAMMER_HINT; it is read once at construction and changed only through setHammerCount.
   */
  private var hammerCount = 0

  private val maxHammerCount: Int = 5
  private val rechargeInterval = 4 * 60 * 60 * 1000L

  // 타이머 업데이트 간격 (1초)
  private val updateInterval = 1000L

  // 핸들러 생성
  private val handler = Handler(Looper.getMainLooper())

  init {
    LayoutInflater.from(context).inflate(R.layout.game_hammer_hint, this, true)
    timeView = findViewById(R.id.time_field)
    countView = findViewById(R.id.count_field)
    iconView = findViewById(R.id.icon_field)

    iconView.background =
      HintBackgroundDrawable(
        context,
        Color.parseColor("#006590"),
        intArrayOf(Color.parseColor("#00b5ff"), Color.parseColor("#8bfeff"))
      )
    countView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#0093d1"))
    timeView.visibility = View.INVISIBLE
    setHammerCount(SharedPreferenceManager.getInt("HAMMER_HINT", 0))
  }

  fun addHammerCount(count: Int) {
    // The sum is stored before the view is updated: 3 held plus 2 stores 5, and at 5 the timestamp
    // below is not saved.
    SharedPreferenceManager.putInt2("HAMMER_HINT", hammerCount + count)
    setHammerCount(hammerCount + count)
    if (hammerCount < maxHammerCount) {
      saveLastUpdateTime(System.currentTimeMillis())
    }
  }

  fun saveLastUpdateTime(startingTime: Long) {
    SharedPreferenceManager.putLong2("HAMMER_LAST_UPDATE_TIME", startingTime)
  }

  fun updateBackground(
    backgroundColor: Int,
    borderGradients: IntArray,
    backgroundTintList: ColorStateList
  ) {
    // Any error while building or applying the drawable is caught and dropped, so this call never
    // throws.
    try {
      iconView.background =
        HintBackgroundDrawable(
          context,
          backgroundColor,
          borderGradients
        )
      countView.backgroundTintList = backgroundTintList
      iconView.invalidate()
      countView.invalidate()
    } catch (e: Throwable) {
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
  }

  /**
   * Only sets the field and the label and does not persist, so callers that need the value kept
   * write HAMMER_HINT themselves, as addHammerCount does.
   */
  fun setHammerCount(count: Int) {
    hammerCount = count
    countView.text = count.toString()
  }

  fun requestHammerHint(count: Int, sourceActivity: String, onRequestToast: () -> Unit) {
    // The count is not lowered here; below five, the recharge clock restarts from now.
    if (hammerCount > 0) {
      EventBus.getDefault().post(
        GameHintEvent(
          GameHintEvent.Type.POINT_HINT,
          sourceActivity,
          false
        )
      )
      if (hammerCount < maxHammerCount) {
        saveLastUpdateTime(System.currentTimeMillis())
      }
    } else {
      // With no hammers, a locked hint state also fires the toast callback, and both branches then
      // open the reward activity.
      if (GameUtils.isHintLocked(context)) {
        EventLogger.sendEventLog("word_search_hammer_empty_toast")
        EventLogger.sendEventLog("word_search_hammer_empty_lock")
        onRequestToast()
      } else {
        EventLogger.sendEventLog("word_search_hammer_empty_unlock")
      }
      context.startActivity(
        Intent(
          context,
          GameHintRewardActivity::class.java
        ).also {
          it.putExtra("HINT_SOURCE_ACTIVITY", sourceActivity)
          it.putExtra(
            "HINT_GAME_TYPE",
            GameHintRewardActivity.GameType.Infinite.ordinal
          )
          // Enum ordinals are sent, so reordering GameType or GameHintEvent.Type changes what
          // these extras mean; HINT_TIME is 4 here.
          it.putExtra("HINT_TYPE", GameHintEvent.Type.POINT_HINT.ordinal)
          it.putExtra(
            "HINT_TIME",
            4
          )
        }
      )
    }
  }
}
