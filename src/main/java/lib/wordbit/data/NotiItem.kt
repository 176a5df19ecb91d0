/*
 * Bundles a type, an id, two texts and image resources; only smallImageResource can be reassigned,
 * and it defaults to null.
 */
package lib.wordbit.data

data class NotiItem(
    val notiType: Int,
    val itemId: Int,
    val mainContent: String,
    val subContent: String,
    val bigImageResource: Int,
    var smallImageResource: Int? = null
)
