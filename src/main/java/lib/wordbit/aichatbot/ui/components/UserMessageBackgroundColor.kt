/*
 * Builds the user message background colour on each call: a light blue at 0.7 alpha, lowered to
 * 0.6 alpha when the state is true.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

class UserMessageBackgroundColor(
    private val state: State<Boolean>
) : Function0<Color> {
    override fun invoke(): Color {
        val color = Color(0xFFEDF7FF).copy(alpha = 0.7f)
        return if (state.value) {
            color.copy(alpha = 0.6f)
        } else {
            color.copy()
        }
    }
}
