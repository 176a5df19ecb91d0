/*
 * Runs the thunderbolt hint only when at least one THUNDER_HINT is stored. With zero stored,
 * nothing happens.
 */
package lib.wordbit.games

import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope
import lib.page.core.SharedPreferenceManager

suspend fun useThunderHint(
    view: CustomGridView,
    color: Int,
    alreadyChecked: HashMap<String, List<Pair<Int, Int>>>,
    unchecked: List<Pair<Int, Int>>,
    block: suspend (CoroutineScope, Rect) -> Unit
) {
    SharedPreferenceManager.getInt("THUNDER_HINT", 0).let {
        if (it >= 1) {
            // The count is lowered before the effect starts, so a cancelled effect has still spent
            // the hint.
            SharedPreferenceManager.putInt("THUNDER_HINT", it - 1)
            view.performThunderboltHint(color, alreadyChecked, unchecked, block)
        }
    }
}
