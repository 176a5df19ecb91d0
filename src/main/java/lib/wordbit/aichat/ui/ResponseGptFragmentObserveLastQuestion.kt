/*
 * Shows the previous question, hiding the view when the text is blank.
 */
package lib.wordbit.aichat.ui

import androidx.core.view.isVisible

suspend fun ResponseGptFragment.showLastQuestion(lastQuestion: String) {
    binding.txtBefore.isVisible = lastQuestion.isNotBlank()
    binding.txtBefore.text = lastQuestion
}
