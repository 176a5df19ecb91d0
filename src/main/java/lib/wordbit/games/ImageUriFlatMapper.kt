/*
 * Forwards everything that imageUriFlow, built from the given URI list with the held scope, emits
 * into the receiving flow collector.
 */
package lib.wordbit.games

import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ImageUriFlatMapper(private val scope: CoroutineScope) {
    suspend fun FlowCollector<String>.transformImageUris(uris: ArrayList<String>) {
        emitAll(uris.imageUriFlow(scope))
    }
}
