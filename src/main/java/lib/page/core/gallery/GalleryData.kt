/*
 * Room entity for one stored gallery image URL; a unique index rejects duplicate URLs, and `id` is
 * assigned on insert.
 */
package lib.page.core.gallery

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(indices = [Index(value = ["url"], unique = true) ])
@StabilityInferred(parameters = 0)
data class GalleryData(
    val url : String = "",
    val insertTime : Long = System.currentTimeMillis(),
) {
    /**
     * Declared outside the constructor, so data-class equality ignores it; 0 marks an unsaved row.
     */
    @PrimaryKey(autoGenerate = true) var id = 0
}
