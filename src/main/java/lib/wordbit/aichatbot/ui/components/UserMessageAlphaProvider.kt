/*
 * Maps a boolean state to an alpha on each call: 0.6 when true, otherwise 1.0.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.State

class UserMessageAlphaProvider(
    private val state: State<Boolean>
) : Function0<Float> {
    override fun invoke(): Float {
        return if (state.value) 0.6f else 1.0f
    }
}
