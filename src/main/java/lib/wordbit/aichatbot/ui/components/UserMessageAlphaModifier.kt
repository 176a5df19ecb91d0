/*
 * Turns a boolean state into an alpha modifier by working against the Composer directly. It opens
 * a replace group and traces if tracing is active. It remembers, once per slot, a derived state
 * built from UserMessageAlphaProvider, then reads that state as a float and applies it with alpha.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

private class UserMessageAlphaModifier(
    private val state: State<Boolean>
) : Function3<Modifier, Composer, Int, Modifier> {
    private fun readFloatValue(state: State<*>): Float {
        // The derived state holds the Float from UserMessageAlphaProvider, so this Number cast
        // succeeds.
        return (state.value as Number).toFloat()
    }

    override fun invoke(composed: Modifier, composer: Composer, i: Int): Modifier {
        // This group must be closed by endReplaceGroup below. There is no early return, so every
        // path reaches it.
        composer.startReplaceGroup(-674433233)
        if (isTraceInProgress()) {
            traceEventStart(
                -674433233,
                i,
                -1,
                "lib.wordbit.aichatbot.ui.components.UserMessage.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChatMessageItem.kt:601)"
            )
        }

        // The slot is Composer.Empty only on first composition. The derived state is built once
        // there with the state passed at that time, then reused.
        var rememberedValue = composer.rememberedValue()

        if (rememberedValue == Composer.Empty) {
            rememberedValue = derivedStateOf(
                UserMessageAlphaProvider(state)
            )
            composer.updateRememberedValue(rememberedValue)
        }

        // Reading the value goes through the provider. A true state gives 0.6 and a false state
        // gives 1.0.
        val alphaValue = readFloatValue(rememberedValue as State<*>)
        val result = composed.alpha(alphaValue)

        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()

        return result
    }
}
