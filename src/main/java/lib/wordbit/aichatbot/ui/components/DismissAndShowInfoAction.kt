package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.MutableState
import lib.wordbit.aichatbot.data.ui.SentenceSource
import lib.wordbit.aichatbot.data.ui.Toggleable

/**
 * No-arg callback that clears [visible] first, then passes [sentence] to
 * [onInfo] with [Toggleable.Info] and [SentenceSource.User].
 *
 * @property onInfo Callback receiving the info request.
 * @property sentence Text passed to [onInfo].
 * @property visible Flag set to `false` before [onInfo] runs.
 */
class DismissAndShowInfoAction(
    private val onInfo: (String, Toggleable, SentenceSource, Alternate?) -> Unit,
    private val sentence: String,
    private val visible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        dismissAndInvoke()
    }

    /**
     * Sets [visible] to `false`, then calls [onInfo].
     */
    private fun dismissAndInvoke() {
        // Visibility is cleared before the callback, so anything [onInfo] opens or reads sees the
        // flag already false rather than the old value.
        visible.value = false
        // Same arguments as ShowInfoAction; only the prior dismissal differs.
        onInfo(sentence, Toggleable.Info, SentenceSource.User, null)
    }
}
