/*
 * Forwards every value of a new rotation flow built from the given URI list, suspending until that
 * rotation returns.
 */
package lib.wordbit.games.waddle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<String?>.flatMapLatestBackgroundImages(
    upstreamValue: ArrayList<String>,
    scope: CoroutineScope,
) {
    return emitAll(flow<String?> { emitBackgroundImages(upstreamValue, scope) })
}
