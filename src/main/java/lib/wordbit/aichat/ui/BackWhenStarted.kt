/*
 * Logs the back-button event, then steps back once the fragment's view lifecycle is at least
 * STARTED.
 */
package lib.wordbit.aichat.ui

import androidx.lifecycle.withStarted

import lib.page.core.util.EventLogger

private suspend fun ResponseGptFragment.backWhenStarted() {
    viewLifecycleOwner.lifecycle.withStarted {
        EventLogger.sendEventLog("ai_click_response_back_btn")
        val fm = parentFragmentManager
        // Two or more back-stack entries pop one; zero or one finishes the activity.
        if (fm.backStackEntryCount > 1) fm.popBackStack() else requireActivity().finish()
    }
}
