/*
 * Builds a text field decoration lambda that reads the message through a State-held provider each
 * time it runs, so the hint follows the current text. The inner field is always drawn, after the
 * optional hint.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import lib.wordbit.R

// Decoration box that shows a hint while the message is empty
fun InnerTextFieldDecorator(messageProviderState: State<() -> String>): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    if (messageProviderState.value.invoke().isEmpty()) {
        // Copies the ambient text style and overrides colour, size, weight, line height and letter
        // spacing for the hint only.
        Text(
            text = stringResource(R.string.txt_ai_input_hint_text),
            style = LocalTextStyle.current.copy(
                color = Color(0XFF8F96A1),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp,
                letterSpacing = (-0.01).em
            )
        )
    }
    innerTextField()
}
