/*
 * Runs the app's screens with served configs. servedConfigs starts ConfigStandIn, fetches and
 * activates Remote Config, waits for the ad SDK and raises the page count. Each test then drives a
 * screen and polls with idleUntil until an ad loads or shows. After each test, clear() reopens the
 * click gate and clears the URL properties, the loaded-ad map and the banner and rectangle
 * handlers.
 */
package lib.page.core.ad

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import lib.page.core.AdfullFetchModel
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication
import lib.page.core.EachTestsPreferences
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.rectangle.RectAdIdHandler
import lib.page.core.config.InterstitialAdConfig
import lib.page.core.connection.AdData
import lib.page.core.util.ClickGate
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.ViewExtensions
import lib.page.core.weather.WeatherActivity
import lib.wordbit.MainActivity
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.setting.general.scale.vocab.VocabSizeActivity
import lib.wordbit.utils.TagsHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.config.ConfigStandIn
import standin.weather.WeatherStandIn
import java.util.concurrent.TimeUnit

/** The ads of the app's screens with the configs the config server serves: full-screen, banner, rectangle, the quiz result's native ad, APS and PubMatic. */
@RunWith(RobolectricTestRunner::class)
class ScreenAdsTest {

    /**
     * A minimal screen with an empty FrameLayout, used both to load and to show full-screen ads.
     */
    class Screen : BaseActivity2() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this))
        }
    }

    @After
    fun clear() {
        ClickGate.open()
        // Clears the two URL system properties so a later test does not read values this one left.
        listOf("remote.config.url", "adcms.url").forEach { System.clearProperty(it) }
        // adMap is shared and keyed by ad action. Left filled, it would give a later test an ad
        // that is already loaded.
        BaseApplication.adMap.clear()
        BannerIdHandler.getInstance().clearAdTypes()
        RectAdIdHandler.getInstance().stopFetch()
        RectAdIdHandler.getInstance().setAdData(AdData())
    }

    /** Idles the main looper (and the background threads' time) until the condition holds. */
    private fun idleUntil(condition: () -> Boolean) {
        // At most 200 rounds of 100 ms looper time plus 25 ms of real sleep, about 5 s of wall
        // time, before the final assert fails.
        for (i in 0 until 200) {
            if (condition()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // The real sleep gives background threads time to deliver their results, which idling
            // the main looper alone does not.
            Thread.sleep(25)
        }
        assertTrue(condition())
    }

    private fun servedConfigs() {
        EachTestsPreferences.use()
        ConfigStandIn.start()
        val fetch = FirebaseRemoteConfig.getInstance().fetchAndActivate()
        idleUntil { fetch.isComplete }
        // the app's own start initialises the ad SDK a moment after it starts
        idleUntil { MobileAds.isInitialized() }
        // past the first pages, after which the full-screen ads may show
        SharedPreferenceManager.putInt2(ViewExtensions.PAGE_COUNT, 100)
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun theFontScreensAdLoadsByItselfAndShowsOnBackThenTheScreenClosesAndTheNextWaits() {
        DataTestSetup.start()
        servedConfigs()
        val screen = Robolectric.buildActivity(VocabSizeActivity::class.java).setup().get()

        // This screen's ad is stored under the empty action key. Waiting for it to load makes the
        // back press show the ad, and the screen stays open.
        idleUntil { BaseApplication.adMap[""]?.adFullDialog?.adModule?.isLoaded() == true }
        screen.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()

        // single() also checks that exactly one shown dialog holds the "AdMob ad" text.
        val ad = ShadowDialog.getShownDialogs().single { "AdMob ad" in texts(it.window!!.decorView) }
        assertTrue(ad.isShowing)
        assertFalse(screen.isFinishing)

        // Closing the ad through its Close button is what finishes the screen, so the back press
        // took effect only after the ad closed.
        views(ad.window!!.decorView).filterIsInstance<Button>().single { it.text.toString() == "Close" }.performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(screen.isFinishing)
        // the next full-screen ad waits for the served page count again
        assertEquals(0, SharedPreferenceManager.getInt(ViewExtensions.PAGE_COUNT, -1))
        assertFalse(ViewExtensions.isAdShowEnable())
    }

    @Test
    fun aFreshInstallLoadsTheServedBannerOnTheMainScreenAndTheRectangleOnTheWeatherScreen() {
        WeatherStandIn.start()
        servedConfigs()
        SharedPreferenceManager.putBoolean2("tutorial_complete", true)
        // a fresh install holds no ad CMS data
        BannerIdHandler.getInstance().clearAdTypes()
        RectAdIdHandler.getInstance().setAdData(AdData())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits until the served defaults give each handler one unit: banner_admob for the banner
        // strip and rect_admob for the rectangle.
        idleUntil { BannerIdHandler.getInstance().mRollingList == listOf("banner_admob") && RectAdIdHandler.getInstance().units() == listOf("rect_admob") }
        // The main screen is paused while the weather screen is in front, as when one screen opens
        // over another, and is resumed later to check its banner.
        main.pause()
        val weather = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val rect = weather.findViewById<ViewGroup>(R.id.rect_ad_container)
        assertTrue(rect.getChildAt(rect.childCount - 1) is AdView)

        main.resume()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val banner = main.get().findViewById<ViewGroup>(R.id.ad_container)
        assertTrue(banner.getChildAt(banner.childCount - 1) is AdView)
        // the highlight over the loaded banner is a line: nothing fills its middle
        assertNull(((banner.parent as View).foreground as GradientDrawable).color)
    }

    @Test
    fun theQuizResultShowsItsNativeAdAfterARightAnswer() {
        servedConfigs()
        SharedPreferenceManager.putBoolean2("tutorial_complete", true)
        // Quiz mode makes MainActivity open its quiz fragment, whose current item is awaited next.
        SettingDataManager.saveMode("quiz")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.mQuizFragment.currentItem != null }
        val quiz = activity.mQuizFragment
        // Opens ClickGate so the answer and submit clicks are not blocked.
        ClickGate.open()

        // The right answer is the item's first example, HTML-formatted, with its tags turned to
        // plain text and trimmed to match the choice texts.
        val answer = TagsHandler.convertTags(TagsHandler.formatHtml(quiz.currentItem!!.itemData.examples[0]).toString()).trim()
        val choices = quiz.binding.fieldQuiz.containerQuizContent.layoutQuizType4x1.let {
            listOf(it.textExample14x1, it.textExample24x1, it.textExample34x1, it.textExample44x1)
        }
        // The choices fill in later, so the test waits until one of the four shows the answer
        // before clicking it.
        idleUntil { choices.any { it.text.toString().trim() == answer } }
        choices.first { it.text.toString().trim() == answer }.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Submitting after a right answer fills mResultBlock3's resultView, which should then hold
        // the native ad as a child.
        quiz.mQuizBlock.mNavigator.buttonSubmit.performClick()
        idleUntil { quiz.mResultBlock3.resultView.childCount > 0 }

        val ad = quiz.mResultBlock3.resultView
        assertEquals(View.VISIBLE, ad.visibility)
        assertEquals("AdMob ad", ad.findViewById<TextView>(R.id.ad_headline).text.toString())
    }

    /** Loads the full-screen ad on one screen and shows it on another, as the app does; answers the showing screen. */
    private fun loadHereShowThere(keyset: FirebaseOpenAdConfig.KeysetModel): Pair<Activity, Activity> {
        // Prepares the data and sets the page count directly. Unlike servedConfigs, this fetches
        // no remote settings.
        DataTestSetup.start()
        SharedPreferenceManager.putInt2(ViewExtensions.PAGE_COUNT, 100)
        val loading = Robolectric.buildActivity(Screen::class.java).setup().get()
        val dialog = AdFullDialog.newInstance()
        dialog.load(loading, listOf(keyset), "quiz_end", loading)
        idleUntil { dialog.adModule?.isLoaded() == true }
        // Stores the loaded dialog in adMap under quiz_end, so showNativeAd on another screen
        // finds the preloaded ad.
        BaseApplication.adMap["quiz_end"] = AdfullFetchModel(adAction = "quiz_end", adFullDialog = dialog)

        val showing = Robolectric.buildActivity(Screen::class.java).setup().get()
        // Lists quiz_end as an event of the showing screen, so showNativeAd uses the stored ad.
        showing.interstitialAdConfig = InterstitialAdConfig(eventList = "quiz_end")
        showing.showNativeAd("quiz_end") { }
        ShadowLooper.idleMainLooper()
        return loading to showing
    }

    @Test
    fun apsAndPubMaticShowOnTheScreenThatShowsThem() {
        val aps = FirebaseOpenAdConfig.KeysetModel().apply {
            type = "aps_interstitial"
            keyList = listOf(mapOf("aps_app_id" to "app", "unit_id" to "slot"))
        }
        val pubmatic = FirebaseOpenAdConfig.KeysetModel().apply {
            type = "pubmatic_interstitial"
            keyList = listOf(mapOf("ad_unit_id" to "unit"))
        }
        // Each network's label must appear in the showing screen's content and not in the loading
        // one, so the ad is attached to the screen that shows it.
        for ((keyset, name) in listOf(aps to "Amazon APS", pubmatic to "PubMatic")) {
            val (loading, showing) = loadHereShowThere(keyset)

            assertTrue(name in texts(showing.findViewById(android.R.id.content)))
            assertFalse(name in texts(loading.findViewById(android.R.id.content)))
        }
    }
}
