/*
 * Serializable singleton with no fields; its type alone identifies it.
 */
package lib.wordbit.aichatbot.ui

import kotlinx.serialization.Serializable

@Serializable
data object SortOrderBottomSheet
