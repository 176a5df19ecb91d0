/*
 * Hands out the host activity's default ViewModel factory each time it is invoked.
 */
package lib.page.core.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    /**
     * The fragment must be attached at call time, or requireActivity throws.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
