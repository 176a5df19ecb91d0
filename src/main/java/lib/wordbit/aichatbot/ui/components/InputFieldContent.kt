/*
 * Decoration content for a text field: it shows a hint while situationState is empty, then the
 * field itself.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import lib.wordbit.R

/**
 * 입력값이 비어 있으면 힌트를 함께 보여주는 입력 필드 내용
 */
class InputFieldContent(
    private val situationState: MutableState<String>
) {
    @Composable
    fun renderInputField(innerTextField: @Composable () -> Unit) {
        // The hint disappears once any character is entered, whitespace included.
        if (situationState.value.isEmpty()) {
            Text(stringResource(R.string.txt_ai_chat_input_hint_text), color = Color(0xFF8F96A1))
        }
        innerTextField()
    }
}
