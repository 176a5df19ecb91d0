/*
 * Toggles the continue field from a boolean flow, but only while the view model allows continuing.
 */
package lib.wordbit.aichat.ui

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.util.CLog

class ObserveKeyboardShowingCollector(private val fragment: ResponseGptFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // When continuing is not allowed, the field keeps whatever visibility the End event gave
        // it.
        if (!fragment.viewModel.canShowContinue.value) return

        val unreachableActions = value
        // A true value hides the field and false shows it.
        fragment.binding.fieldContinue.isVisible = !unreachableActions
        CLog.d("hasFocus", "isShow = $unreachableActions isVisible ${fragment.binding.editOpinion.isFocused}")
    }

}
