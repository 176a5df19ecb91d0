/*
 * Builds the learn-level picker list and turns taps on it into results. When the container is
 * created, one intent reads the word counts for levels 1 to 3, favorite and wrong, and builds five
 * Data rows with four Separators between them. It marks the row that matches the stored category
 * level as current, then publishes the list as State.learnLevels. Taps go through
 * onClickLearnLevel, which posts a side effect for the UI to consume; the view model keeps no
 * selection of its own.
 */
package lib.wordbit.hanja.ui

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import lib.wordbit.R
import lib.wordbit.category.SelectCategoryResult
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.hanja.data.LearnLevel
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class MyListViewModel: ViewModel(), ContainerHost<MyListViewModel.State, MyListViewModel.SideEffect> {

    override val container = container<State, SideEffect>(State(), onCreate = {
        intent {
            val wordCnt1 = EditedDataManager.getWordCount(1)
            val wordCnt2 = EditedDataManager.getWordCount(2)
            val wordCnt3 = EditedDataManager.getWordCount(3)
            val wordCntFav = EditedDataManager.getWordCount(EditedItems.Level.favorite())
            val wordCntWrong = EditedDataManager.getWordCount(EditedItems.Level.wrong())

            // Rows are marked current only when the stored category type is learn level, so
            // another category type whose level also reads "1" marks no row.
            val isLearnLevelCategoryType = (DataManager.getCategoryType() == EditedItems.Type.learnLevel())
            val currentCategory = DataManager.getCategoryLevel()

            // The order here is the display order, and each Separator holds the levels of its two
            // neighbours; for example, Separator(1, 2) sits between the unknown and uncertain
            // rows.
            val learnLevelList = listOf<LearnLevel>(
                LearnLevel.Data(
                    level = 1, titleRes = R.string.dialog_category_toplevel_unknown_title,
                    iconRes = R.drawable.ic_learn_level_unknown, count = wordCnt1
                ),
                LearnLevel.Separator(1, 2),
                LearnLevel.Data(2, R.string.dialog_category_toplevel_uncertain_title, R.drawable.ic_learn_level_uncertain, wordCnt2),
                LearnLevel.Separator(2, 3),
                LearnLevel.Data(3, R.string.dialog_category_toplevel_learned_title, R.drawable.ic_learn_level_learned, wordCnt3),
                LearnLevel.Separator(3, EditedItems.Level.favorite()),
                LearnLevel.Data(
                    EditedItems.Level.favorite(), R.string.favorite_text, R.drawable.ic_learn_level_favorite,
                    wordCntFav
                ),
                LearnLevel.Separator(EditedItems.Level.favorite(), EditedItems.Level.wrong()),
                LearnLevel.Data(
                    EditedItems.Level.wrong(), R.string.wrong_text, R.drawable.ic_learn_level_wrong,
                    wordCntWrong
                ),
            ).map {
                when(it) {
                    is LearnLevel.Data -> {
                        // The studied level is stored as text, so the level is compared as a
                        // string: level 3 matches "3".
                        it.copy(isCurrent = (isLearnLevelCategoryType && currentCategory.toString()==it.level.toString()))
                    }
                    is LearnLevel.Separator -> it
                }
            }

            // The finished list replaces the state in one reduce, so the UI never sees a partial
            // list; until then learnLevels is the empty default.
            reduce {
                state.copy(learnLevels = learnLevelList.toPersistentList())
            }
        }
    })

    data class State(
        val learnLevels: ImmutableList<LearnLevel> = persistentListOf(),
    )

    /**
     * These are one-shot events for the UI, not state, so they are not replayed as learnLevels is.
     */
    sealed class SideEffect {
        data class ShowSnackbar(@param:StringRes val stringResId: Int): SideEffect()
        data class SubmitResult(val selectCategoryResult: SelectCategoryResult.LearnLevel): SideEffect()
    }

    fun onClickLearnLevel(data: LearnLevel.Data) = intent {
        // A level with no words is never submitted; for example, a favorite row with count 0 posts
        // ShowSnackbar(empty_msg) instead.
        if(data.count == 0) {
            postSideEffect(SideEffect.ShowSnackbar(R.string.empty_msg))
        } else {
            postSideEffect(SideEffect.SubmitResult(SelectCategoryResult.LearnLevel(data.level)))
        }
    }
}
