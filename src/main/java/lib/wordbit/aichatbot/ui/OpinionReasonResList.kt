/*
 * Maps an opinion to the ordered string resource ids of its preset reasons: seven each for Good
 * and Bad, none for Report.
 */
package lib.wordbit.aichatbot.ui

import lib.wordbit.R

class OpinionReasonResList(private val opinion: SettingViewModel.Opinion) :
    () -> List<Int> {
    override fun invoke(): List<Int> {
        // The when covers every Opinion value without an else, so adding an enum value fails
        // compilation until a branch is added here.
        return when (opinion) {
            SettingViewModel.Opinion.Good -> listOf(
                R.string.txt_ai_chat_good_opinion_reason_1,
                R.string.txt_ai_chat_good_opinion_reason_2,
                R.string.txt_ai_chat_good_opinion_reason_3,
                R.string.txt_ai_chat_good_opinion_reason_4,
                R.string.txt_ai_chat_good_opinion_reason_5,
                R.string.txt_ai_chat_good_opinion_reason_6,
                R.string.txt_ai_chat_good_opinion_reason_7,
            )

            SettingViewModel.Opinion.Bad -> listOf(
                R.string.txt_ai_chat_bad_opinion_reason_1,
                R.string.txt_ai_chat_bad_opinion_reason_2,
                R.string.txt_ai_chat_bad_opinion_reason_3,
                R.string.txt_ai_chat_bad_opinion_reason_4,
                R.string.txt_ai_chat_bad_opinion_reason_5,
                R.string.txt_ai_chat_bad_opinion_reason_6,
                R.string.txt_ai_chat_bad_opinion_reason_7,
            )

            // Report has no preset reasons, so callers get an empty list.
            SettingViewModel.Opinion.Report -> listOf()
        }
    }
}
