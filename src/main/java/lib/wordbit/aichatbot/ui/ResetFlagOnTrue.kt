/*
 * Clears the flag through setStateValue, but only when value is true.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.runtime.MutableState

suspend fun resetFlagOnTrue(value: Boolean, flag: MutableState<Boolean>) {
    if (value) setStateValue(flag, false)
}
