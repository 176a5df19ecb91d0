/*
 * Shape of the ai_config JSON; flags absent from the JSON default to false.
 */
package lib.wordbit.aichatbot.util

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AiConfig(
@SerialName("chat_enable") val chatEnable: Boolean = false,
@SerialName("explain_enable") val explainEnable: Boolean = false,
)
