/*
 * Returns a copy of a base text style whose font weight and color come from two Compose states,
 * read anew on every invocation.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

class CustomChipTextStyle(
    private val style: TextStyle,
    private val fontWeightState: State<Int>,
    private val colorState: State<Color>
) : () -> TextStyle {
    /**
     * A weight state of 700 yields FontWeight(700); FontWeight rejects values outside 1 to 1000.
     */
    override fun invoke(): TextStyle {
        return style.copy(
            fontWeight = FontWeight(fontWeightState.value),
            color = colorState.value,
        )
    }
}
