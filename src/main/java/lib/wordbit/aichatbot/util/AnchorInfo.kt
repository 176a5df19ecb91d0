/*
 * Pairs an on-screen position with a size, and gives the class value equality, a hash and a text
 * form built from both fields.
 */
package lib.wordbit.aichatbot.util

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class AnchorInfo(
    val position: IntOffset,
    val size: IntSize
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnchorInfo) return false

        if (position != other.position) return false
        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        var result = position.hashCode()
        // The hash combines both fields, so anchors that are equal under equals also share a hash
        // code.
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnchorInfo(position=$position, size=$size)"
    }
}
