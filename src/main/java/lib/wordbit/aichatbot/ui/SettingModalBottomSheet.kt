/*
 * Declares a stateless singleton that kotlinx.serialization can encode and decode.
 */
package lib.wordbit.aichatbot.ui

import kotlinx.serialization.Serializable

@Serializable
data object SettingModalBottomSheet
