/*
 * Immutable screen state. The ViewModel replaces it through copy() on each change.
 */
package lib.wordbit.aiselect

data class UiState(
    val loading: Boolean = false,
    val text: String = "",
    val error: String? = null,
)
