package lib.wordbit.games

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

/** The background images of this list in turn (emitBackgroundImageUris); an empty list gives none. */
internal fun ArrayList<String>.loadImageUriFlow(scope: CoroutineScope): Flow<String> =
    flow<String?> { emitBackgroundImageUris(this@loadImageUriFlow, scope, this) }.filterNotNull()

internal fun ArrayList<String>.imageUriFlow(scope: CoroutineScope): Flow<String> = loadImageUriFlow(scope)
