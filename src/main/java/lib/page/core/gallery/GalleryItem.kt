/*
 * Mutable holder for an image URL and an edit flag, compared by value so two items with the same
 * URL and flag count as equal in collections.
 */
package lib.page.core.gallery

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class GalleryItem {
    var url : String = ""
    var isEdit : Boolean = false

    /**
     * Because `url` and `isEdit` are mutable and both feed `hashCode`, changing either after
     * adding the item to a hash-based set or map leaves it under its old hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalleryItem) return false

        if (url != other.url) return false
        if (isEdit != other.isEdit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + isEdit.hashCode()
        return result
    }

    override fun toString(): String {
        return "GalleryItem(url=$url, isEdit=$isEdit)"
    }


}
