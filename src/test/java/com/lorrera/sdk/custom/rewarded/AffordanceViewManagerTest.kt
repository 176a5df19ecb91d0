/*
 * Shows a reward badge through the AffordanceViewManager singleton in a screen's layout, destroys
 * that screen without detaching the badge, then checks through a weak reference that the screen
 * can be collected.
 */
package com.lorrera.sdk.custom.rewarded

import android.app.Activity
import android.view.Gravity
import android.widget.LinearLayout
import com.lorrera.sdk.models.reward.MWRewardBannerModel
import java.lang.ref.WeakReference
import org.json.JSONObject
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A badge shown on a screen that closes without detach does not keep that screen. */
@RunWith(RobolectricTestRunner::class)
class AffordanceViewManagerTest {
    /**
     * Kept in its own method so the controller and layout go out of scope on return, leaving only
     * the weak reference and whatever the manager still holds pointing at the screen.
     */
    private fun showOnAScreenThenClose(): WeakReference<Activity> {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val container = LinearLayout(controller.get())
        controller.get().setContentView(container)
        val model = MWRewardBannerModel(JSONObject("""{"rewardAvailable":"false","rewardPoint":"500","rewardPointUnit":"pt"}"""))
        AffordanceViewManager.getInstance().show(container, model, Gravity.TOP or Gravity.END, 4)
        controller.pause().stop().destroy()
        return WeakReference(controller.get())
    }

    @Test
    fun closedScreenIsReleased() {
        val screen = showOnAScreenThenClose()
        // System.gc() is only a request to the JVM, so it is retried up to 20 times with a 20 ms
        // pause, about 400 ms at most, stopping once the reference clears.
        repeat(20) {
            if (screen.get() != null) {
                System.gc()
                Thread.sleep(20)
            }
        }

        assertNull(screen.get())
    }
}
