/*
 * Finishes the host activity once the fragment's view lifecycle reaches at least STARTED.
 */
package lib.wordbit.aichat.ui

import androidx.lifecycle.withStarted

private suspend fun ResponseGptFragment.finishWhenStarted() {
    viewLifecycleOwner.lifecycle.withStarted { requireActivity().finish() }
}
