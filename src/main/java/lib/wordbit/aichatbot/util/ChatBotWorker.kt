/*
 * Records one "ai_chat" event through EventRecordStore from a WorkManager job's input data. The
 * current tone and level from the chat settings repository are read first and attached to the
 * event. The isSituation flag picks between a situation event and a chat event, each copying its
 * own set of input keys into a Bundle.
 */
package lib.wordbit.aichatbot.util

import android.content.Context
import androidx.core.os.bundleOf
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.flow.first
import lib.page.core.util.EventRecordStore
import lib.wordbit.aichatbot.data.preferences.ChatSettingsPreferencesRepository

class ChatBotWorker(val appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        val settingRepository = ChatSettingsPreferencesRepository(appContext)
        // first() suspends until the settings flow emits, then keeps only that single snapshot for
        // this run.
        val settings = settingRepository.settingsFlow.first()
        if (inputData.getBoolean("isSituation", false)) {
            // A missing "id" key yields the string "-1" rather than failing; missing string inputs
            // likewise become empty strings.
            val situationId = inputData.getLong("id", -1).toString()

            bundleOf(
                "kind" to "situation",
                "situation_id" to situationId,
                "title" to (inputData.getString("title") ?: ""),
                "role" to (inputData.getString("role") ?: ""),
                "question" to (inputData.getString("question") ?: ""),
                "recommend" to (inputData.getString("recommend") ?: ""),
                "opinion" to (inputData.getString("opinion") ?: ""),
                "chat_type" to (inputData.getString("type") ?: ""),
                "setting_tone" to settings.tone.toString(),
                "setting_level" to settings.level.toString(),
            ).let { params ->
                EventRecordStore.record("ai_chat", params, 4000)
            }
        } else {
            // Here "id" is the chat id, while the situation id comes from the separate
            // "situationId" key, also defaulting to -1.
            val chatId = inputData.getLong("id", -1).toString()
            val situationId = inputData.getLong("situationId", -1)
            bundleOf(
                "kind" to "chat",
                "situation_id" to situationId.toString(),
                "chat_id" to chatId,
                "question" to (inputData.getString("question") ?: ""),
                "user_side" to (inputData.getString("userSideChat") ?: ""),
                "ai_side" to (inputData.getString("aiSideChat") ?: ""),
                "recommend" to (inputData.getString("recommend") ?: ""),
                "user_response" to (inputData.getString("original") ?: ""),
                "setting_tone" to settings.tone.toString(),
                "setting_level" to settings.level.toString(),
            ).let { params ->
                EventRecordStore.record("ai_chat", params, 4000)
            }
        }

        // Success is reported whenever recording returns without throwing.
        return Result.success()
    }
}
