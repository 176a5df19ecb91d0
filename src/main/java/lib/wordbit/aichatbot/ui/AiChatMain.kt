/*
 * Declares a stateless singleton that kotlinx.serialization can encode, with no property values.
 */
package lib.wordbit.aichatbot.ui

import kotlinx.serialization.Serializable

@Serializable
data object AiChatMain
