package lib.page.core

import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Compose dispatches its coroutines and frames through one dispatcher for the whole process. The
 * host drops the main looper's pending messages between tests, so a test that ends while a Compose
 * screen still has a dispatch or a frame scheduled leaves that dispatcher waiting for it for good:
 * every later Compose screen in the run stands still (no recomposition, no pager scroll, no
 * effects). close() ends the screen and lets its last scheduled work run before the test ends.
 */
object ComposeScreens {
    fun close(screen: ActivityController<*>) {
        screen.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }
}
