/*
 * Watches the fragment's view lifecycle owner while the fragment is started and hands each new
 * owner to collectOwner.
 */
package lib.wordbit

import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn

internal suspend fun CoroutineScope.observeViewLifecycle(fragment: Fragment, controller: BaseItemController) {
    fragment
        .viewLifecycleOwnerLiveData
        .asFlow()
        .flowWithLifecycle(fragment.lifecycle)
        .stateIn(this)
        .collectLatest { owner ->
            controller.collectOwner(owner, fragment)
        }
}
