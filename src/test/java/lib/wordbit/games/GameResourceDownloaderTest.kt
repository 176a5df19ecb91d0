/*
 * Runs the resource downloader on an IO scope against the list served by GameResourcesStandIn,
 * collecting each ready name through the listener and waiting for onComplete. The effect
 * "mistake_correct" must be reported, and its stored preference must point to a file on disk.
 */
package lib.wordbit.games

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.games.GameResourcesStandIn
import java.io.File

/** A game's sounds come from the resource list, are checked against their SHA-256 and kept on disk. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameResourceDownloaderTest {
    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BaseApplication2.appContext = app
        SharedPreferenceManager.appContext = app
        GameResourcesStandIn.start()
    }

    @After
    fun tearDown() {
        GameResourcesStandIn.stop()
        // Clears the property so that no value left by this test carries into later tests in the
        // same JVM.
        System.clearProperty("games.resources.url")
    }

    @Test
    fun effectsOfTheListAreDownloadedAndRecorded() {
        val ready = mutableListOf<String>()
        var done = false
        GameResourceDownloader.checkAndDownloadResources(
            CoroutineScope(Dispatchers.IO),
            GameResourceDownloader.mistakeJsonUrl,
            object : GameResourceDownloader.ResourceDownloadListener {
                override fun onResourceReady(name: String) { ready += name }
                override fun onComplete() { done = true }
            }
        )
        // Polls up to 100 times with 50 ms sleeps while idling the main looper, then fails if
        // onComplete never ran.
        repeat(100) { if (!done) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(done)
        assertTrue("mistake_correct" in ready)
        // The preference under the effect's name holds the file path, and the file there must be
        // longer than 44 bytes.
        assertTrue(File(SharedPreferenceManager.getString("mistake_correct", "")!!).length() > 44)
    }
}
