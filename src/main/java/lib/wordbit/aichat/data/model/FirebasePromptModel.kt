package lib.wordbit.aichat.data.model

/**
 * The prompt settings read from the remote config key gpt_prompt_<app>_v2; a missing field stays "".
 */
data class FirebasePromptModel(
    var aiProvider: String = "",
    var gptModel: String = "",
    var geminiModel: String = "",
    var reasoningEffort: String = "",
    var apiKey: String = "",
    var stepElementPrompt: String = "",
    var stepWordPrompt: String = "",
    var stepPatternPrompt: String = "",
    var stepOnePrompt: String = "",
    var stepContinuePrompt: String = "",
    var stepExamplePrompt: String = "",
    var stepChatbotOnePrompt: String = "",
    var stepChatbotTwoPrompt: String = "",
)
