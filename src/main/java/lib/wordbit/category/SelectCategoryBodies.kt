package lib.wordbit.category

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.withIndex
import lib.wordbit.R

/** Each change of the shown tab updates the save label: the label follows the page. */
internal fun LabelPageCollector(model: SelectCategoryViewModel): suspend (SelectCategoryViewPagerAdapter.Page) -> Unit =
    { page -> PageChangeSender(model)(page) }

/**
 * While the learn-level tab is shown, its rows go to the list; the first time rows arrive the
 * list scrolls to the picked level.
 */
internal fun RefLabelCollector(model: SelectCategoryViewModel, shown: Ref.BooleanRef): suspend (SelectCategoryViewPagerAdapter.Page) -> Unit =
    { _ ->
        SelectCategoryViewModelFilterFlow(SelectCategoryViewModelMapFlow(model._state)).withIndex().collect { (index, levels) ->
            if (index == 0) {
                model._event.send(
                    SelectCategoryViewModel.Event.AnimateCount(false, model._state.value.categories, SelectCategoryViewPagerAdapter.Page.LearnLevel)
                )
            }
            LearnLevelListHandler(model, shown).handleLearnLevels(levels)
        }
    }

/** Picks or drops one category, and the state of its group header follows. */
internal suspend fun onClickCategoryBody(category: Category.Normal, model: SelectCategoryViewModel) {
    model._state.update { state ->
        state.copy(categories = withHeaderStates(state.categories.map {
            if (it is Category.Normal && it.categoryId == category.categoryId) it.copy(selected = !it.selected) else it
        }))
    }
    sendCount(model)
}

/** A checked group is dropped as a whole; an unchecked or partly checked group is picked whole. */
internal suspend fun onClickHeaderBody(header: Category.Header, model: SelectCategoryViewModel) {
    val select = header.state != TriState.Checked
    model._state.update { state ->
        state.copy(categories = withHeaderStates(state.categories.map {
            if (it is Category.Normal && (header.id == -1 || it.headerId == header.id)) it.copy(selected = select) else it
        }))
    }
    sendCount(model)
}

/** One learn-level list is studied at a time: the tapped one becomes the picked one. */
internal suspend fun onClickLearnLevelBody(learnLevel: LearnLevel.Normal, model: SelectCategoryViewModel) {
    model._state.update { state ->
        state.copy(learnLevels = state.learnLevels.map {
            if (it is LearnLevel.Normal) it.copy(selected = it.index == learnLevel.index) else it
        })
    }
}

/** The items of a learn-level list open only when the list has any. */
internal suspend fun onClickMyListItemCountBody(itemCount: Int, model: SelectCategoryViewModel, learnLevel: Int) {
    if (itemCount > 0) {
        model._event.send(SelectCategoryViewModel.Event.OnClickMyListItemCount(learnLevel))
    } else {
        model._event.send(SelectCategoryViewModel.Event.ShowSnackbar(R.string.empty_msg))
    }
}

private suspend fun sendCount(model: SelectCategoryViewModel) {
    val state = model._state.value
    model._event.send(SelectCategoryViewModel.Event.AnimateCount(true, state.categories, state.currentTab))
}

/** Each header's state and counts from the categories of its group. */
private fun withHeaderStates(categories: List<Category>): List<Category> = categories.map { row ->
    if (row !is Category.Header) return@map row
    val group = categories.filterIsInstance<Category.Normal>().filter { row.id == -1 || it.headerId == row.id }
    row.copy(
        state = when {
            group.all { it.selected } -> TriState.Checked
            group.any { it.selected } -> TriState.Indeterminate
            else -> TriState.Unchecked
        },
        count = group.size,
        selectedCount = group.count { it.selected },
    )
}
