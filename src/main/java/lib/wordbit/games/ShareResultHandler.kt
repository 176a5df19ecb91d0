/*
 * On a successful share, records it in the view model and then sends Unit on
 * showShareSuccessDialog to request the dialog. A false result does nothing.
 */
package lib.wordbit.games

internal suspend fun LeaderBoardActivity.handleShareResult(isSuccess: Boolean) {
    if (isSuccess) {
        viewModel.onShareSuccess()
        showShareSuccessDialog.send(Unit)
    }
}
