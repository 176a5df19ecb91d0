/*
 * Emits the saved Waddle level once, or the app's configured default level if none was saved.
 */
package lib.wordbit.games.waddle

import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.SharedPreferenceManager
import lib.wordbit.AppManager

internal suspend fun FlowCollector<Int>.emitCurrentLevel() {
    val preferences = SharedPreferenceManager.prefs
    val currentLevel = preferences.getInt(
        "WADDLE_CRR_LEVEL",
        AppManager.instance.constants.defaultLevel
    )

    emit(currentLevel)
}
