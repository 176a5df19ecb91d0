/*
 * Keeps the choose-game model in step with preference changes. Each preference change is mapped to
 * a flow of categories, and each category to waddle statuses that are applied to the model. Each
 * latest-wins stage cancels its stale work when a newer value arrives.
 */
package lib.wordbit.games

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

internal suspend fun CoroutineScope.loadChooseGame(
    getCategoryUseCase: GetCategoryUseCase,
    model: ChooseGameViewModel
) {
    // flowOn moves only the upstream preferenceChanges onto IO. conflate drops categories emitted
    // while downstream is busy, and distinctUntilChanged stops an unchanged category from
    // restarting its collection.
    preferenceChanges()
        .flowOn(Dispatchers.IO)
        .map { getPreferences ->
            mapPreferences(getPreferences)
        }
        .flatMapLatest { prefs ->
            categoryStates(
                getCategoryUseCase = getCategoryUseCase,
                prefs = prefs
            )
        }
        .conflate()
        .distinctUntilChanged()
        .transformLatest { category ->
            collectCategory(
                category = category,
                model = model
            )
        }
        .collectLatest { waddleStatus ->
            applyStatus(
                model = model,
                waddleStatus = waddleStatus
            )
        }
}
