/*
 * Shows an integer score that, on each setValue call, pulses the view's scale up and back and then
 * counts the text from the previous value to the new one. currentValue holds the last requested
 * target and is overwritten as soon as the animation starts. A call made mid-animation therefore
 * counts from that target, not from the number on screen. A separate helper reads a JSON list of
 * leaderboard entries from shared preferences with Gson.
 */
package lib.wordbit.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import lib.page.core.SharedPreferenceManager

class ScoreIncreaseTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var currentValue = 0
    private var currentBestScore = 0
    private val fps = 30
    private val frameDelay: Long = (1000 / fps).toLong()
    /**
     * frameInterval and lastUpdateTime throttle text writes inside setValue: a write happens only
     * when more than 67 ms have passed since the previous one.
     */
    private val frameInterval: Long = 67
    private var lastUpdateTime: Long = 0L

    init {
        text = currentValue.toString()
    }

    fun getScoreListFromPreferences(): ArrayList<LeaderBoardActivity.ScoreData> {
        // The default is an empty JSON array, so a missing key parses to an empty list instead of
        // failing.
        val scoreListJson = SharedPreferenceManager.getString("CROSS_WORD_SCORE", "[]")
        val gson = Gson()
        return gson.fromJson(
            scoreListJson,
            object : TypeToken<ArrayList<LeaderBoardActivity.ScoreData>>() {}.type
        )
    }

    fun setValue(newValue: Int) {
        val animatorSet = AnimatorSet()
        // Example: going from 10 to 40 over 700 ms with a linear interpolator, the text reads
        // about 25 at the halfway point.
        val valueAnimator = ValueAnimator.ofInt(currentValue, newValue)
        valueAnimator.duration = 700
        valueAnimator.interpolator = LinearInterpolator()

        // Add an AnimatorUpdateListener to update the TextView text immediately
        valueAnimator.addUpdateListener { animator ->
            valueAnimator.addUpdateListener {
                val now = System.currentTimeMillis()
                if (now - lastUpdateTime > frameInterval) {
                    text = it.animatedValue.toString()
                    lastUpdateTime = now
                }
            }
            val value = animator.animatedValue as Int
            text = value.toString()
        }

        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                valueAnimator.removeUpdateListener(null)
            }
        })

        // Scale animation
        val scaleXUp = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 1.5f)
        scaleXUp.duration = 150

        val scaleXDown = ObjectAnimator.ofFloat(this, "scaleX", 1.5f, 1.0f)
        scaleXDown.duration = 150

        val scaleYUp = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 1.5f)
        scaleYUp.duration = 150

        val scaleYDown = ObjectAnimator.ofFloat(this, "scaleY", 1.5f, 1.0f)
        scaleYDown.duration = 150

        // Play the value animator after scaling animations
        animatorSet.play(scaleXUp)
            .with(scaleYUp)
            .before(scaleXDown)
        animatorSet.play(scaleXDown).with(scaleYDown)
        // X and Y first scale to 1.5 together over 150 ms, then back to 1.0 over 150 ms. Only
        // after that does the count run for 700 ms, so the number starts changing about 300 ms
        // after the call.
        animatorSet.play(valueAnimator).after(scaleYDown)

        // Start the animation set
        animatorSet.start()

        // Update the current value
        currentValue = newValue

    }
}
