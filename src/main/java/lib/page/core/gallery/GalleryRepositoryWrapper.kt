/*
 * Binds a fixed `Context` to a `GalleryRepository`, so callers can request albums and paged images
 * without passing the context each time.
 */
package lib.page.core.gallery

import android.content.Context
import android.os.Handler

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class GalleryRepositoryWrapper(private val context: Context, private val galleryRepository: GalleryRepository) {
    /**
     * A getter rather than a stored value: every read calls the repository again.
     */
    val albums get() = galleryRepository.getAlbums(context)

    fun observeBucket(bucketId: Long?, handler: Handler) = galleryRepository.getPagedImages(context, bucketId, handler)
}
