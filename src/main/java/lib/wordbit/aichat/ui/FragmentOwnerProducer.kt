/*
 * Supplies one fixed fragment as an owner producer, returning the same instance on every call.
 */
package lib.wordbit.aichat.ui

import androidx.fragment.app.Fragment

private class FragmentOwnerProducer(private val viewModelsFragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return viewModelsFragment
    }
}
