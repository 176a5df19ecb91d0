package lib.page.core.gallery

/**
 * One album of the device's images: a MediaStore bucket (id 0 is the "total" album of every image),
 * with its image count and its newest image, which stands for the album.
 */
data class AlbumItem(
    val id: Long,
    val name: String,
    var size: Int = 0,
    val thumbnailUri: String = "",
) {
    val representUrl: String get() = thumbnailUri
}
