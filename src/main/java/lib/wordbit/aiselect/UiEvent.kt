/*
 * One-shot events. Close carries whether the user confirmed and the chosen string.
 */
package lib.wordbit.aiselect

sealed class UiEvent {
    data class Close(val confirmed: Boolean, val payload: String? = null) : UiEvent()
}
