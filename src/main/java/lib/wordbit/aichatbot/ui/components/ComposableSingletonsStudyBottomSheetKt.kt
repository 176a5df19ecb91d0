/*
 * Holds composable lambdas for the study bottom sheet: header close and collapse icons, a
 * word-count line, an empty-state message, a spacer, one study card built from fixed values, and a
 * full sheet layout. The lambdas with a LazyItemScope receiver fit lazy-list item slots, and the
 * others take no receiver. The full sheet layout repeats the count line and empty message with its
 * own sizing instead of reusing the item lambdas. The lambdas share no state, and both count texts
 * format the same string with the fixed argument 10.
 */
@file:Suppress("ktlint:standard:function-naming")

package lib.wordbit.aichatbot.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.persistentListOf

import lib.wordbit.R
import lib.wordbit.aichatbot.data.ui.StudyHistory

/**
 * The close icon here is tinted solid white, unlike the 16dp semi-transparent one in the tutor
 * bubble. The standalone collapse icon uses a custom tint, while the collapse icon inside the
 * sheet header is black.
 */
object ComposableSingletonsStudyBottomSheetKt {
    // 헤더 - 닫기 아이콘
    val closeIconLambda: @Composable () -> Unit =
        {
            Icon(
                Icons.Default.Close,
                contentDescription = "닫기",
                tint = Color.White,
            )
        }

    // 접기 아이콘
    val arrowDownIconLambda: @Composable () -> Unit =
        {
            Icon(
                Icons.Default.KeyboardArrowDown,
                contentDescription = "접기",
                tint = Color(0xFF888A64),
            )
        }

    // 학습 필요한 단어 개수 텍스트
    val studyCountLambda: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = stringResource(R.string.txt_ai_chat_study_bottomsheet_list_count, 10),
                color = Color.Gray,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(4.dp))
        }

    // 빈 상태 메시지
    val emptyStateLambda: @Composable LazyItemScope.() -> Unit =
        {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(32.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The Box fills the width and centers the message, while the 32dp padding on every
                // side gives it room. The box's height follows the text.
                Text(
                    text = stringResource(R.string.txt_ai_chat_study_bottomsheet_empty),
                    color = Color.Gray,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

    // 스페이서
    val spacerLambda: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(16.dp))
        }

    // StudyCard 아이템
    val historyItemLambda: @Composable () -> Unit =
        {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(Color(0xFF0A1928))
                        .padding(16.dp),
            ) {
                // The card gets a StudyHistory built from fixed values: id 1, content "content"
                // and a persistent list holding one meaning. Because nothing here varies, it
                // always shows the same card.
                StudyCardItem(
                    studyHistory =
                        StudyHistory(
                            id = 1,
                            content = "content",
                            meaning = persistentListOf("meaning"),
                        ),
                )
            }
        }

    // 바텀시트 콘텐츠
    val sheetContentLambda: @Composable () -> Unit =
        {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(Color.White),
                horizontalAlignment = Alignment.Start,
            ) {
                // 상단 영역
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The 28dp icon uses the same blue as the confirm text in the fit-situation
                    // dialog.
                    Icon(
                        painter = painterResource(R.drawable.ic_noti_interval),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = Color(0xFF4A90E2),
                    )
                    // Spacer with size(12dp) sets both width and height to 12dp, but inside this
                    // Row only its width matters, as the gap between the icon and the title.
                    Spacer(modifier = Modifier.size(12.dp))
                    // weight(1f) gives the title all the width left after the icon, the gap and
                    // the button, which pushes the collapse button to the end of the row.
                    Text(
                        text = stringResource(R.string.txt_ai_chat_study_bottomsheet_list_top),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.titleLarge,
                        color = Color.Black,
                    )
                    IconButton(onClick = { }) {
                        // This icon is tinted black so it shows on the white sheet. That differs
                        // from the custom tint of the standalone collapse icon lambda.
                        Icon(
                            Icons.Default.KeyboardArrowDown,
                            contentDescription = "접기",
                            tint = Color.Black,
                        )
                    }
                }

                // This uses the same string and fixed count argument 10 as the count item lambda.
                // Here it is padded 20dp horizontally and 8dp vertically instead of being framed
                // by 14dp and 4dp spacers.
                Text(
                    text = stringResource(R.string.txt_ai_chat_study_bottomsheet_list_count, 10),
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                    color = Color.Gray,
                    style = MaterialTheme.typography.bodyMedium,
                )

                // This adds 8dp to the count text's own 8dp bottom padding, so 16dp separates the
                // text from the empty box.
                Spacer(modifier = Modifier.height(8.dp))

                // 빈 상태 메시지
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(200.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Unlike the empty-state item lambda, this box has a fixed 200dp height, so
                    // the message sits centered in a reserved area whatever the text's size.
                    Text(
                        text = stringResource(R.string.txt_ai_chat_study_bottomsheet_empty),
                        color = Color.Gray,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
}
