/*
 * Runs a category picker screen through an Orbit container. On creation it loads the current
 * category into a separate inner state flow, and loads the category types into the UI state. Two
 * pipelines in init react to both sources. The first builds, for each type, a list of categories
 * with separators and flags the current one. The second asks the UI to scroll to the current
 * category. Both pipelines stay idle until the inner state holds a category id other than -1. Taps
 * on a category or a type chip post side effects or update the selected type.
 */
package lib.wordbit.hanja.ui

import androidx.compose.runtime.Immutable
import androidx.lifecycle.ViewModel
import kotlin.math.roundToInt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.category.SelectCategoryResult
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.CategoryType
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.hanja.data.FlattenCategory
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

@OptIn(ExperimentalCoroutinesApi::class)
class CategoryListViewModel : ViewModel(),
    ContainerHost<CategoryListViewModel.State, CategoryListViewModel.SideEffect> {

    override val container: Container<State, SideEffect> = container(
        initialState = State(),
        onCreate = {
            intent {
                // The result is written straight to _innerStateFlow, not through reduce, because
                // it is not part of the rendered State. Once currentCategoryId is set to a value
                // other than -1, both pipelines in init start emitting.
                val currentCategoryId = DataManager.getCurrentCategoryId()
                val dataType = DataManager.getDataType()
                val isTypeCategory = dataType == EditedItems.Type.Category.value
                _innerStateFlow.update {
                    it.copy(
                        currentCategoryId = currentCategoryId,
                        isTypeCategory = isTypeCategory
                    )
                }
            }

            intent {
                val categoryTypes = WordBitItemManager.getCategoryTypes()
                reduce {
                    // A CategoryType with id -1 is put first in the list. This matches the default
                    // selectedCategoryTypeId and the "all" chip log in onSelectCategoryType. For
                    // example, loaded types [A, B] become [-1, A, B], so flattenCategories has
                    // three inner lists and the first belongs to the -1 entry.
                    state.copy(
                        categoryTypes = (listOf(CategoryType(-1, "")) + categoryTypes).toPersistentList()
                    )
                }

                // The round-trip scroll hint over the category types is shown only once
                val prefs = SharedPreferenceManager.getPrefs()
                val isShowFirstCategoryAnimation = prefs.getBoolean("IS_SHOW_FIRST_CATEGORY_ANIMATION", false)
                // Taken from the loaded types before the -1 entry is prepended. With three loaded
                // types it is 2. With none it is -1, which skips the hint.
                val targetIndex = categoryTypes.lastIndex
                if (targetIndex != -1 && !isShowFirstCategoryAnimation) {
                    postSideEffect(SideEffect.ScrollCategoryTypeWithRoundTrip(targetIndex))
                    val edit = prefs.edit()
                    edit.putBoolean("IS_SHOW_FIRST_CATEGORY_ANIMATION", true)
                    // commit writes synchronously, so the flag is stored before this intent
                    // finishes.
                    edit.commit()
                }
            }
        })

    @Immutable
    data class State(
        val flattenCategories: ImmutableList<ImmutableList<FlattenCategory>> = persistentListOf(),
        val categoryTypes: ImmutableList<CategoryType> = persistentListOf(),
        val selectedCategoryTypeId: Int = -1
    )

    /**
     * Kept in its own MutableStateFlow so that changes here do not go through reduce or reach the
     * UI State directly.
     */
    data class InnerState(
        val currentCategoryId: Int = -1,
        val isTypeCategory: Boolean = false,
    )

    sealed interface SideEffect {
        data class ScrollToCategory(val targetIndex: Int) : SideEffect
        data class SubmitResult(val selectCategoryResult: SelectCategoryResult.Study) : SideEffect
        data class ScrollCategoryTypeWithRoundTrip(val targetIndex: Int) : SideEffect
        data class ScrollCategoryListToTop(val targetIndex: Int) : SideEffect
    }

    internal val _innerStateFlow = MutableStateFlow(InnerState())

    init {
        intent {
            // distinctUntilChanged on the mapped types means the lists are rebuilt only when
            // categoryTypes change. Changes to selectedCategoryTypeId or flattenCategories do not
            // trigger a rebuild.
            val categoryTypesFlow = container.stateFlow.mapLatest { it.categoryTypes }.distinctUntilChanged()
            val innerCategoryStateFlow = _innerStateFlow.asStateFlow().filter { it.currentCategoryId != -1 }
                .distinctUntilChanged()
            val flattenCategories: Flow<PersistentList<PersistentList<FlattenCategory>>> =
                combine(
                    categoryTypesFlow,
                    innerCategoryStateFlow
                ) { types, innerState ->
                    types.map { categoryType ->
                        val categoryIds = WordBitItemManager.getFlattenCategories(categoryType.typeId)
                        categoryIds
                            .withSeparators()
                            .map { category ->
                                if (category is FlattenCategory.Data.Category) {
                                    // An entry is flagged only when the data type is Category. If
                                    // the current id is 7 but isTypeCategory is false, no entry is
                                    // marked.
                                    category.copy(isCurrent = innerState.isTypeCategory && category.id == innerState.currentCategoryId)
                                } else {
                                    category
                                }
                            }
                            .toPersistentList()
                    }.toPersistentList()
                }.distinctUntilChanged()
            // collectLatest drops a pending reduce when a newer list arrives, so the state ends
            // with the latest build.
            flattenCategories.collectLatest { newFlattenCategories ->
                reduce {
                    state.copy(flattenCategories = newFlattenCategories)
                }
            }
        }

        intent {
            // Waits until both lists are loaded. The comparator ignores selectedCategoryTypeId, so
            // tapping a chip does not repeat the scroll.
            val containerState = container.stateFlow
                .filter { it.categoryTypes.isNotEmpty() && it.flattenCategories.isNotEmpty() }
                .distinctUntilChanged { old, new ->
                    old.categoryTypes == new.categoryTypes && old.flattenCategories == new.flattenCategories
                }
            val innerCategoryStateFlow = _innerStateFlow.asStateFlow().filter { it.currentCategoryId != -1 }
                .distinctUntilChanged()
            val dataFlow = combine(
                containerState,
                innerCategoryStateFlow,
            ) { state, innerState ->
                state to innerState
            }.distinctUntilChanged()
            // Only the first inner list (the -1 entry) is searched, and the index counts
            // separators. For example, in [C1, Sep, C2, Sep, C3] with C3 current, the result is 4.
            // If the id is not found, no side effect is posted.
            dataFlow.collectLatest { (state, innerState) ->
                val targetIndex = state.flattenCategories.getOrNull(0)
                    ?.indexOfFirst { it is FlattenCategory.Data.Category && it.id == innerState.currentCategoryId }
                    ?: -1
                if (targetIndex != -1) {
                    postSideEffect(SideEffect.ScrollToCategory(targetIndex))
                }
            }
        }
    }

    fun onClickCategory(category: FlattenCategory.Data.Category) = intent {
        val currentItemId = UserDBHelper.getInstance().findCurrentItemId(category.id)
        // A currentItemId of -1 gives a complete count of 0 without calling getCompleteCount.
        val completeCount: Int = if (currentItemId == -1) 0 else WordBitItemManager.getCompleteCount(category.id, currentItemId)
        val totalCount: Int = category.count.takeIf { it > 0 } ?: 0
        // Percent, rounded. For example, 1 of 3 gives 33. 1 of 300 gives 0.33, which rounds to 0,
        // so it counts as not yet in progress. A count of zero or below gives 0.
        val progress: Int = if (totalCount == 0) 0 else ((completeCount.toDouble() / totalCount) * 100).roundToInt()
        val isAlreadyProgress = progress > 0

        EventLogger.sendEventLog("category_click_${category.id}")
        postSideEffect(
            SideEffect.SubmitResult(
                SelectCategoryResult.Study(categoryIds = listOf(category.id), isAlreadyProgress = isAlreadyProgress)
            )
        )
    }

    /**
     * Posts the side effect only; the state is left unchanged.
     */
    fun onClickSelectedCategoryType(targetIndex: Int) = intent {
        postSideEffect(SideEffect.ScrollCategoryListToTop(targetIndex))
    }

    /**
     * -1 is the prepended entry and is logged as "all". Any other id is logged with its value.
     * Either way it becomes the selected type.
     */
    fun onSelectCategoryType(selectedCategoryTypeId: Int) = intent {
        if (selectedCategoryTypeId == -1) {
            EventLogger.sendEventLog("category_click_chips_all")
        } else {
            EventLogger.sendEventLog("category_click_chips_${selectedCategoryTypeId}")
        }
        reduce {
            state.copy(selectedCategoryTypeId = selectedCategoryTypeId)
        }
    }

    /**
     * Delegates to insertSeparators.
     */
    private fun List<FlattenCategory>.withSeparators(): List<FlattenCategory> {
        return insertSeparators()
    }

    // Puts a separator between every two adjacent categories
    private fun List<FlattenCategory>.insertSeparators(): List<FlattenCategory> {
        // An empty input returns a new empty list.
        if (isEmpty()) return emptyList()

        val result = mutableListOf<FlattenCategory>()
        forEachIndexed { index, item ->
            result.add(item)

            val nextItem = getOrNull(index + 1)

            // A separator goes in only when both neighbours are Data.Category. Any other entry
            // breaks the chain. For example, [C1, C2, X, C3] becomes [C1, Sep(1,2), C2, X, C3].
            if (item is FlattenCategory.Data.Category && nextItem is FlattenCategory.Data.Category) {
                val separator = FlattenCategory.Separator(item.id, nextItem.id)
                result.add(separator)
            }
        }
        return result
    }
}
