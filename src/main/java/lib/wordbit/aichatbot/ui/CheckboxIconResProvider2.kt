/*
 * Returns a provider that picks the checked or unchecked checkbox drawable from the flag.
 */
package lib.wordbit.aichatbot.ui

import lib.wordbit.R

fun OpinionCheckboxIconResProvider(checked: Boolean): () -> Int = { if (checked) R.drawable.ic_ai_chatbot_checkbox_checked else R.drawable.ic_ai_chatbot_checkbox_unchecked }
