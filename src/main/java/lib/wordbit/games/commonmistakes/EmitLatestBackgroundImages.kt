/*
 * Wraps emitBackgroundImages in a cold flow and forwards each URI it emits, returning when that
 * loop returns.
 */
package lib.wordbit.games.commonmistakes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<String?>.emitLatestBackgroundImages(
    backgroundImageUris: ArrayList<String>,
    scope: CoroutineScope
) {
    val flow = flow<String?> { emitBackgroundImages(backgroundImageUris, scope) }
    emitAll(flow)
}
