/*
 * Counts the given image URIs by returning the list size.
 */
package lib.wordbit.games

suspend fun countImageUris(uris: List<String>): Int {
    return uris.size
}
