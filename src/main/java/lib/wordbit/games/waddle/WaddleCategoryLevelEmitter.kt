/*
 * Emits the stored Waddle level once, or the app's default level when none is saved.
 */
package lib.wordbit.games.waddle

import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.SharedPreferenceManager
import lib.wordbit.AppManager

internal suspend fun FlowCollector<Int>.emitWaddleLevel() {
    val p = SharedPreferenceManager.getPrefs()
    val id =
        p.getInt(
            "WADDLE_CRR_LEVEL",
            AppManager.instance.constants.defaultLevel,
        )
    emit(id)
}
