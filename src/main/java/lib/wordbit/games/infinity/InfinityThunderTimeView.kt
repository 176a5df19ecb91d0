/*
 * Shows the thunder hint's icon, its count and a recharge countdown. The count is kept in step
 * with the THUNDER_HINT preference, and recharges are timed from THUNDER_LAST_UPDATE_TIME. While
 * the count is below five, refreshTimer reposts itself every second on a main-thread handler and
 * adds one thunder each time six hours have passed. Detaching clears the handler and records
 * whether the countdown was visible, so that attaching again restarts it. Hint requests post a
 * LINE_HINT event or, with none left, open the reward activity.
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

class InfinityThunderTimeView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

  private val timeView: TextView
  private val countView: TextView
  private val iconView: ImageView
  /**
   * Mirrors THUNDER_HINT; it is read once at construction and changed only through
   * setThunderCount.
   */
  private var thunderCount = 0

  private val maxThunderCount: Int = 5
  /**
   * Six hours in milliseconds, 21,600,000. refreshTimer grants one thunder each time this much
   * time has passed since the saved timestamp.
   */
  private val rechargeInterval = 6 * 60 * 60 * 1000L

  // 타이머 업데이트 간격 (1초)
  private val updateInterval = 1000L

  // 핸들러 생성
  private val handler = Handler(Looper.getMainLooper())

  init {
    LayoutInflater.from(context).inflate(R.layout.game_thunder_hint, this, true)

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
    setThunderCount(SharedPreferenceManager.getInt("THUNDER_HINT", 0))
  }

  fun addThunderCount(count: Int) {
    // The sum is stored before the view is updated. Below five, the recharge clock restarts from
    // now, so adding thunders also resets any partial wait.
    SharedPreferenceManager.putInt2("THUNDER_HINT", thunderCount + count)
    setThunderCount(thunderCount + count)
    if (thunderCount < maxThunderCount) {
      saveLastUpdateTime(System.currentTimeMillis())
    }
  }

  fun saveLastUpdateTime(startingTime: Long) {
    SharedPreferenceManager.putLong2("THUNDER_LAST_UPDATE_TIME", startingTime)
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

  /**
   * Set only on detach and cleared on the next attach, so the timer resumes at most once per
   * detach.
   */
  private var resumeTimerOnAttach = false

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (resumeTimerOnAttach) {
      resumeTimerOnAttach = false
      refreshTimer()
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // A running countdown shows its time; it goes on when the view is attached again.
    resumeTimerOnAttach = timeView.visibility == View.VISIBLE
    // Clearing every pending callback stops the self-reposting refreshTimer chain while the view
    // is detached.
    handler.removeCallbacksAndMessages(null)
  }

  fun setThunderCount(count: Int) {
    thunderCount = count
    countView.text = count.toString()
  }

  /**
   * This runs only below maxThunderCount. A missing THUNDER_LAST_UPDATE_TIME is saved as now, so
   * the first run shows the full 6 h. Example: a last update 5 h ago gives 21,600,000 − 18,000,000
   * = 3,600,000 ms, shown as " 1h 00m".
   */
  fun refreshTimer() {
    if (thunderCount < maxThunderCount) {
      val currentTime = System.currentTimeMillis()
      val lastCountUpdateTime =
        SharedPreferenceManager.getLong("THUNDER_LAST_UPDATE_TIME", -1L).takeIf { it >= 0 }
          ?: currentTime.also { saveLastUpdateTime(it) }
      val deltaTime = currentTime - lastCountUpdateTime
      var nextUpdateTime = rechargeInterval - deltaTime
      // Only one thunder is added per call, even if several intervals have passed. For example, 13
      // h since the last update gives −25,200,000 ms, one thunder, and a fresh 6 h wait from now.
      if (nextUpdateTime <= 0) {
        setThunderCount(thunderCount + 1)
        // Saved after setThunderCount, so the stored value is the new count.
        SharedPreferenceManager.putInt2("THUNDER_HINT", thunderCount)
        SharedPreferenceManager.putLong2("THUNDER_LAST_UPDATE_TIME", currentTime)
        nextUpdateTime = rechargeInterval
      }
      showRemainingTime(nextUpdateTime)

      // Reaching five ends the loop and hides the countdown, and no further post is made.
      if (thunderCount < maxThunderCount) {
        handler.postDelayed({ refreshTimer() }, updateInterval)
      } else {
        timeView.visibility = View.INVISIBLE
      }
    } else {
      timeView.visibility = View.INVISIBLE
    }
  }

  fun showRemainingTime(nextUpdateTime: Long) {
    // Integer division truncates, so 5,430,000 ms gives 1 h and 30 m, shown as " 1h 30m". %2d pads
    // one-digit hours with a space.
    val hours = (nextUpdateTime / (60 * 60 * 1000)).toInt()
    val minutes = (nextUpdateTime / (60 * 1000) % 60).toInt()
    val timeString = String.format("%2dh %02dm", hours, minutes)
    timeView.text = timeString
    timeView.visibility = View.VISIBLE
  }

  /**
   * This follows the hammer flow with LINE_HINT and HINT_TIME 6. The count is not changed here,
   * and the recharge clock restarts from now.
   */
  fun requestThunderHint(count: Int, sourceActivity: String, onRequestToast: () -> Unit) {
    if (thunderCount > 0) {
      EventBus.getDefault().post(
        GameHintEvent(
          GameHintEvent.Type.LINE_HINT,
          sourceActivity,
          false
        )
      )
      saveLastUpdateTime(System.currentTimeMillis())
    } else {
      // With no thunders, a locked hint state also fires the toast callback, and both branches
      // then open the reward activity.
      if (GameUtils.isHintLocked(context)) {
        EventLogger.sendEventLog("word_search_thunder_empty_toast")
        EventLogger.sendEventLog("word_search_thunder_empty_lock")
        onRequestToast()
      } else {
        EventLogger.sendEventLog("word_search_thunder_empty_unlock")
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
          // these extras mean.
          it.putExtra("HINT_TYPE", GameHintEvent.Type.LINE_HINT.ordinal)
          it.putExtra(
            "HINT_TIME",
            6
          )
        }
      )
    }
  }
}
