/*
 * A callback that packs an item id, its toggleable part, the sentence source and an optional
 * force-update flag into a ToggleInfo intent and forwards it.
 */
package lib.wordbit.aichatbot.ui

import lib.wordbit.aichatbot.data.ui.SentenceSource
import lib.wordbit.aichatbot.data.ui.Toggleable

class ToggleInfoSender(private val onIntent: (AiChatIntent) -> Unit) :
    (String, Toggleable, SentenceSource, Boolean?) -> Unit {
    override fun invoke(id: String, toggleable: Toggleable, sentenceSource: SentenceSource, forceUpdate: Boolean?) {
        onIntent(AiChatIntent.ToggleInfo(id, toggleable, sentenceSource, forceUpdate))
    }
}
