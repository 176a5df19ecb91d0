/*
 * Puts each streamed, styled chat response into the fragment's main text view as it arrives.
 */
package lib.wordbit.aichat.ui

import android.text.SpannableStringBuilder
import kotlinx.coroutines.flow.FlowCollector

class ObserveChatResponseCollector(private val fragment: ResponseGptFragment) :
    FlowCollector<SpannableStringBuilder> {
    override suspend fun emit(value: SpannableStringBuilder) {
        // Empty values are dropped, so the text already shown stays put.
        if (value.isEmpty()) return

        fragment.binding.txtMain.text = value
    }
}
