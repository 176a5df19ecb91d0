/*
 * Returns the host activity's ViewModelStore, so ViewModels created through it are shared at
 * activity scope.
 */
package lib.page.core.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
