/*
 * On tap, sends the chosen opinion with its reasons when one is set, and otherwise dismisses with
 * true.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.runtime.snapshots.SnapshotStateSet

class SubmitOrDismissAction(
    private val opinion: SettingViewModel.Opinion?,
    private val onSend: (AiChatIntent.SendOpinionWithClose) -> Unit,
    private val selectedSet: SnapshotStateSet<String>,
    private val customOpinion: () -> String,
    private val onDismiss: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A copy of the selected texts in set order, with the typed custom text always appended
        // last, even when empty.
        if (opinion != null) {
            onSend(
                AiChatIntent.SendOpinionWithClose(
                    opinion = opinion,
                    customOpinion = selectedSet.toList() + customOpinion(),
                )
            )
        } else {
            onDismiss(true)
        }
    }
}
