/*
 * Wraps a fragment as a producer that returns that same instance on every call.
 */
package lib.page.core.util

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
