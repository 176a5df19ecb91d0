package lib.wordbit.games

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.widget.Button
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import java.io.File
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.ClickGate
import lib.wordbit.R
import lib.wordbit.games.commonmistakes.CommonMistakesActivity
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Edit background: a photo picked in a game's background screen (opened from the game's pause
 * menu) shows behind that game, faded in: common mistakes and infinite word search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameBackgroundTest {
    private val started = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        GameTestApp.use()
        SharedPreferenceManager.putInt2("WORD_SEARCH_INFINITY_CRR_LEVEL", -1)
        // The image loader starts over on this test's application, as in a new process.
        Glide.tearDown()
    }

    @After
    fun tearDown() {
        started.forEach { runCatching { it.pause().stop().destroy() } }
        ClickGate.open()
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    private fun waitUntil(done: () -> Boolean) {
        repeat(100) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(done())
    }

    /** The picked photo is shown: a loaded image cross-fades in (a failed load shows its fallback at once). */
    private fun showsPhoto(view: ImageView) = view.drawable is TransitionDrawable

    /** Picks a photo in the background screen of [type]'s game, as its pause menu opens it. */
    private fun pickPhoto(type: EditBackgroundViewModel.Type) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val photo = File(app.filesDir, "photo.png")
        photo.outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val screen = start(EditBackgroundActivity::class.java, Intent(app, EditBackgroundActivity::class.java).putExtra("type", type))
        screen.findViewById<Button>(R.id.button_pick_photo).performClick()
        waitUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aPhotoPickedWhileCommonMistakesRunsShowsBehindIt() {
        val game = start(CommonMistakesActivity::class.java)
        ShadowLooper.idleMainLooper()
        assertNull(game.binding.background.drawable)
        pickPhoto(EditBackgroundViewModel.Type.CommonMistakes)
        waitUntil { showsPhoto(game.binding.background) }
    }

    @Test
    fun aPickedPhotoShowsBehindTheInfiniteWordSearch() {
        pickPhoto(EditBackgroundViewModel.Type.Infinite)
        val game = start(AlphaCrossInfinityActivity::class.java)
        waitUntil { showsPhoto(game.binding.bgPhotoField) }
    }
}
