/*
 * Asks the host activity to add a new QuestionHistoryFragment under the tag
 * "QuestionHistoryFragment", and only when that host is an AiChatActivity or an AiExplainActivity.
 */
package lib.wordbit.aichat.ui

import lib.wordbit.aichat.AiChatActivity
import lib.wordbit.aichat.AiExplainActivity

private fun ResponseGptFragment.showQuestionHistory() {
    // Each branch smart-casts the activity to reach that type's addFragment with the same tag,
    // class and new instance; any other host reaches the empty else and nothing is shown.
    requireActivity().let { activity ->
        when (activity) {
            is AiChatActivity -> {
                activity.addFragment(
                    "QuestionHistoryFragment",
                    QuestionHistoryFragment::class.java,
                    QuestionHistoryFragment.newInstance()
                )
            }
            is AiExplainActivity -> {
                activity.addFragment(
                    "QuestionHistoryFragment",
                    QuestionHistoryFragment::class.java,
                    QuestionHistoryFragment.newInstance()
                )
            }
            else -> {}
        }
    }
}
