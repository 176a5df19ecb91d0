/*
 * Turns isHovering into an alpha: 0.6 when true and 1 when false.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.State

internal class AiMessageAlphaLambda4(
    private val isHovering: State<Boolean>
) : () -> Float {
    override fun invoke(): Float = if (isHovering.value) 0.6f else 1f
}
