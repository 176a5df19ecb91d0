package lib.wordbit.games

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import lib.wordbit.games.saves.UserDataManager
import java.io.File

/*
 * The steps the game menu's loaders (ChooseGameViewModelLoader, LoadCategories) chain together.
 */

/** The shared preferences, now and after every change. */
internal fun preferenceChanges(): Flow<SharedPreferences> = callbackFlow { this.preferenceChanges() }

/** The waddle category the user plays now (-1: beginner). */
internal fun mapPreferences(prefs: SharedPreferences): Int = prefs.getInt("WADDLE_CRR_LEVEL", -1)

/** The infinite word search category the user plays now (-1: beginner). */
internal fun loadInfinityLevel(prefs: SharedPreferences): Int = prefs.getInt("WORD_SEARCH_INFINITY_CRR_LEVEL", -1)

/** The game category with the id [prefs]. */
internal fun categoryStates(getCategoryUseCase: GetCategoryUseCase, prefs: Int): Flow<GameCategory> =
    emitCategories(prefs, getCategoryUseCase).filterNotNull()

/** The folder the save files are written to. */
internal fun folderStep(folder: Unit): File = UserDataManager.saveDirectory()

/** The waddle status of [category], read from its save file in [folder]. */
internal suspend fun categoryStep(folder: File, category: GameCategory): ChooseGameViewModel.State.WaddleStatus? =
    toWaddleStatus(UserDataManager.getWaddleData("WADDLE_${category.id}_5.bin"), category)

internal suspend fun applyStatus(model: ChooseGameViewModel, waddleStatus: ChooseGameViewModel.State.WaddleStatus?) {
    if (waddleStatus != null) model.updateWaddleStatus(waddleStatus)
}

/** The infinite word search save of [category]. */
internal suspend fun folderChanges(category: GameCategory): UserDataManager.NewWordSearchData? =
    UserDataManager.loadNewWordSearchData("word_search_infinity_${category.id}.bin")

internal fun infinityStatusFor(data: UserDataManager.NewWordSearchData?, category: GameCategory): ChooseGameViewModel.State.InfinityStatus =
    mapToInfinityStatus(data, category)

/** Played flags from the preferences, and the common mistakes status from its save, kept current. */
internal suspend fun loadPlayedFlagsAndMistakes(model: ChooseGameViewModel) {
    preferenceChanges().collectLatest { prefs ->
        model.playedFlagsUpdater(prefs)
        mapMistakesToStatus(loadUserMistakes())?.let { applyCommonMistakeStatus(model, it) }
    }
}
