/*
 * Fragment base that counts a page view on each resume, keyed by the concrete class's simple name,
 * and ties a pager page counter to the view's lifetime.
 */
package lib.page.core

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import lib.page.core.util.CLog
import lib.page.core.util.ViewExtensions

abstract class BaseFragment : Fragment() {
    open val countsAsPageView: Boolean = true

    override fun onDestroyView() {
        ViewExtensions.unregisterPagerPageCounter(view)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        CLog.d("BaseFragment::onResume::$this")

        // The hosting activity can suppress counting through its intent; a host that is not a
        // BaseActivity2 never suppresses it.
        if ((activity as? BaseActivity2)?.getSkipPageCountByIntent() == true) {
            return
        }

        if (countsAsPageView) {
            ViewExtensions.increasePageCount(this.javaClass.getSimpleName())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewExtensions.registerPagerPageCounter(view)
    }
}
