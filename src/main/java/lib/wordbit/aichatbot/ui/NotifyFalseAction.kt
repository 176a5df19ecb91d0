/*
 * A no-argument callback object that always reports false to onResult.
 */
package lib.wordbit.aichatbot.ui

class NotifyFalseAction(private val onResult: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onResult(false)
    }
}
