/*
 * Declares MyListScreen as a serializable singleton with no properties.
 */
package lib.wordbit.hanja.ui

import kotlinx.serialization.Serializable

@Serializable
object MyListScreen
