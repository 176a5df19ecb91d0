/*
 * Shows a full-width dialog for editing fit-situation settings. It copies the passed
 * FitSituationSettings into local editable state and hands those holders, with onIntent and
 * onDismiss, to FitSituationDialogContent. A ConstraintLayout places the content above a
 * bottom-anchored section that holds a divider, and ConstrainDialogTop ties the content's bottom
 * to that section's top. While showAlert is true, a separate AlertDialog takes a free-text
 * situation, appends it to the shared list and makes it the selected topic. The state is
 * remembered without keys, so a new fitSituationSettings passed while the dialog stays composed
 * does not reset it.
 */
package lib.wordbit.aichatbot.ui.components

import lib.wordbit.aichatbot.ui.AiChatIntent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import lib.wordbit.aichatbot.data.preferences.FitSituationSettings

/**
 * 適合状況設定ダイアログ: 学習履歴の参照やシチュエーションの入力を設定する。
 *
 * @param fitSituationSettings 初期設定値（学習履歴設定・シチュエーション・付加情報）
 * @param onDismiss ダイアログを閉じるときのコールバック
 * @param onIntent ダイアログ内の操作を通知するコールバック
 * @param modifier ダイアログ本体へ適用する Modifier
 */
@Composable
fun FitSituationDialog(
    fitSituationSettings: FitSituationSettings,
    onDismiss: () -> Unit,
    onIntent: (AiChatIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    // 状態の初期化（適用済み値をダイアログ内の編集用 State に引き継ぐ）
    val analyzeLearnHistory = remember { mutableStateOf(fitSituationSettings.analyzeLearnHistory) }
    // Each value is read from the settings only on first composition, and later edits go into
    // these holders.
    val analyzeFavorites = remember { mutableStateOf(fitSituationSettings.analyzeFavorites) }
    val topicState = remember { mutableStateOf(fitSituationSettings.selectedTopic) }
    val additionalInfoState = remember { mutableStateOf(fitSituationSettings.additionalInfo) }
    val showAlert = remember { mutableStateOf(false) }
    // The situation list starts empty regardless of the settings, and the alert below only ever
    // appends to it.
    val situationList = remember { mutableStateOf(emptyList<String>()) }
    // Holds text typed inside the content and is passed down as inputTextState.
    val situationInputText = remember { mutableStateOf("") }

    // With usePlatformDefaultWidth set to false, fillMaxWidth below spans the window instead of
    // the platform dialog width, and both a back press and an outside tap call onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        ConstraintLayout(modifier = modifier.fillMaxWidth()) {
            // dialogBodySwitcher is created here so that ConstrainDialogTop can link the content's
            // bottom to its top.
            val (contentRef, dialogBodySwitcher) = createRefs()

            FitSituationDialogContent(
                modifier = Modifier.constrainAs(contentRef, ConstrainDialogTop(dialogBodySwitcher)),
                analyzeLearnHistoryState = analyzeLearnHistory,
                analyzeFavoritesState = analyzeFavorites,
                selectedTopicState = topicState,
                itemListState = situationList,
                inputTextState = situationInputText,
                additionalInfoState = additionalInfoState,
                settings = fitSituationSettings,
                onIntent = onIntent,
                onDismiss = onDismiss
            )

            // Only start, end and bottom are linked, so this section sits at the bottom and its
            // height follows the divider.
            ConstraintLayout(
                modifier = Modifier.constrainAs(dialogBodySwitcher) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
            ) {
                val dividerRef = createRef()
                // ConstrainFillParent stretches the divider across the nested layout's width.
                HorizontalDivider(modifier = Modifier.constrainAs(dividerRef, ConstrainFillParent))
            }
        }
    }

    // The alert is composed outside the Dialog, as its own window, and only while showAlert holds
    // true.
    if (showAlert.value) {
        // Because it is remembered inside this branch, the typed text is dropped when the alert
        // closes and starts empty when it reopens.
        val alertInputText = remember { mutableStateOf("") }
        AlertDialog(
            containerColor = Color(0xFF1A1A1A),
            onDismissRequest = { showAlert.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        if (!alertInputText.value.isBlank()) {
                            // Empty or whitespace-only input is ignored and the alert stays open.
                            // For example, a list of ["A"] plus "B" becomes a new list ["A","B"],
                            // which triggers recomposition, and a duplicate entry is appended
                            // again.
                            situationList.value = situationList.value + alertInputText.value
                            topicState.value = alertInputText.value
                            alertInputText.value = ""
                            showAlert.value = false
                        }
                    }
                ) {
                    Text(text = "確認")
                }
            },
            dismissButton = {
                TextButton(onClick = { showAlert.value = false }) {
                    // Cancel closes the alert without touching the list or the topic.
                    Text(text = "Cancel")
                }
            },
            title = { Text(text = "自己入力") },
            text = {
                OutlinedTextField(
                    value = alertInputText.value,
                    onValueChange = { alertInputText.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(text = "シチュエーションを入力") },
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = Color.White,
                        unfocusedTextColor = Color.White,
                        focusedContainerColor = Color(0xFF2D2D2D),
                        unfocusedContainerColor = Color(0xFF2D2D2D),
                        focusedBorderColor = Color(0xFF4A90E2),
                        unfocusedBorderColor = Color.Gray
                    )
                )
            }
        )
    }
}
