/*
 * Pauses banners while this nested bottom sheet is alive and restarts them when its
 * lifecycle-bound coroutine is cancelled, posting each change as a BannerControlEvent on the
 * default EventBus. If a banner-controlling dialog already sits in the same fragment manager, the
 * sheet posts nothing. dismissWithOutBannerStart can suppress the restart for one dismissal.
 */
package lib.page.core.util

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.awaitCancellation
import lib.page.core.BaseActivity2
import lib.page.core.events.BannerControlEvent
import org.greenrobot.eventbus.EventBus

/**
 * BaseCoreNestedBottomSheetDialog
 *
 * @description: 나중에 출력된 뷰 위에 Dialog 출력시 사용.
 *
 */
@Suppress("unused")
open class BaseCoreNestedBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Read in the finally block of the coroutine started in onCreate; when true, the BANNER_START
     * post is skipped for that dismissal.
     */
    private var suppressBannerStart = false
    /**
     * True if any fragment in the parent fragment manager is an instance of one of the three
     * banner-controlling dialog classes; that sibling then owns banner state.
     */
    private fun hasBannerControllingSibling(): Boolean {
        val controllingRoots = listOf(
            BaseCoreDialog::class.java,
            BaseCoreBottomSheetDialog::class.java,
            BaseCoreDialogFragment::class.java,
        )
        return controllingRoots.any { controllerClass ->
            parentFragmentManager.fragments.any { fragment ->
                controllerClass.isInstance(fragment)
            }
        }
    }

    private fun postBannerControl(
        activity: BaseActivity2?,
        status: BannerControlEvent.Companion.BannerStatus,
    ) {
        if (activity == null) return
        // Only a START is dropped for a finishing or destroyed activity; a PAUSE is still posted.
        if (status == BannerControlEvent.Companion.BannerStatus.BANNER_START &&
            (activity.isFinishing || activity.isDestroyed)
        ) {
            return
        }
        EventBus.getDefault().post(BannerControlEvent(activity, status))
    }

    fun dismissWithOutBannerStart() {
        // Must be set before dismiss() so the finally block, which runs once the coroutine is
        // cancelled, already sees it.
        suppressBannerStart = true
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lifecycleOwner = this
        lifecycleOwner.launchWithViewLifecycle(Lifecycle.State.CREATED) {
            // Any exception while reading the activity or fragment manager becomes null, and a
            // null parent makes both posts no-ops.
            val parent = runCatching {
                (activity as? BaseActivity2)?.takeUnless { hasBannerControllingSibling() }
            }.getOrNull()
            // Cleared before pausing, so only a dismissWithOutBannerStart call made after this
            // point suppresses the restart.
            suppressBannerStart = false
            postBannerControl(parent, BannerControlEvent.Companion.BannerStatus.BANNER_PAUSE)
            try {
                // Suspends until the lifecycle scope is cancelled.
                awaitCancellation()
            } finally {
                if (!suppressBannerStart) {
                    postBannerControl(parent, BannerControlEvent.Companion.BannerStatus.BANNER_START)
                }
            }
        }
    }

}
