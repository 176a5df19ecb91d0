package lib.wordbit.aichat.data.model

/**
 * The overrides read from the remote config key gpt_prompt_<app>_v3; a null field keeps the v2 value.
 */
data class FirebaseModelConfig(
    val aiProvider: String? = null,
    val gptModel: String? = null,
    val geminiModel: String? = null,
    val reasoningEffort: String? = null,
    val apiKey: String? = null,
    val stepElementPrompt: String? = null,
    val stepWordPrompt: String? = null,
    val stepPatternPrompt: String? = null,
    val stepOnePrompt: String? = null,
    val stepContinuePrompt: String? = null,
    val stepExamplePrompt: String? = null,
    val stepChatbotOnePrompt: String? = null,
    val stepChatbotTwoPrompt: String? = null,
)
