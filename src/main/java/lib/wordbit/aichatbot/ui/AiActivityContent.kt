package lib.wordbit.aichatbot.ui

import androidx.compose.runtime.Composable

/**
 * Content of AiActivity's compose view: the chat screen with its dialogs and destinations.
 */
@Composable
fun aiActivityContentLegacy() {
    AiChatScreen()
}
