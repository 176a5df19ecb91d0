package lib.wordbit.aichatbot.ui.components

import lib.wordbit.aichatbot.data.ui.SentenceSource
import lib.wordbit.aichatbot.data.ui.Toggleable

/**
 * No-arg callback that passes [sentence] to [onInfo] with [Toggleable.Info],
 * [SentenceSource.User] and a null last argument.
 *
 * @property onInfo Callback receiving the info request.
 * @property sentence Text passed to [onInfo].
 */
class ShowInfoAction(
    private val onInfo: (String, Toggleable, SentenceSource, Alternate?) -> Unit,
    private val sentence: String,
) : () -> Unit {
    override fun invoke() {
        invokeWithUserInfo()
    }

    /**
     * Forwards to [onInfo] with [SentenceSource.User] and null alternate.
     */
    private fun invokeWithUserInfo() {
        // The alternate is always null here, so any receiver of a user-sourced info request must
        // accept a missing alternate.
        onInfo(sentence, Toggleable.Info, SentenceSource.User, null)
    }
}
