/*
 * Draws a two-tab hanja category screen, Category and My, and ends the activity when a pick is
 * made. The selected tab is local Compose state, but tab clicks go to the model, and only its
 * NavigateToTopLevelNavigation side effect changes the tab. Both lists send their pick to
 * onSubmitSelectCategoryResult, and a SetResultAndFinish side effect returns that result to the
 * caller. HanjaCategoryList loads every category off the main thread and turns each row into a
 * study pick.
 */
package lib.wordbit.hanja.ui

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import lib.wordbit.R
import lib.wordbit.category.SelectCategoryActivity
import lib.wordbit.category.SelectCategoryResult
import lib.wordbit.data.WordBitItemManager
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * The hanja category screen: the category tab (the categories, tap to study one) and the "my"
 * tab (the learn-level lists). A pick ends the screen with the result under
 * SelectCategoryActivity.RESULT_KEY.
 */
@Composable
fun HanjaCategoryActivityScreen(model: RootViewModel) {
    // Null when the context is not an Activity; then the result and finish calls are skipped.
    val activity = LocalContext.current as? Activity
    // Held with remember, not saved state, so it starts again at Category whenever this
    // composition is rebuilt.
    var tab: TopLevelNavigation by remember { mutableStateOf(TopLevelNavigation.Category) }
    model.collectSideEffect { effect ->
        when (effect) {
            is RootViewModel.SideEffect.NavigateToTopLevelNavigation -> tab = effect.topLevelNavigation
            is RootViewModel.SideEffect.SetResultAndFinish -> activity?.apply {
                // The result travels back to the calling activity as an RESULT_OK intent extra.
                setResult(Activity.RESULT_OK, Intent().putExtra(SelectCategoryActivity.RESULT_KEY, effect.selectCategoryResult))
                finish()
            }
            RootViewModel.SideEffect.NavigateToBack -> activity?.finish()
        }
    }
    Column(Modifier.fillMaxSize()) {
        // Index 0 is the first Tab (Category), and every other value selects the second.
        TabRow(selectedTabIndex = if (tab == TopLevelNavigation.Category) 0 else 1) {
            Tab(
                selected = tab == TopLevelNavigation.Category,
                onClick = { model.onClickTopLevelNavigation(TopLevelNavigation.Category) },
                text = { Text(stringResource(R.string.category_tab_category)) },
            )
            Tab(
                selected = tab == TopLevelNavigation.My,
                onClick = { model.onClickTopLevelNavigation(TopLevelNavigation.My) },
                text = { Text(stringResource(R.string.category_tab_my)) },
            )
        }
        when (tab) {
            // Leaving the Category tab removes HanjaCategoryList from composition, so coming back
            // runs its loading effect again.
            TopLevelNavigation.Category -> HanjaCategoryList { model.onSubmitSelectCategoryResult(it) }
            TopLevelNavigation.My -> MyListScreen(onSubmitSelectCategoryResult = { model.onSubmitSelectCategoryResult(it) })
        }
    }
}

@Composable
private fun HanjaCategoryList(onSubmit: (SelectCategoryResult) -> Unit) {
    // Starts empty, so the list shows no rows until loading finishes.
    var categories by remember { mutableStateOf(emptyList<lib.wordbit.data.data3.Category3>()) }
    // Keyed on Unit, so the load runs once each time the list enters composition. The database
    // read runs on Dispatchers.IO and the result is assigned back on the composition's dispatcher.
    LaunchedEffect(Unit) {
        categories = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { WordBitItemManager.allCategories() }
    }
    LazyColumn(Modifier.fillMaxSize()) {
        // Each row submits a Study result holding only its own category id and false.
        items(categories) { category ->
            TitleWithBadge(
                title = category.title,
                badgeText = stringResource(R.string.hanja_count, category.getItemCount()),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSubmit(SelectCategoryResult.Study(listOf(category.categoryId), false)) }
                    .padding(16.dp),
            )
        }
    }
}
