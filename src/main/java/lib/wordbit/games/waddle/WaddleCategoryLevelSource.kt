/*
 * Reads the saved Waddle level from shared preferences under "WADDLE_CRR_LEVEL", falling back to
 * the app's defaultWaddleLevel constant. It emits that single value to the given flow collector.
 */
package lib.wordbit.games.waddle

import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.SharedPreferenceManager
import lib.wordbit.AppManager

class WaddleCategoryLevelSource {
    suspend operator fun invoke(collector: FlowCollector<Int>) {
        val pref = SharedPreferenceManager.getPrefs()

        val currentCategoryId = pref.getInt(
            "WADDLE_CRR_LEVEL",
            AppManager.instance.constants.defaultWaddleLevel
        )
        collector.emit(currentCategoryId)
    }
}
