/*
 * Builds chat completion request bodies whose model, reasoning effort and system prompt come from
 * remote config. Every public builder calls getRcPromptModel first. That call fetches and
 * activates remote config, reads the base JSON under the _v2 key, overlays non-blank fields from
 * the _v3 key, then adjusts reasoning effort for gpt-5 family models. The builder then picks one
 * prompt template, wraps it as a system message, and places it before or after the caller's
 * messages. resolveModelByProvider chooses the model name. hasExamplePrompt reads the already
 * activated values without fetching.
 */
package lib.wordbit.aichat.data.model

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import lib.page.core.BaseApplication2
import lib.page.core.util.CLog
import lib.wordbit.data.data3.Item3

/**
 * chat gpt 에게 요청
 */
data class ChatRequestModel(
    val model: String = "gpt-4.1-mini",
    var messages: List<MessageModel>,
    var temperature: Double = 1.0,
    var max_tokens: Int = 2500,
    var top_p: Int = 1,
    var frequency_penalty: Int = 0,
    var presence_penalty: Int = 0,
    var stream: Boolean = true,
    var reasoningEffort: String = "",
    @Transient var previousResponseId: String? = null,
    @Transient var previousResponseMode: String? = null,
) {
    companion object {
        /**
         * Maps a model name to the lowest effort value accepted for it, for example "gpt-5.6"
         * gives "none", "gpt-6" gives "none", and "gpt-4.1" or "gpt-5-mini" give "minimal".
         */
        private fun minEffortFor(model: String): String {
            val m = model.trim()
            // The dot and the minor digits are optional, so "gpt-5-mini" matches as "gpt-5" with
            // an empty second group.
            val gptVersionRegex = Regex("gpt-(\\d+)\\.?(\\d*)", RegexOption.IGNORE_CASE)
            val gptVersion = gptVersionRegex.find(m)
            val major = gptVersion?.groupValues?.getOrNull(1)?.toIntOrNull()
            if (major != null) {
                // An empty minor group fails toIntOrNull and counts as 0, so "gpt-5" is treated as
                // 5.0 and returns "minimal".
                val minor = gptVersion.groupValues.getOrNull(2)?.toIntOrNull() ?: 0
                return if (major >= 6 || (major == 5 && minor >= 6)) {
                    "none"
                } else {
                    "minimal"
                }
            }
            // Names with no "gpt-<digits>" part, such as a Gemini model, also get "minimal".
            return "minimal"
        }

        /**
         * Provider matching ignores case; a blank model for the chosen provider, or any unknown
         * provider, yields fallbackModel. Each caller here passes gptModel as the fallback, so a
         * blank Gemini model sends the GPT model name.
         */
        private fun resolveModelByProvider(
            promptConfig: FirebasePromptModel,
            fallbackModel: String,
        ): String {
            val provider = promptConfig.aiProvider.lowercase()
            return when (provider) {
                "gemini" -> promptConfig.geminiModel.ifBlank { fallbackModel }
                "gpt" -> promptConfig.gptModel.ifBlank { fallbackModel }
                else -> fallbackModel
            }
        }

        /**
         * Always returns a model; fetch failures and a missing _v2 value fall back to previously
         * activated or default values.
         */
        private suspend fun getRcPromptModel(): FirebasePromptModel {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            withContext(Dispatchers.IO) {
                try {
                    // Builder defaults are applied, so fetchAndActivate follows the library's
                    // default fetch interval and may leave cached values in place.
                    val configSettings =
                        FirebaseRemoteConfigSettings.Builder()
                            .build()
                    remoteConfig.setConfigSettingsAsync(configSettings).await()
                    remoteConfig.fetchAndActivate().await()
                } catch (e: Throwable) {
                    // ignore fetch failures
                }
            }
            // The key suffix is the last dot-separated segment of the package name, for example
            // "a.b.c" gives "c".
            val packageName = BaseApplication2.getAppContext2().packageName
            val list = packageName.split(".")
            val appName = list[list.size - 1]
            val json = remoteConfig.getString("gpt_prompt_${appName}_v2")
            // Gson returns null for an empty string, which is what getString gives for an unknown
            // key, so that case becomes a default FirebasePromptModel.
            val currPromptModel =
                Gson().fromJson(json, FirebasePromptModel::class.java) ?: FirebasePromptModel()

            currPromptModel.apply {
                // The _v3 config is an overlay; parse errors are caught and leave the _v2 values
                // unchanged.
                val modelJson = runCatching {
                    remoteConfig.getString("gpt_prompt_${appName}_v3")
                }.getOrDefault("")
                if (modelJson.isNotBlank()) {
                    val modelConfig =
                        runCatching {
                            Gson().fromJson(modelJson, FirebaseModelConfig::class.java)
                        }.getOrNull()
                    // Only non-blank _v3 fields replace values; a blank or absent field keeps the
                    // _v2 value.
                    modelConfig?.aiProvider?.takeIf { it.isNotBlank() }?.let { aiProvider = it }
                    modelConfig?.gptModel?.takeIf { it.isNotBlank() }?.let { gptModel = it }
                    modelConfig?.geminiModel?.takeIf { it.isNotBlank() }
                        ?.let { geminiModel = it }
                    modelConfig?.reasoningEffort?.takeIf { it.isNotBlank() }?.let {
                        reasoningEffort = it
                    }
                    modelConfig?.apiKey?.takeIf { it.isNotBlank() }?.let { apiKey = it }
                    modelConfig?.stepElementPrompt?.takeIf { it.isNotBlank() }
                        ?.let { stepElementPrompt = it }
                    modelConfig?.stepWordPrompt?.takeIf { it.isNotBlank() }
                        ?.let { stepWordPrompt = it }
                    modelConfig?.stepPatternPrompt?.takeIf { it.isNotBlank() }
                        ?.let { stepPatternPrompt = it }
                    modelConfig?.stepOnePrompt?.takeIf { it.isNotBlank() }
                        ?.let { stepOnePrompt = it }
                    modelConfig?.stepContinuePrompt?.takeIf { it.isNotBlank() }
                        ?.let { stepContinuePrompt = it }
                    modelConfig?.stepExamplePrompt?.takeIf { it.isNotBlank() }
                        ?.let { stepExamplePrompt = it }
                    modelConfig?.stepChatbotOnePrompt?.takeIf { it.isNotBlank() }
                        ?.let { stepChatbotOnePrompt = it }
                    modelConfig?.stepChatbotTwoPrompt?.takeIf { it.isNotBlank() }
                        ?.let { stepChatbotTwoPrompt = it }
                }
            }

            val provider = currPromptModel.aiProvider.lowercase()
            // Runs only for non-Gemini providers whose GPT model name contains "gpt-5"; other
            // models keep the effort exactly as configured.
            if (provider != "gemini" &&
                currPromptModel.gptModel.trim().contains("gpt-5", ignoreCase = true)
            ) {
                val minEffort = minEffortFor(currPromptModel.gptModel)
                if (currPromptModel.reasoningEffort.isBlank()) {
                    currPromptModel.reasoningEffort = minEffort
                } else {
                    val normalized = currPromptModel.reasoningEffort.lowercase()
                    // Only the two lowest levels are rewritten. For example, "minimal" with
                    // "gpt-5.6" becomes "none", while "low" or "high" is kept.
                    if ((normalized == "minimal" || normalized == "none") && normalized != minEffort) {
                        currPromptModel.reasoningEffort = minEffort
                    }
                }
            }

            CLog.d(
                "AI_PROXY",
                "rc model config: provider=${currPromptModel.aiProvider} " +
                    "model=${currPromptModel.gptModel} effort=${currPromptModel.reasoningEffort}",
            )

            return currPromptModel
        }

        /**
         * gpt 한테 질문시 messageModel 을 생성
         */
        suspend fun getAiChatbotOnePrompt(messageModels: List<MessageModel>): ChatRequestModel {
            // The system prompt is appended after the caller's messages, so it is the last message
            // sent.
            val currPromptModel = getRcPromptModel()
            val promptData = currPromptModel.stepChatbotOnePrompt
            val system = MessageModel(role = "system", content = promptData)
            val prompt = arrayListOf<MessageModel>()
            prompt.add(system)

            return ChatRequestModel(
                model =
                    resolveModelByProvider(
                        currPromptModel,
                        currPromptModel.gptModel,
                    ),
                messages = messageModels + prompt,
                reasoningEffort = currPromptModel.reasoningEffort,
            )
        }

        /**
         * promptBuilder receives the raw stepChatbotTwoPrompt template and returns the final
         * system text. Here the system message comes first, before the caller's messages.
         */
        suspend fun getAiChatbotTwoPrompt(
            promptBuilder: (String) -> String,
            messageModels: List<MessageModel>,
        ): ChatRequestModel {
            val currPromptModel = getRcPromptModel()
            val promptData = promptBuilder(currPromptModel.stepChatbotTwoPrompt)
            val system = MessageModel(role = "system", content = promptData)
            return ChatRequestModel(
                model =
                    resolveModelByProvider(
                        currPromptModel,
                        currPromptModel.gptModel,
                    ),
                messages = listOf(system) + messageModels,
                reasoningEffort = currPromptModel.reasoningEffort,
            )
        }

        /**
         * lastList is not read. The request holds only the new question followed by the continue
         * system prompt.
         */
        suspend fun getContinuePrompt(
            question: String,
            lastList: List<MessageModel>,
        ): ChatRequestModel {
            val currPromptModel = getRcPromptModel()
            val promptData = currPromptModel.stepContinuePrompt
            val system = MessageModel(role = "system", content = promptData.toString())
            val prompt = arrayListOf<MessageModel>()
            prompt.add(MessageModel(role = "user", content = question))
            prompt.add(system)

            return ChatRequestModel(
                model =
                    resolveModelByProvider(
                        currPromptModel,
                        currPromptModel.gptModel,
                    ),
                messages = prompt,
                reasoningEffort = currPromptModel.reasoningEffort,
            )
        }

        /**
         * The request carries the user question first and then the example system prompt. Other
         * request fields keep their defaults, including stream = true.
         */
        suspend fun getExamplePrompt(question: String): ChatRequestModel {
            val currPromptModel = getRcPromptModel()
            val promptData = currPromptModel.stepExamplePrompt
            val system = MessageModel(role = "system", content = promptData.toString())
            CLog.d("DEVTAG_0621", "promptData = $promptData")
            val prompt = arrayListOf<MessageModel>()
            prompt.add(MessageModel(role = "user", content = question))
            prompt.add(system)

            return ChatRequestModel(
                model =
                    resolveModelByProvider(
                        currPromptModel,
                        currPromptModel.gptModel,
                    ),
                messages = prompt,
                reasoningEffort = currPromptModel.reasoningEffort,
            )
        }

        /**
         * The prompt template is chosen by item type. Any other type gets an empty system message.
         */
        suspend fun getStepOnePrompt(
            question: String,
            type: Item3.TYPE,
        ): ChatRequestModel {
            val currPromptModel = getRcPromptModel()

            val promptData =
                when (type) {
                    Item3.TYPE.ELEMENTRY -> currPromptModel.stepElementPrompt
                    Item3.TYPE.WORD -> currPromptModel.stepWordPrompt
                    Item3.TYPE.SENTENCE -> currPromptModel.stepOnePrompt
                    Item3.TYPE.PATTERN -> currPromptModel.stepPatternPrompt
                    else -> ""
                }

            val system = MessageModel(role = "system", content = promptData.toString())
            CLog.d("DEVTAG_0621", "promptData = $promptData")
            val prompt = arrayListOf<MessageModel>()
            prompt.add(MessageModel(role = "user", content = question))
            prompt.add(system)

            return ChatRequestModel(
                model =
                    resolveModelByProvider(
                        currPromptModel,
                        currPromptModel.gptModel,
                    ),
                messages = prompt,
                reasoningEffort = currPromptModel.reasoningEffort,
            )
        }

        /**
         * Non-suspending and does no fetch, so it sees only values already activated, for example
         * by an earlier getRcPromptModel call.
         */
        fun hasExamplePrompt(): Boolean {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val packageName = BaseApplication2.getAppContext2().packageName
            val list = packageName.split(".")
            val appName = list[list.size - 1]
            val modelPromptData =
                runCatching {
                    Gson().fromJson(
                        remoteConfig.getString("gpt_prompt_${appName}_v3"),
                        FirebaseModelConfig::class.java,
                    )
                }.getOrNull()

            // A non-blank example prompt in _v3 wins. Unparseable _v3 JSON becomes null here and
            // falls through to the _v2 check.
            if (!modelPromptData?.stepExamplePrompt.isNullOrBlank()) {
                val existsFromV3 = !modelPromptData?.stepExamplePrompt.isNullOrBlank()
                if (existsFromV3) {
                    return true
                }
            }

            // Falls back to the _v2 config. A parse failure or a missing field makes this source
            // count as absent.
            val promptJson = remoteConfig.getString("gpt_prompt_${appName}_v2")
            val promptData =
                runCatching {
                    Gson().fromJson(
                        promptJson,
                        FirebasePromptModel::class.java,
                    )
                }.getOrNull()

            val existsFromV2 = !promptData?.stepExamplePrompt.isNullOrBlank()
            if (existsFromV2) {
                return true
            }

            // False only when neither remote config key holds a non-blank example prompt.
            return false
        }
    }
}
