/*
 * Renders a topic chip label: white in Roboto Bold when selected, gray in Roboto Medium otherwise.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import lib.wordbit.R

class TopicLabelContent(
    private val label: String,
    private val selected: Boolean
) {
    @Composable
    operator fun invoke() {
        // Both fonts come from app font resources, so a change in selection swaps the typeface as
        // well as the color.
        Text(
            text = label,
            color = if (selected) Color.White else Color.Gray,
            fontFamily = if (selected) FontFamily(Font(R.font.roboto_bold)) else FontFamily(
                Font(R.font.roboto_medium)
            )
        )
    }
}
