/*
 * A WorkManager job that records a single "ai_chat" event for a word question. Each run increments
 * a persisted counter and sends the new value as request_idx, along with the content id, question
 * and explanation taken from the input data. After handing the event off, it reports success. Any
 * exception is logged to Crashlytics and ends the work as failed.
 */
package lib.wordbit.aichat

import android.content.Context
import android.os.Bundle
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventRecordStore

class GptWorker (val appContext: Context, workerParams: WorkerParameters): CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {


        try {
            // When the key is absent the stored value starts at 0, so the first request is 1. A
            // stored 4 gives 5.
            val currentUserContentId = SharedPreferenceManager.getInt("REQUEST_GPT_IDX", 0) + 1
            SharedPreferenceManager.putInt2("REQUEST_GPT_IDX", currentUserContentId)
            CLog.e("GHLEE_0220", "currentUserContentId = $currentUserContentId")
            val bundle = Bundle().apply {
                putString("kind", "word_qa")
                putString("request_idx", currentUserContentId.toString())
                // Missing input values are sent as empty strings.
                putString("content_id", inputData.getString("content_id") ?: "")
                putString("question", inputData.getString("question") ?: "")
                putString("explanation", inputData.getString("explanation") ?: "")
            }
            EventRecordStore.record("ai_chat", bundle, 4000)


            // Success does not depend on any result from record.
            return Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            // Failure ends this work without a retry.
            return Result.failure()
        }
    }
}
