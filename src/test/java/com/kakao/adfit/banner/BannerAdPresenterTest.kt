/*
 * Checks BannerAdPresenter's teardown. After one ad is requested and rendered, destroy is called
 * twice and another request is made. The view must have been released once and must not have
 * rendered a second ad. A fake BannerAdView2 counts renderAd and release calls and reports itself
 * attached, visible and 320 by 50, while the ViewableTracker does nothing.
 */
package com.kakao.adfit.banner

import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.util.Size
import com.kakao.adfit.ads.ba.BannerAd2
import com.kakao.adfit.common.AdPayload
import com.kakao.adfit.ui.Disposable
import com.kakao.adfit.ui.ViewableTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BannerAdPresenterTest {
    private class View : BannerAdView2 {
        var released = 0
        var rendered = 0
        override val context: Context = RuntimeEnvironment.getApplication()
        override val isVisible = true
        override fun isAttached() = true
        override fun isWindowVisible() = true
        override fun getVisibleRect() = Rect()
        override fun getViewSize() = Size(320, 50)
        override fun getName() = "banner"
        override fun renderAd(ad: BannerAd2) { rendered++ }
        override fun renderPayload(payload: AdPayload, delay: Long) {}
        override fun getRenderDelay() = 0L
        override fun release() { released++ }
    }

    private val tracker = object : ViewableTracker {
        override fun setTracking(tracking: Boolean) {}
        // The returned Disposable has an empty body, so unsubscribing from the visibility ratio
        // has no effect.
        override fun observeVisibilityRatio(observer: (Float) -> Unit) = Disposable {}
    }

    @Test
    fun destroyedPresenterTearsDownOnceAndRendersNoLaterAd() {
        val view = View()
        val presenter = BannerAdPresenter(view, viewableTracker = tracker)
        // The ad unit id is set on the presenter's config before the first request.
        presenter.getConfig().adUnitId = "unit-1"
        presenter.requestAd()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, view.rendered)

        presenter.destroy()
        // The second destroy checks that teardown does not run again; the release count must stay
        // at 1.
        presenter.destroy()
        presenter.requestAd()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, view.released)
        assertEquals(1, view.rendered)
    }
}
