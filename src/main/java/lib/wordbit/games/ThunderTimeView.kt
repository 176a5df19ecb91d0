package lib.wordbit.games

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.R
import org.greenrobot.eventbus.EventBus

/**
 * 타이머가 함께 나오는 번개 힌트 뷰
 */
class ThunderTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    // 최대 썬더 개수
    val maxThunderCount = 5;

    /** 마지막 충전 시각 기준 6시간(21,600,000ms) 마다 힌트 1개씩 추가한다.
     */
    val refillIntervalMillis: Long = (1000 * 60 * 60 * 6) // 6시간 마다 힌트 충전
    // 타이머 UI 갱신 주기
    val tickIntervalMillis: Long = 1000 // 1초마다 충전 여부 체크
    /**
     * Tasks posted to this handler run on the main thread, so they can update the views directly.
     */
    val countdownHandler = Handler(Looper.getMainLooper())

    // UI 요소들
    lateinit var timeView: TextView
    lateinit var countView: TextView

    // 아이콘 백그라운드
    lateinit var iconView: ImageView
    @JvmField
    var thunderCount = 0


    init {
        LayoutInflater.from(context).inflate(R.layout.game_thunder_hint, this, true)
        clipChildren = false

        timeView = findViewById(R.id.time_field)
        countView = findViewById(R.id.count_field)
        iconView = findViewById(R.id.icon_field)
        iconView.background = HintBackgroundDrawable(context)
        timeView.visibility = INVISIBLE
        // 초기 상태 로드
        setThunderCount(SharedPreferenceManager.getInt("THUNDER_HINT", 0))
    }

    fun addThunderCount(count: Int) {
        // The sum is written without capping at maxThunderCount. It is then read back so the field
        // matches the persisted value.
        SharedPreferenceManager.putInt2("THUNDER_HINT", this.thunderCount + count)
        this.thunderCount = SharedPreferenceManager.getInt("THUNDER_HINT", 0)
        setThunderCount(this.thunderCount)
        // 최대 개수 미만이면 충전 기준 시각을 현재로 갱신
        if (this.thunderCount < maxThunderCount)
            saveLastUpdateTime(System.currentTimeMillis())
    }


    fun saveLastUpdateTime(startingTime: Long) {
        SharedPreferenceManager.putLong2("THUNDER_LAST_UPDATE_TIME", startingTime)
    }


    // 남은 충전 시간을 LastUpdateTime을 기반으로 업데이트한다.
    fun updateCountdown() {

        if (thunderCount < maxThunderCount) {
            val currentTime = System.currentTimeMillis()
            // If no time is stored, now is saved as the start, so the countdown starts at the full 6
            // hours.
            val storedUpdateTime = SharedPreferenceManager.getLong(
                "THUNDER_LAST_UPDATE_TIME",
                -1L
            )
            val lastUpdateTime = if (storedUpdateTime < 0) {
                saveLastUpdateTime(currentTime)
                currentTime
            } else storedUpdateTime

            // Remaining time is the interval minus the time elapsed since the last update. For
            // example, a last update 5h ago leaves 1h.
            var nextUpdateTime = refillIntervalMillis - (currentTime - lastUpdateTime)
            if (nextUpdateTime <= 0) {
                // 충전 시간이 지나면 1개 충전 후 타임스탬프 갱신
                val intervalsPassed = 1
                setThunderCount(thunderCount + intervalsPassed)
                SharedPreferenceManager.putInt2("THUNDER_HINT", thunderCount)
                SharedPreferenceManager.putLong2(
                    "THUNDER_LAST_UPDATE_TIME", currentTime
                )
                nextUpdateTime = refillIntervalMillis
            }
            showRemainingTime(nextUpdateTime)
            // 카운트가 최대 미만일 때만 타이머 재개, 아니면 남은 시간 숨김
            if (thunderCount < maxThunderCount) {
                countdownHandler.postDelayed(object : Runnable {
                    override fun run() {
                        updateCountdown()
                    }
                }, tickIntervalMillis)
            } else {
                timeView.visibility = INVISIBLE
            }
        }
    }

    fun showRemainingTime(nextUpdateTime: Long) {
        // 남은 시간 계산
        val hours = (nextUpdateTime / (1000 * 60 * 60)).toInt()
        val minutes = ((nextUpdateTime / (1000 * 60)) % 60).toInt()

        // UI 업데이트
        val timeText = String.format("%2dh %02dm", hours, minutes)
        timeView.text = timeText
        timeView.visibility = VISIBLE
    }

    fun useHint(count: Int, onRequestToast: () -> Unit) {
        // A LINE_HINT event is posted. The stored count is not changed in this method, and the
        // count parameter is not read.
        if (thunderCount > 0) {
            EventBus.getDefault().post(
                GameHintEvent(
                    GameHintEvent.Type.LINE_HINT, "",
                    false
                )
            )
            // The refill timer restarts from now, also when the count was at the maximum (its old
            // time would refill at once).
            saveLastUpdateTime(System.currentTimeMillis())
            return
        }
        // Both locked and unlocked users are sent to the reward screen when they have no hints.
        // Only locked users also get the toast.
        if (GameUtils.isLocked(context)) {
            EventLogger.sendEventLog("word_search_thunder_empty_toast")
            EventLogger.sendEventLog("word_search_thunder_empty_lock")
            onRequestToast()
        } else {
            EventLogger.sendEventLog("word_search_thunder_empty_unlock")
        }
        val intent = Intent(context, GameHintRewardActivity::class.java)
        intent.putExtra(
            "HINT_GAME_TYPE", GameHintRewardActivity.GameType.TimeAttack.ordinal
        )
        intent.putExtra(
            "HINT_TYPE", GameHintEvent.Type.LINE_HINT.ordinal
        )
        intent.putExtra("HINT_TIME", 6)
        context.startActivity(intent)
    }

    private var resumeCountdownOnAttach = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeCountdownOnAttach) {
            resumeCountdownOnAttach = false
            updateCountdown()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resumeCountdownOnAttach = timeView.visibility == VISIBLE
        countdownHandler.removeCallbacksAndMessages(null)
    }

    /**
     * This updates only the field and the label. It does not persist the count.
     */
    fun setThunderCount(count: Int) {
        this.thunderCount = count
        countView.text = count.toString()
    }
}
