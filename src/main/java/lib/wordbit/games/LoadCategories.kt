/*
 * Turns each preference change into an infinity level, follows the category selected for that
 * level, and recomputes the infinity status from folderFlow whenever the category or the folders
 * change.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Follows the selected category and keeps the infinity status in step with the folder flow.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun ChooseGameViewModel.loadCategories(getCategoryUseCase: GetCategoryUseCase) {
    // observePreferences sends the current preferences first, so a level is produced without
    // waiting for a change.
    val pref = callbackFlow<SharedPreferences> { observePreferences() }
        .flowOn(Dispatchers.Default)
        .map { loadInfinityLevel(it) }
    val category = pref
        .flatMapLatest { level -> emitCategories(level, getCategoryUseCase) }
        .filterNotNull()
        .distinctUntilChanged()
    // distinctUntilChanged above means an identical category does not restart the folderFlow
    // subscription.
    val folderTransform = category
        .flatMapLatest { category ->
            folderFlow
                .map { folderChanges(category) }
                .map { infinityStatusFor(it, category) }
        }
        .filterNotNull()

    // collectLatest cancels an update still running when a newer status arrives.
    folderTransform.collectLatest { updateInfinityStatus(it) }
}
