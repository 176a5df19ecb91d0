/*
 * Declares a generic interface with two non-null type parameters and no members.
 */
package lib.wordbit.utils

@Suppress("UNUSED_PARAMETER")
interface ContainerHost<S: Any, E: Any>
