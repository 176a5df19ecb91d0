/*
 * Calls SmartFrameAdapter's private setFrameUI and updateUI through reflection. Binding a frame on
 * an adapter whose FragmentActivity is already destroyed must return null. With a listener set, it
 * must also report a message starting with "Frame error"; with none set, it must not throw. A
 * frame model with an empty frameId makes updateUI report NO FRAME exactly once.
 */
package com.lorrera.adapters

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.lorrera.manager.MediationAdListener
import com.lorrera.sdk.loader.MMAdData
import com.lorrera.sdk.models.AdDataFrameModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A frame that cannot be built (its binding throws, or its frameId is unknown) is one failed load. */
@RunWith(RobolectricTestRunner::class)
class SmartFrameAdapterTest {
    /**
     * The frame model has an id and a logo file name, and every other field is empty.
     */
    private val frame = AdDataFrameModel("FB_FRB_001", "", "", "logo.png", "", "", "", "", "", "", "", "", "", "", ArrayList())

    /**
     * invoke returns whatever setFrameUI returns. An exception thrown inside it would surface as
     * InvocationTargetException and fail the test.
     */
    private fun bind(adapter: SmartFrameAdapter): Any? =
        SmartFrameAdapter::class.java.getDeclaredMethod("setFrameUI", AdDataFrameModel::class.java)
            .apply { isAccessible = true }.invoke(adapter, frame)

    private fun adapterOfDestroyedActivity(): SmartFrameAdapter {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val adapter = SmartFrameAdapter(controller.get(), "exid", "unit-1", "zone-1", "N", null, MMAdData(), false)
        // The adapter is created while the activity is live, and the activity is destroyed
        // afterwards, before any binding.
        controller.pause().stop().destroy()
        return adapter
    }

    @Test
    fun failedBindingIsReportedOrDroppedWithoutAListener() {
        var failure: String? = null
        val heard = adapterOfDestroyedActivity()
        heard.setAdListener(object : MediationAdListener {
            override fun onAdLoaded() {}
            override fun onAdFailedToLoad(message: String?) { failure = message }
        })
        assertNull(bind(heard))
        assertEquals(true, failure?.startsWith("Frame error"))

        assertNull(bind(adapterOfDestroyedActivity()))
    }

    @Test
    fun unknownFrameIsReportedOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = SmartFrameAdapter(activity, "exid", "unit-1", "zone-1", "N", null, MMAdData(), false)
        val failures = mutableListOf<String?>()
        adapter.setAdListener(object : MediationAdListener {
            override fun onAdLoaded() {}
            override fun onAdFailedToLoad(message: String?) { failures += message }
        })
        val unknown = AdDataFrameModel("", "", "", "", "", "", "", "", "", "", "", "", "", "", ArrayList())
        SmartFrameAdapter::class.java.getDeclaredMethod("updateUI", AdDataFrameModel::class.java)
            .apply { isAccessible = true }.invoke(adapter, unknown)
        shadowOf(Looper.getMainLooper()).idle()

        // The list must hold exactly one entry, so a second report, even one delivered by the
        // looper run, fails the test.
        assertEquals(listOf("NO FRAME"), failures)
    }
}
