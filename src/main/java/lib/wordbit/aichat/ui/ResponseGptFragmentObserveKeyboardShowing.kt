/*
 * Feeds the flow into the keyboard collector, suspending until the flow ends.
 */
package lib.wordbit.aichat.ui

import kotlinx.coroutines.flow.Flow

suspend fun ResponseGptFragment.collectKeyboardShowing(globalLayout: Flow<Boolean>) {
    globalLayout.collect(ObserveKeyboardShowingCollector(this))
}
