/*
 * Sets the stage label to "Stage N", with only the word "Stage " tinted by the fixed colour and
 * the number left in the view's own colour.
 */
package lib.wordbit.games

import android.graphics.Color
import androidx.core.text.buildSpannedString
import androidx.core.text.color

internal class StageTextUpdater(private val activity: AlphaCrossInfinityActivity) {
    fun update(stage: Int) {
        activity.binding.stageField.text = buildSpannedString {
            color(Color.parseColor("#d7f1ff")) {
                append("Stage ")
            }
            append(stage.toString())
        }
    }
}
