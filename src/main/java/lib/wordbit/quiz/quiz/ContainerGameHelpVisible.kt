/*
 * Records one more showing of the game help in shared preferences along with the current time.
 * Then, over about five seconds, it reveals the match-game button, switches its selected state on
 * and off twice and hides the help bubble.
 */
package lib.wordbit.quiz.quiz

import android.view.View.GONE
import android.view.View.VISIBLE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager

// Counts the popup, stores its time, then blinks the match-game button twice and hides the help bubble.
suspend fun Container.isGameHelpVisible() {
	val time = System.currentTimeMillis()
	// A missing key counts as 0, so the first call stores 1. The count and time are saved before
	// the animation, so they stay recorded even if the sequence stops early.
	val n = SharedPreferenceManager.getInt("SHOW_GAME_DIALOG_POPUP_COUNT", 0).plus(1)
	SharedPreferenceManager.putInt("SHOW_GAME_DIALOG_POPUP_COUNT", n)
	SharedPreferenceManager.putLong("SHOW_GAME_DIALOG_POPUP_TIME", time)
	// Timeline: wait 1000 ms, selected for 1500 ms, unselected for 1000 ms, selected for 1500 ms.
	// Each view change runs back on the caller's context after withContext returns. An exception
	// at any step, including cancellation during a delay, ends the sequence where it stands.
	try {
		withContext(Dispatchers.IO) {
			delay(1000)
		}
		binding.containerQuizContent.btnMatchGame.visibility = VISIBLE
		binding.containerQuizContent.btnMatchGame.isSelected = true
		withContext(Dispatchers.IO) {
			delay(1500)
		}
		binding.containerQuizContent.btnMatchGame.isSelected = false
		withContext(Dispatchers.IO) {
			delay(1000)
		}
		binding.containerQuizContent.btnMatchGame.isSelected = true
		withContext(Dispatchers.IO) {
			delay(1500)
		}
		binding.containerQuizContent.btnMatchGame.isSelected = false
		binding.containerQuizContent.bubbleGameHelp.visibility = GONE
	} catch (e: Exception) {
	}
}
