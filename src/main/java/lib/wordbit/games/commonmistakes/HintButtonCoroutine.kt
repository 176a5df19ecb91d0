/*
 * Handles a hint request in the common mistakes game. With hints left, it marks the option whose
 * border is Answer as shown and stores the count minus one. With none left, it opens
 * CommonMistakesGetHintActivity.
 */
package lib.wordbit.games.commonmistakes

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.ToastUtil2
import lib.wordbit.R
import lib.wordbit.games.GameUtils
import lib.wordbit.games.popup.CommonMistakesGetHintActivity

class HintButtonCoroutine(
    private val activity: CommonMistakesActivity
) {
    suspend operator fun invoke() {
        val hintCount = withContext(Dispatchers.IO) {
            SharedPreferenceManager.getInt("COMMON_MISTAKE_HINT_COUNT", 0)
        }
        if (hintCount > 0) {
            val options = listOf(activity.binding.option1, activity.binding.option2)
            // If either option is already shown, no hint is spent and a toast says so.
            val showed = options.any { it.showType }
            if (!showed) {
                options.firstOrNull { it.borderType == EmbossButtonTextView.BorderType.Answer }?.showType =
                    true
                // Writes the value read at the start minus one, so 3 becomes 2; the stored count
                // is not read again first.
                withContext(Dispatchers.IO) {
                    SharedPreferenceManager.putInt2(
                        "COMMON_MISTAKE_HINT_COUNT",
                        hintCount - 1
                    )
                }
            } else {
                ToastUtil2.message(activity.getString(R.string.game_common_mistakes_hint_already_used), 0)
            }
        } else {
            // When the screen is locked a toast is shown first, and the hint activity is still
            // launched after it.
            if (GameUtils.isScreenLocked(activity)) {
                ToastUtil2.message(R.string.game_time_attack_unlock_screen_for_hint, 0)
            }

            val i = Intent(activity, CommonMistakesGetHintActivity::class.java)
            activity.startActivity(i)
        }
    }
}
