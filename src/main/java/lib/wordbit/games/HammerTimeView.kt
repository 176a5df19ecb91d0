/*
 * A compound view that shows how many hammer hints the player holds, keeping that count in shared
 * preferences under "HAMMER_HINT" and mirroring it in hammerCount and the count label. The init
 * block inflates the layout, gives the icon a circular HintBackgroundDrawable, hides the time
 * field and loads the stored count. addHammers and useHammer both store the current time as
 * "HAMMER_LAST_UPDATE_TIME" whenever the count is below maxHammers. When the player has no
 * hammers, useHammer opens GameHintRewardActivity instead of posting a hint event.
 */
package lib.wordbit.games

import android.content.Context
import android.content.Intent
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
import org.greenrobot.eventbus.EventBus

class HammerTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    private val timeText: TextView
    private val countText: TextView
    private val iconView: ImageView

    private val maxHammers = 5
    private val hammerRecoveryTime: Long = 4 * 60 * 60 * 1000 // 4 hours in milliseconds
    private val updateInterval: Long = 1000

    /**
     * Must match what the count label shows; setHammerCount updates both together.
     */
    private var hammerCount = 0

    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        LayoutInflater.from(context).inflate(R.layout.game_hammer_hint, this, true)
        this.clipChildren = false
        timeText = findViewById(R.id.time_field)
        countText = findViewById(R.id.count_field)
        iconView = findViewById(R.id.icon_field)

        iconView.background = HintBackgroundDrawable(context)

        timeText.visibility = View.INVISIBLE


        // Reads the stored count when the view is built, so the label is correct as soon as it is
        // inflated; a missing key gives 0.
        val hammer = SharedPreferenceManager.getInt("HAMMER_HINT", 0)
        setHammerCount(hammer)
    }

    fun addHammers(count: Int) {
        // Writes the sum and reads it back, so hammerCount holds exactly what preferences hold;
        // for example, holding 3 and adding 2 stores and shows 5.
        SharedPreferenceManager.putInt2("HAMMER_HINT", hammerCount + count)
        hammerCount = SharedPreferenceManager.getInt("HAMMER_HINT", 0)
        setHammerCount(hammerCount)

        // The timestamp is saved only while the count is under 5: going from 3 to 4 saves it, but
        // going from 4 to 5 does not.
        if (hammerCount < maxHammers) {
            val startingTime = System.currentTimeMillis()
            saveLastUpdateTime(startingTime)
        }
    }

    fun saveLastUpdateTime(startingTime: Long) {
        SharedPreferenceManager.putLong2("HAMMER_LAST_UPDATE_TIME", startingTime)
    }

    fun setHammerCount(count: Int) {
        hammerCount = count
        countText.text = count.toString()
    }

    fun useHammer(count: Int, onRequestToast: () -> Unit) {
        // With at least one hammer, posts a POINT_HINT event on the default EventBus for its
        // subscribers to act on.
        if (this.hammerCount > 0) {
            val event = GameHintEvent(GameHintEvent.Type.POINT_HINT, "", false)
            EventBus.getDefault().post(event)

            if (this.hammerCount < maxHammers) {
                val startingTime = System.currentTimeMillis()
                saveLastUpdateTime(startingTime)
            }
        } else {
            // With no hammers, logs whether hints are locked, and only the locked case calls
            // onRequestToast; both cases then launch the reward screen, passing the TimeAttack
            // game type and POINT_HINT as ordinals and 4 as HINT_TIME.
            if (GameUtils.isHintLocked(context)) {
                EventLogger.sendEventLog("word_search_hammer_empty_toast")
                EventLogger.sendEventLog("word_search_hammer_empty_lock")
                onRequestToast()
            } else {
                EventLogger.sendEventLog("word_search_hammer_empty_unlock")
            }
            val intent = Intent(this.context, GameHintRewardActivity::class.java)
            intent.putExtra(
                "HINT_GAME_TYPE", GameHintRewardActivity.GameType.TimeAttack.ordinal
            )
            intent.putExtra("HINT_TYPE", GameHintEvent.Type.POINT_HINT.ordinal)
            intent.putExtra("HINT_TIME", 4)
            context.startActivity(intent)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

}
