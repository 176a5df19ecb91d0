/*
 * Logs an "ai_chat" analytics event for a follow-up word question. When the stored question is
 * non-empty, it reads the saved request index, which defaults to 0, and records it with the
 * question text. A null or empty question records nothing.
 */
package lib.wordbit.aichat.ui

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventRecordStore

class ClickContinueQuestionAction(private val continueQuestion:String?)  {

    suspend operator fun invoke(scope: CoroutineScope){
        continueQuestion?.takeIf { it.isNotEmpty() }?.let { continueQuestion ->
            val requestIdx = SharedPreferenceManager.getInt("REQUEST_GPT_IDX", 0)
            EventRecordStore.record("ai_chat", Bundle().also {
                it.putString("kind", "word_qa_continue")
                it.putString("request_idx", "${requestIdx}")
                it.putString("additional_question", continueQuestion)
            }, 4000)
        }
    }
}
