package lib.wordbit.aichatbot.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/**
 * The chat's input bar: a text field, a button that opens the study sheet and a send button. While
 * the AI answers, the field is locked and a spinner stands in for the send button.
 */
@Composable
fun ChatInputField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onSend: () -> Unit,
    onExpand: () -> Unit,
    canEdit: Boolean,
    showLoading: Boolean,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextButton(onClick = onExpand) { Text("+") }
        TextField(
            modifier = Modifier.weight(1f),
            value = value,
            onValueChange = onValueChange,
            enabled = canEdit,
            singleLine = true
        )
        if (showLoading) {
            CircularProgressIndicator(modifier = Modifier.padding(8.dp).size(24.dp))
        } else {
            TextButton(onClick = onSend, enabled = canEdit && value.text.isNotBlank()) { Text("Send") }
        }
    }
}
