package lib.wordbit.category

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lib.page.core.EachTestsPreferences
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Picking categories on the category tab: a category toggles alone and its group header follows
 * (all, some, none); a checked header drops its whole group.
 */
@RunWith(RobolectricTestRunner::class)
class SelectCategoryViewModelTest {
    @Before
    fun setUp() {
        EachTestsPreferences.use()
    }

    private fun normal(id: Int, selected: Boolean) = Category.Normal(selected, 100, id, "c$id", 10, null, 0)

    @Test
    fun headerFollowsItsGroup() = runBlocking {
        val model = SelectCategoryViewModel()
        // the screen's collector: each click also sends the count animation
        val sink = launch { model.event.collect {} }
        val header = Category.Header(100, "group", TriState.Checked, 2)
        model._state.value = model._state.value.copy(categories = listOf(header, normal(1, true), normal(2, true)))

        onClickCategoryBody(normal(1, true), model)
        var rows = model._state.value.categories
        assertEquals(TriState.Indeterminate, (rows[0] as Category.Header).state)
        assertEquals(false, (rows[1] as Category.Normal).selected)

        onClickHeaderBody(rows[0] as Category.Header, model)
        rows = model._state.value.categories
        assertEquals(TriState.Checked, (rows[0] as Category.Header).state)

        onClickHeaderBody(rows[0] as Category.Header, model)
        rows = model._state.value.categories
        assertEquals(TriState.Unchecked, (rows[0] as Category.Header).state)
        assertEquals(listOf(false, false), rows.filterIsInstance<Category.Normal>().map { it.selected })
        sink.cancel()
    }
}
