/*
 * Waits for the fragment's first view lifecycle owner and sends PlayAnimation into the web
 * interface channel from that owner's main-thread scope, suspending until the send finishes.
 */
package lib.wordbit.learning.inner

import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

internal suspend fun observePlayAnimation(fragment: HanjaFragment, wi: HanjaFragment.WebInterface) =
    fragment.viewLifecycleOwnerLiveData.asFlow()
        .first()?.let {
            it.lifecycleScope.launch(Dispatchers.Main) {
                wi.channel.send(HanjaFragment.Event.PlayAnimation)
            }
            .join()
        }
