/*
 * Passes each command from the controller's channel to emitPair, along with the scope and
 * fragment, while the owner's lifecycle is at least started.
 */
package lib.wordbit

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun BaseItemController.collectItems(scope: CoroutineScope, owner: LifecycleOwner, fragment: Fragment) {
    // Collection stops when the lifecycle drops below started, but the channel stays open, so
    // unread commands wait there for the next collection.
    this.commandChannel.receiveAsFlow().flowWithLifecycle(owner.lifecycle).collect { command ->
        this.emitPair(scope, command, fragment)
    }
}
