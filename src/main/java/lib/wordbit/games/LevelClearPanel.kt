package lib.wordbit.games

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import lib.wordbit.R

/**
 * The screen shown when every word of a level is found (hidden until then): its title, the words
 * found and the play time, and the buttons that go on to the next level or play this one again.
 */
class LevelClearPanel(activity: Activity) {
    val levelClearTitle = TextView(activity).apply { textSize = 22f; setTextColor(Color.parseColor("#1565C0")) }
    private val correctCountLabel = TextView(activity).apply { setText(R.string.game_infinity_level_clear_words) }
    val levelClearCorrectCount = TextView(activity)
    val playTime = TextView(activity).apply { setText(R.string.game_infinity_stage_clear_total_play_time) }
    val levelClearPlayTime = TextView(activity)
    val nextLevel = Button(activity)
    val currLevel = Button(activity)
    val root = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        visibility = View.GONE
        listOf(levelClearTitle, correctCountLabel, levelClearCorrectCount, playTime, levelClearPlayTime, nextLevel, currLevel).forEach { addView(it) }
    }

    fun setNextLevelButtonText(text: String?) {
        nextLevel.text = text
    }

    fun setCurrLevelButtonText(text: String?) {
        currLevel.text = text
    }
}
