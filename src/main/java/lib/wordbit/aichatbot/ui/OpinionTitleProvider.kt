/*
 * Maps an opinion to the string resource id of its reason-prompt title when invoked.
 */
package lib.wordbit.aichatbot.ui

import lib.wordbit.R

class OpinionTitleProvider(
    private val opinion: SettingViewModel.Opinion
) :  () -> Int {
    override fun invoke(): Int {
        // Report falls to the else branch and gets the good-opinion title.
        return when(opinion) {
            SettingViewModel.Opinion.Bad -> R.string.txt_ai_chat_bad_opinion_reason_title
            SettingViewModel.Opinion.Good -> R.string.txt_ai_chat_good_opinion_reason_title
            else -> R.string.txt_ai_chat_good_opinion_reason_title
        }
    }
}
