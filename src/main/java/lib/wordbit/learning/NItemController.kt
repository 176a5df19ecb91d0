/*
 * Applies incoming items to an item fragment. onUpdateContent queues each item behind a mutex and
 * waits until the fragment has a view lifecycle owner. On that owner's scope it then records the
 * item as current, persists it, adds history unless the id repeats the last one, refreshes the
 * main activity's action bar and passes the item to the fragment. attachFragment must run first,
 * because every other method reads the late-initialised fragment.
 */
package lib.wordbit.learning

import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import lib.page.core.util.CLog
import lib.wordbit.AppManager
import lib.wordbit.BaseItemController
import lib.wordbit.ItemFragment
import lib.wordbit.MainActivity
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager

class NItemController : BaseItemController() {

    /**
     * Set only by attachFragment; reading it before then throws because it is lateinit.
     */
    private lateinit var mFragment: ItemFragment
    /**
     * Serialises updates: each holder keeps the lock until its inner job finishes, so updates
     * never interleave.
     */
    private val mutex = Mutex()
    override fun attachFragment(fragment: Fragment) {
        super.attachFragment(fragment)
        mFragment = fragment as ItemFragment
    }

    override fun onUpdateContent(item: Item3? ) {
        val fragment = mFragment
        // The empty handler swallows any failure of an update so it cannot crash the app.
        fragment.lifecycleScope.launch(CoroutineExceptionHandler { _, _ ->  }) {
            mutex.withLock {
                // Wait for the view lifecycle owner before touching the view
                val owner = fragment.viewLifecycleOwnerLiveData
                    .asFlow()
                    .flowWithLifecycle(fragment.lifecycle)
                    .first()
                // The first emitted owner may be null; then nothing runs and there is no job to
                // join.
                owner?.lifecycleScope?.launch(CoroutineExceptionHandler { _, _ ->  }) {
                    CLog.v("updateContent : " + item?.itemId)
                    if( item == null ) {
                        return@launch
                    }

                    currentItem = item

                    withContext(Dispatchers.IO) {
                        WordBitItemManager.updateItem(item)
                    }
                    var mode = withContext(Dispatchers.IO) {
                        AppManager.currentTab
                    }
                    // Failures other than cancellation are swallowed so the action bar and
                    // fragment still update; cancellation is rethrown to keep structured
                    // cancellation working.
                    try {
                        val prevItem = withContext(Dispatchers.IO) {
                            DataManager.getLastItemId()
                        }
                        // Example: showing item 42 twice in a row stores it once, since the second
                        // time the last stored id is already 42.
                        if( prevItem != null && prevItem == item.itemId ) {
                            CLog.w("동일항목 들어옴 History 제외")
                        } else {
                            withContext(Dispatchers.IO) {
                                // mode!! throws when no tab is set; the catch below absorbs that,
                                // so history is simply skipped.
                                DataManager.addHistory("main", mode!!, item)
                            }
                        }
                    } catch (e : Exception) {
                        if( e is CancellationException ) {
                            throw e
                        }
                    }

                    fragment.requireActivity().let {
                        if( it is MainActivity ) {
                            it.mActionBar.refresh()
                        }
                    }
                    fragment.updateContent(item)
                }?.join()
            }
        }
    }

    /**
     * Opens the dialog only when the fragment has an activity and is a LearnFragment.
     */
    override fun showCategoryDialog() {
        mFragment.activity?.let {
            if( mFragment is LearnFragment ) {
                (mFragment as LearnFragment).categoryDialogShow(true)
            }
        }
    }

    /**
     * Synchronous variant with no persistence or history; the fragment is updated only while
     * attached to an activity.
     */
    private fun updateContent(item: Item3?) {
        CLog.v("updateContent : " + item?.itemId)
        if( item == null ) {
            return
        }

        currentItem = item

        val tab = AppManager.currentTab
        mFragment?.activity?.let {
            if( it is MainActivity ) {
                it.mActionBar?.refresh()
            }
            mFragment.updateContent(currentItem)
        }
    }
}
