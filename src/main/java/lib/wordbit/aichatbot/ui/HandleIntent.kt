/*
 * Carries out one settings-screen intent for the Orbit view model. Back navigation becomes a side
 * effect, and a toggle flips one stored chat flag. An opinion is queued as background work and
 * confirmed with a toast. The model passed in supplies the settings repository and the string
 * loader.
 */
package lib.wordbit.aichatbot.ui

import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import lib.page.core.BaseApplication2
import lib.wordbit.R
import lib.wordbit.aichatbot.util.ChatBotReportWorker
import org.orbitmvi.orbit.syntax.Syntax

suspend fun handleIntent(
    syntax: Syntax<SettingViewModel.State, SettingViewModel.SideEffect>,
    intent: SettingViewModel.Intent,
    model: SettingViewModel
) {
    when (intent) {
        is SettingViewModel.Intent.PopBackStack -> {
            syntax.postSideEffect(sideEffect = SettingViewModel.SideEffect.PopBackStack)
        }

        is SettingViewModel.Intent.ToggleChatSetting -> {
            // The update gets the current settings and stores a copy with exactly one flag
            // inverted; for Translation, true becomes false and the other flags stay as they were.
            model.chatSettingsPreferencesRepository.update {
                when (intent.property) {
                    SettingViewModel.ChatSettingProperty.Pronunciation ->
                        it.copy(alwaysShowPronunciation = !it.alwaysShowPronunciation)

                    SettingViewModel.ChatSettingProperty.Translation ->
                        it.copy(alwaysShowTranslation = !it.alwaysShowTranslation)

                    SettingViewModel.ChatSettingProperty.Info ->
                        it.copy(alwaysShowInfo = !it.alwaysShowInfo)
                }
            }
        }

        is SettingViewModel.Intent.SendOpinion -> {
            // The input data holds a single entry whose key names the opinion and whose value is
            // the user's text, so the opinion kind travels in the key.
            val data = workDataOf(
                when (intent.opinion) {
                    SettingViewModel.Opinion.Good -> "good" to intent.text
                    SettingViewModel.Opinion.Bad -> "bad" to intent.text
                    SettingViewModel.Opinion.Report -> "report" to intent.text
                }
            )

            val workRequest: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<ChatBotReportWorker>()
                    .setInputData(data)
                    .build()

            WorkManager
                .getInstance(BaseApplication2.appContext2)
                .enqueue(workRequest)

            // The toast is posted right after enqueueing, without waiting for the worker to run.
            syntax.postSideEffect(
                sideEffect = SettingViewModel.SideEffect.ShowToast(
                    message = model.getStringUseCase.loadString(R.string.txt_ai_chat_report_success)
                )
            )
        }

    }
}
