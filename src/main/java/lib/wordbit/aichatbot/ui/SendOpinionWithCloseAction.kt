/*
 * Builds a one-time ChatBotWorker job and enqueues it with WorkManager, passing the current
 * situation's fields and an opinion string made from the rating code and the chosen options.
 */
package lib.wordbit.aichatbot.ui

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import lib.page.core.BaseApplication2
import lib.wordbit.aichatbot.util.ChatBotWorker
import org.orbitmvi.orbit.syntax.Syntax

class SendOpinionWithCloseAction(
    private val opinion: SettingViewModel.Opinion,
    private val list: List<String>,
) {
    operator fun invoke(syntax: Syntax<AiChatState, AiChatSideEffect>) = with(syntax) {
        // Report maps to an empty code, so its content is only the options part.
        val opt = when (opinion) {
            SettingViewModel.Opinion.Report -> ""
            SettingViewModel.Opinion.Bad -> "1"
            SettingViewModel.Opinion.Good -> "2"
        }
        // Empty entries are dropped, so ["a", "", "b"] gives ": a, b", and a list with no
        // non-empty entries still gives ": ".
        val options = list.filter { it.isNotEmpty() }.joinToString(prefix = ": ")
        val content = "$opt$options"
        // A situation must be selected in state, because a null value throws NullPointerException
        // here.
        val situation = state.situation!!
        val data = Data.Builder()
            .putBoolean("isSituation", true)
            .putLong("id", situation.id)
            .putString("title", situation.title)
            .putString("role", situation.role)
            .putString("question", situation.question)
            .putString("recommend", situation.recommend)
            .putString("opinion", content)
            .build()
        val request = OneTimeWorkRequest.Builder(ChatBotWorker::class.java)
            .setInputData(data)
            .build()
        // This call only queues the work, and invoke returns without waiting for the worker to
        // run.
        WorkManager.getInstance(BaseApplication2.getContext()).enqueue(request)
    }
}
