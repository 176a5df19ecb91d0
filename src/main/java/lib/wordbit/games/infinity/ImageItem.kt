/*
 * Each item is either a camera entry holding permission state or a selectable image identified by
 * a URI string.
 */
package lib.wordbit.games.infinity

sealed class ImageItem {
    data class Camera(var hasCameraPermission: Boolean) : ImageItem()
    data class Image(var uri: String, var isSelected: Boolean) : ImageItem()
}
