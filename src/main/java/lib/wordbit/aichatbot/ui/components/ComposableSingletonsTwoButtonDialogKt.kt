/*
 * Holds one lambda that shows the two-button dialog set up to confirm deleting all chat history,
 * with its title, message and button labels as fixed Korean strings.
 */
@file:Suppress("ktlint:standard:function-naming")

package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.Composable

/**
 * The message contains a newline, so the dialog shows it on two lines.
 */
object ComposableSingletonsTwoButtonDialogKt {
    // 삭제 확인 다이얼로그
    val deleteDialogLambda: @Composable () -> Unit =
        {
            TwoButtonDialog(
                title = "채팅 기록 삭제",
                content = "채팅 기록을 모두 삭제하시겠습니까?\n이 작업은 되돌릴 수 없습니다.",
                dismissText = "취소",
                confirmText = "삭제",
                onDismiss = {
                },
                onConfirm = {
                },
            )
        }
}
