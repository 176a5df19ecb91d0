package lib.page.core.util

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.awaitCancellation
import lib.page.core.events.BannerControlEvent
import org.greenrobot.eventbus.EventBus

/**
 * Pauses the host activity's banner from the dialog fragment's creation until it is destroyed,
 * then starts it again (unless the host is finishing). Used by the dialog fragment bases.
 */
internal fun DialogFragment.pauseBannerWhileCreated() {
    launchWithViewLifecycle(Lifecycle.State.CREATED) {
        val host = activity ?: return@launchWithViewLifecycle
        EventBus.getDefault().post(BannerControlEvent(host, BannerControlEvent.Companion.BannerStatus.BANNER_PAUSE))
        try {
            awaitCancellation()
        } finally {
            if (!host.isFinishing && !host.isDestroyed) {
                EventBus.getDefault().post(BannerControlEvent(host, BannerControlEvent.Companion.BannerStatus.BANNER_START))
            }
        }
    }
}
