/*
 * For one view lifecycle owner, starts command collection on the IO dispatcher in that owner's
 * scope. It then suspends until that collection ends, so the caller can cancel it.
 */
package lib.wordbit

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun BaseItemController.collectOwner(viewLifecycleOwner: LifecycleOwner?, fragment: Fragment) {
    // A null owner means the fragment has no view, so there is nothing to collect.
    viewLifecycleOwner ?: return
    val lifecycleScope = viewLifecycleOwner.lifecycleScope ?: return
    // Errors raised while collecting are ignored
    val exceptionHandler = CoroutineExceptionHandler { _, _ ->
    }
    // The job ends when the view's scope is cancelled, and only then does join return.
    lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
        this@collectOwner.collectItems(this, viewLifecycleOwner, fragment)
    }.join()
}
