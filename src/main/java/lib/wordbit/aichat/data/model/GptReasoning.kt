/*
 * Holds a reasoning effort setting, which defaults to "medium" when omitted.
 */
package lib.wordbit.aichat.data.model

data class GptReasoning(val effort: String = "medium")
