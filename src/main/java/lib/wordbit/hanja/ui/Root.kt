/*
 * Parameterless serializable singleton; its one instance serializes with no fields.
 */
package lib.wordbit.hanja.ui

import kotlinx.serialization.Serializable

@Serializable
object Root
