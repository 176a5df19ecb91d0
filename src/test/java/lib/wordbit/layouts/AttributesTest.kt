/*
 * Opens real screens under Robolectric and checks that their views carry the attributes the code
 * relies on: a Lottie animation that plays to its end, a tinted background, a memo screen that
 * saves only with a picture, and a menu whose two tabs swap their rows. Preferences and test data
 * are reset before each test. Room work goes through io so it runs off the main thread. Every tap
 * goes through tap, which moves the main looper's clock on before clicking and runs the queued
 * work afterwards.
 */
package lib.wordbit.layouts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.page.core.EachTestsPreferences
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserRepository
import lib.page.core.util.ClickGate
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.user.DateReview
import lib.wordbit.databinding.ActivityMatchingGameBinding
import lib.wordbit.delivery.review.ReviewActivity
import lib.wordbit.setting.noti.NotiReviewSettingActivity
import lib.wordbit.userdelivery.UserEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Views carry the attributes their code needs: an animation, a background, a description, labels. */
@RunWith(RobolectricTestRunner::class)
class AttributesTest {

    @Before
    fun setUp() {
        EachTestsPreferences.use()
        DataTestSetup.start()
        // The gate is opened before any screen is built, for every test.
        ClickGate.open()
    }

    /** Room refuses the main thread; the app runs these calls on the IO dispatcher, so does the test. */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** A tap a moment after the last one (taps closer than 100 ms to the last one are dropped). */
    private fun tap(view: View) {
        // Moving the clock on one second puts this tap well past the previous one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
        // Runs whatever the click posted, so assertions after tap see its effects.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theMatchingGamesWrongMatchAnimationEnds() {
        // A plain activity hosts the inflated binding, so the layout is tested without the
        // matching game's own code.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val binding = ActivityMatchingGameBinding.inflate(host.layoutInflater)
        host.setContentView(binding.root)
        var ended = false
        binding.lottieWrongStart.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) { ended = true }
        })

        // Playing starts only once the composition has loaded; otherwise the test fails here.
        assertTrue(ScreenTexts.await { binding.lottieWrongStart.composition != null })
        binding.lottieWrongStart.isVisible = true
        // an animation plays only while its drawable is shown; this host's window reports itself
        // hidden, so the drawable is told it is shown, as in the app's window
        binding.lottieWrongStart.drawable.setVisible(true, false)
        binding.lottieWrongStart.playAnimation()

        // The result is not checked here; the assertion below repeats the check with a message.
        ScreenTexts.await { ended }
        val view = binding.lottieWrongStart
        // On failure the message lists progress, animating and shown state, drawable visibility,
        // window state, the animator duration scale and the duration, to show why no end came.
        assertTrue("progress ${view.progress}, playing ${view.isAnimating}, shown ${view.isShown}, drawable ${view.drawable} visible ${view.drawable?.isVisible}, " +
            "attached ${view.isAttachedToWindow} window ${view.windowVisibility} scale ${android.provider.Settings.Global.getFloat(host.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, -1f)} " +
            "duration ${view.duration}", ended)
    }

    @Test
    fun theReviewNotificationSettingsOpenWithTheTintedPreview() {
        val activity = Robolectric.buildActivity(NotiReviewSettingActivity::class.java).setup().get()

        assertNotNull(activity.binding.fieldNotiBottom.background)
        // The activity is still open, so it did not finish during creation.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aMemoWithAPictureIsSavedAndAnEmptyOneIsNot() {
        val repository = UserRepository.getInstance()
        // The user data is cleared first, so the counts below start from zero.
        io { repository.resetUser() }
        // The type extra "goal" selects which user contents the screen edits and the repository
        // rows it writes.
        val intent = Intent(ApplicationProvider.getApplicationContext(), UserEditActivity::class.java).putExtra("type", "goal")
        val activity = Robolectric.buildActivity(UserEditActivity::class.java, intent).setup().get()

        // Saving with nothing entered must write no row and keep the screen open.
        tap(activity.binding.btnSave)
        assertEquals(0, io { repository.fetchCount("goal") })
        assertFalse(activity.isFinishing)

        // the picture button opens the picker, camera and all; the picker hands back a picture
        tap(activity.binding.fieldAddImage)
        val picker = activity.galleryPicker
        assertTrue(picker != null && picker.isAdded)
        val picture = Uri.parse("content://media/external/images/media/7")
        // The picker's listener is called directly with one picture, in place of a real pick.
        picker!!.onImagesSelectedListener!!.onImagesSelected(listOf(picture), false)
        tap(activity.binding.btnSave)

        // Exactly one goal row must appear, and its imageUrl must be the picture's URI string.
        assertTrue(ScreenTexts.await { io { repository.getUserContents("goal") }.singleOrNull()?.imageUrl == picture.toString() })
    }

    @Test
    fun theDeliveryMenusDailyTabShowsItsRowsInPlaceOfTheStudyOnes() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReviewActivity::class.java)
            .putExtra("type", DateReview.typeOne)
        val activity = Robolectric.buildActivity(ReviewActivity::class.java, intent).setup().get()
        // The others button creates selectDialog; the test waits until it is added and has a view.
        tap(activity.binding.btnOthers)
        val menu = activity.selectDialog!!
        assertTrue(ScreenTexts.await { menu.isAdded && menu.view != null })

        // The daily tab hides the study tab and shows the goal text and the four daily labels.
        tap(menu.binding.btnDailyDelivery)
        assertEquals(View.GONE, menu.binding.fieldStudyTab.visibility)
        assertTrue(menu.binding.textGoal.isShown)
        assertTrue(ScreenTexts.of(menu.binding.root).containsAll(listOf("My list", "My notes", "My to-dos", "My wishes")))

        // The study tab hides the daily tab, hides the goal text and shows the report text.
        tap(menu.binding.btnStudyDelivery)
        assertEquals(View.GONE, menu.binding.fieldDailyTab.visibility)
        assertFalse(menu.binding.textGoal.isShown)
        assertTrue(menu.binding.textReport.isShown)
    }
}
