/*
 * Declares a field-less singleton that kotlinx.serialization can encode and decode.
 */
package lib.wordbit.hanja.ui

import kotlinx.serialization.Serializable

@Serializable
object CategoryListScreen
