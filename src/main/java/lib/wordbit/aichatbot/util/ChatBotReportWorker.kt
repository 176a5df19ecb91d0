/*
 * Background work that records one chatbot feedback event. It reads a stored counter and builds a
 * bundle tagged "report" with the next index. It copies in any non-empty report, bad and good
 * inputs and records the bundle under ai_chat. Only then does it save the incremented counter, and
 * it always returns success.
 */
package lib.wordbit.aichatbot.util

import android.content.Context
import android.os.Bundle
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventRecordStore

internal class ChatBotReportWorker(val appContext: Context, workerParams: WorkerParameters): CoroutineWorker(appContext, workerParams)
{
    override suspend fun doWork(): Result {
        // On the first run the stored value defaults to 0, so that event carries report_idx "1".
        val reportTime = SharedPreferenceManager.getInt("ai_chat_bot_report_time", 0)

        val bundle = Bundle()
        bundle.putString("kind", "report")
        bundle.putString("report_idx",  (reportTime + 1).toString())

        // Missing or empty inputs are left out of the bundle rather than sent blank.
        inputData.getString("report")?.takeIf { it.isNotEmpty() }?.let {
            bundle.putString("report", it )
        }

        inputData.getString("bad")?.takeIf { it.isNotEmpty() }?.let {
            bundle.putString("bad", it )
        }

        inputData.getString("good")?.takeIf { it.isNotEmpty() }?.let {
            bundle.putString("good", it )
        }

        EventRecordStore.record("ai_chat", bundle, 4000)
        SharedPreferenceManager.putInt2("ai_chat_bot_report_time", reportTime + 1)

        return Result.success()
    }
}
