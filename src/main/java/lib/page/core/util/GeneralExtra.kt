/*
 * Holds string key-value pairs, empty by default, compared by value as a data class.
 */
package lib.page.core.util

data class GeneralExtra(
    val map: Map<String, String> = mapOf()
)
