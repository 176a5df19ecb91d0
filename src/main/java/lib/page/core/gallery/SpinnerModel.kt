/*
 * Holds a name and an integer size, with value equality and copy.
 */
package lib.page.core.gallery

data class SpinnerModel(
    val name: String,
    val size: Int
)
