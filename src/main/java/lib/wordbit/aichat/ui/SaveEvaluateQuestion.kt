/*
 * Records a rating and opinion for an AI chat answer as an "ai_chat" event, keyed by the request
 * index kept in shared preferences.
 */
package lib.wordbit.aichat.ui

import android.os.Bundle

import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventRecordStore

internal class SaveEvaluateQuestion(
    private val evaluate: Int?,
    private val opinion: String?
) {

    suspend operator fun invoke() {
        val wordId = SharedPreferenceManager.getInt("REQUEST_GPT_IDX", 0)
        CLog.d("TRACE_0902", "currentUserContentId =  ${wordId}")
        val params = Bundle().apply {
            putString("kind", "word_qa_evaluate")
            putString("request_idx", wordId.toString())
            // A null rating or opinion leaves its key out of the event.
            evaluate?.apply { putString("rating", this.toString()) }
            opinion?.apply { putString("opinion", this) }
        }
        EventRecordStore.record("ai_chat", params, 4000)
    }
}
