/*
 * Turns root-screen UI events into one-shot Orbit side effects: going back, switching between the
 * Category and My tabs, and handing back a chosen category. No intent here changes the state.
 */
package lib.wordbit.hanja.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import lib.page.core.util.EventLogger
import lib.wordbit.category.SelectCategoryResult
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class RootViewModel : ViewModel(), ContainerHost<RootViewModel.State, RootViewModel.SideEffect> {
    data class State(
        val text: String = "",
    )

    /**
     * The onCreate block is empty, so the container starts from the default State and runs nothing
     * on creation.
     */
    override val container: Container<State, SideEffect> = container(initialState = State(), onCreate = { })

    sealed class SideEffect {
        data class NavigateToTopLevelNavigation(val topLevelNavigation: TopLevelNavigation) : SideEffect()
        data class SetResultAndFinish(val selectCategoryResult: SelectCategoryResult) : SideEffect()

        object NavigateToBack : SideEffect()
    }

    fun onClickBack() = intent {
        postSideEffect(SideEffect.NavigateToBack)
    }

    fun onClickTopLevelNavigation(topLevelNavigation: TopLevelNavigation) = intent {
        when (topLevelNavigation) {
            // Each tab sends its own analytics event before the navigation side effect is posted.
            TopLevelNavigation.Category -> EventLogger.sendEventLog("category_click_tab_category")
            TopLevelNavigation.My -> EventLogger.sendEventLog("category_click_tab_my")
        }
        postSideEffect(SideEffect.NavigateToTopLevelNavigation(topLevelNavigation))
    }

    /**
     * The selected category is passed to the observer inside SetResultAndFinish and is not kept in
     * state.
     */
    fun onSubmitSelectCategoryResult(selectCategoryResult: SelectCategoryResult) = intent {
        postSideEffect(SideEffect.SetResultAndFinish(selectCategoryResult))
    }
}
