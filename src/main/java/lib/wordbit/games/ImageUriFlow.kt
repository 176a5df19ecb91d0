package lib.wordbit.games

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

/** The background images of this list in turn (emitBackgroundImageUris); an empty list gives none. */
internal fun ArrayList<String>.loadImageUriFlow(scope: CoroutineScope): Flow<String> =
    flow<String?> { emitBackgroundImageUris(this@loadImageUriFlow, scope, this) }.filterNotNull()

internal fun ArrayList<String>.imageUriFlow(scope: CoroutineScope): Flow<String> = loadImageUriFlow(scope)

/** The infinite game's background images (picked in its pause menu) in turn, again whenever the list changes. */
internal fun CoroutineScope.backgroundImageFlow(): Flow<String> =
    callbackFlow { watchBackgroundImageUris() }
        .map { loadImageUriList(it) }
        .flatMapLatest { flow { FlatMapLatestCollector(this@backgroundImageFlow)(this, it) } }
