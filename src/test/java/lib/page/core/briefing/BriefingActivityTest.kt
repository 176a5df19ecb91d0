/*
 * Checks that BriefingActivity shows an article written for today into the news Firestore. The
 * test writes a day document named in yyyyMMdd form that lists slot 00, puts one article under
 * that slot, and then starts the activity. Text is collected from every Compose semantics tree
 * under the window's decor view, polling until the title appears. If the title never appears, the
 * assertion message carries the texts shown, the manifest and news collections, and the titles
 * fetchBriefingData returns.
 */
package lib.page.core.briefing

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import lib.page.core.ComposeScreens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** J22: the briefing screen lists the articles the news store holds for today. */
@RunWith(RobolectricTestRunner::class)
class BriefingActivityTest {

    /**
     * Walks the view tree. At each Compose root it forces measure and layout, then reads the
     * unmerged semantics tree, so text that has not yet been drawn is still found.
     */
    private fun texts(view: View, out: MutableList<String>) {
        if (view is ViewRootForTest) {
            // Compose lays new nodes out when it draws, and nothing draws here
            view.measureAndLayoutForTest()
            texts(view.semanticsOwner.unmergedRootSemanticsNode, out)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    /**
     * Appends every Text entry of the node, then recurses through its children in order.
     */
    private fun texts(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.children.forEach { texts(it, out) }
    }

    @Test
    fun todaysArticlesAreListed() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The collection is resolved from the app's package name, the same way the screen looks up
        // its news store.
        val collection = NewsCollectionResolver.resolveCollectionForPackage(app.packageName)!!
        // Locale.US keeps the date key in ASCII digits whatever the device locale.
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        val db = NewsFirestore.getFirestore(app)
        db.collection(collection).document(today).set(mapOf("slots" to listOf("00")))
        // publishedAt is set 600,000 ms, or ten minutes, before now.
        db.collection(collection).document(today).collection("00").document("n1").set(
            mapOf(
                "title" to "Harbour bridge reopens", "publisher" to "City Desk", "url" to "https://example.org/n1",
                "source" to "src", "category" to "politics", "publishedAt" to Timestamp(Date(System.currentTimeMillis() - 600_000)),
            )
        )

        val screen = Robolectric.buildActivity(BriefingActivity::class.java).setup()
        val activity = screen.get()
        val shown = mutableListOf<String>()
        // Up to 100 rounds; each one moves the looper clock 100 ms, collects the texts afresh and
        // sleeps 50 ms of real time.
        for (i in 0 until 100) {
            // Compose draws its frames as the clock moves on
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            shown.clear()
            texts(activity.window.decorView, shown)
            if ("Harbour bridge reopens" in shown) break
            Thread.sleep(50)
        }
        // The message string is built before assertTrue is called, so runBlocking runs
        // fetchBriefingData on every run, pass or fail.
        assertTrue(shown.toString() + " " + BriefingRepository.manifestCollection() + "/" + collection + " " +
            kotlinx.coroutines.runBlocking { BriefingRepository.fetchBriefingData(emptyList())?.articles?.map { it.title } }, "Harbour bridge reopens" in shown)
        ComposeScreens.close(screen)
    }
}
