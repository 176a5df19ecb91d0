/*
 * Cold flow that emits a single Unit to each collector and then completes.
 */
package lib.wordbit.games.saves

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun wordSearchInfinityFlow() : Flow<Unit> = flow {
    emit(Unit)
}
