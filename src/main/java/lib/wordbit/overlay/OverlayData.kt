/*
 * Holds one overlay entry: item id, version, enable flag, and optional content, image and button
 * text.
 */
package lib.wordbit.overlay

data class OverlayData(
    val itemId : Int,

    val content : String?,

    val itemVer : Int,

    val enable : Boolean,

    val img : String?,

    val button : String?

)
