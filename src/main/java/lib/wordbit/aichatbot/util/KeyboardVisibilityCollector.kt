/*
 * Sets the produceState value to each visibility value the flow emits.
 */
package lib.wordbit.aichatbot.util

import androidx.compose.runtime.ProduceStateScope

import kotlinx.coroutines.flow.FlowCollector

internal class KeyboardVisibilityCollector(private val scope: ProduceStateScope<Boolean>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        scope.value = value
    }
}
