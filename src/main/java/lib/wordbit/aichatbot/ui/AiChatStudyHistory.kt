package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lib.wordbit.R
import lib.wordbit.aichatbot.data.ui.StudyHistory

/** Title row of the study-history sheet. */
@Composable
fun AiChatStudyHistoryHeader() {
    Text(
        text = stringResource(R.string.txt_ai_chat_study_bottomsheet_list_top),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp),
        color = Color(0xFF0A1928),
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp
    )
}

/** Shown in the sheet when nothing has been studied yet. */
@Composable
fun AiChatStudyHistoryEmpty() {
    Text(
        text = stringResource(R.string.txt_ai_chat_study_bottomsheet_empty),
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        color = Color(0xFF6B7A89),
        fontSize = 14.sp
    )
}

/** Space under the last card so it clears the input bar. */
@Composable
fun AiChatStudyHistoryFooter() {
    Spacer(modifier = Modifier.height(80.dp))
}

/**
 * One studied card: the word and its meanings. A tap speaks the word.
 */
@Composable
fun AiChatHistoryItem(
    item: StudyHistory,
    shouldAnimateDescription: Boolean,
    onSpeakClicked: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSpeakClicked(item.content) }
            .padding(horizontal = 20.dp, vertical = 8.dp)
    ) {
        Text(text = item.content, color = Color(0xFF0A1928), fontWeight = FontWeight.Bold, fontSize = 15.sp)
        Text(text = item.meaning.joinToString(", "), color = Color(0xFF4A5A69), fontSize = 13.sp)
    }
}
