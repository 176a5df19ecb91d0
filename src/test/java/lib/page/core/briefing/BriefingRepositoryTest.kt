/*
 * Seeds a Firestore collection with one document per day, each listing its slots, and article
 * documents under each slot, then reads them back through BriefingRepository. setUp calls
 * loadBriefing with the collection name and sets readMode to CACHE_THEN_SERVER before any write
 * goes through BriefingRepository.db. Articles carry publishedAt relative to the moment they are
 * written, so the expected order follows from their minutes ago: a2 at 30, a3 at 60, a4 at 200, a1
 * at 300 and b1 at 1500. One test pages with fetchBriefingData and then fetchMore, and the other
 * filters by a category key.
 */
package lib.page.core.briefing

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.Timestamp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Briefing articles come out of the news Firestore (its stand-in) through BriefingRepository, page by page. */
@RunWith(RobolectricTestRunner::class)
class BriefingRepositoryTest {

    private val collection = "ahanews-test"

    /**
     * Formats today minus daysBack as yyyyMMdd, so day(0) is today's key and day(1) is yesterday's
     * whatever date the test runs on; Locale.US keeps the digits ASCII.
     */
    private fun day(daysBack: Int): String {
        val c = Calendar.getInstance()
        c.add(Calendar.DATE, -daysBack)
        return SimpleDateFormat("yyyyMMdd", Locale.US).format(c.time)
    }

    /**
     * Writes to collection/date/slot/id; publishedAt is now minus minutesAgo × 60,000 ms, so 30
     * minutes gives a timestamp 1,800,000 ms back.
     */
    private fun article(date: String, slot: String, id: String, category: String, minutesAgo: Long) {
        BriefingRepository.db.collection(collection).document(date).collection(slot).document(id).set(
            mapOf(
                "title" to "Title $id", "publisher" to "Pub", "url" to "https://example.org/$id",
                "source" to "src", "category" to category,
                "publishedAt" to Timestamp(Date(System.currentTimeMillis() - minutesAgo * 60_000)),
            )
        )
    }

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setProjectId("test").setApplicationId("1:1:android:1").setApiKey("key").build())
        }
        BriefingRepository.loadBriefing(app, collection, 3)
        BriefingRepository.readMode = BriefingRepository.ReadMode.CACHE_THEN_SERVER
        val db = BriefingRepository.db
        // Today's day document lists slots 06 and 12 and yesterday's lists 18; b1 is the only
        // article under yesterday.
        db.collection(collection).document(day(0)).set(mapOf("slots" to listOf("06", "12")))
        db.collection(collection).document(day(1)).set(mapOf("slots" to listOf("18")))
        article(day(0), "06", "a1", "politics", 300)
        article(day(0), "12", "a2", "sports", 30)
        article(day(0), "12", "a3", "politics", 60)
        article(day(0), "06", "a4", "sports", 200)
        article(day(1), "18", "b1", "sports", 1500)
    }

    @Test
    fun articlesComeNewestFirstPageByPage() = runBlocking {
        // The newest three come first across both of today's slots, ordered by publishedAt and not
        // by slot; hasMore is true because a1 and b1 remain.
        val first = BriefingRepository.fetchBriefingData(emptyList())!!
        assertEquals(listOf("a2", "a3", "a4"), first.articles.map { it.id })
        assertTrue(first.hasMore)
        assertEquals("Title a2", first.articles[0].title)

        // The second page crosses into yesterday's slot for b1 and reports no more.
        val second = fetchMore()!!
        assertEquals(listOf("a1", "b1"), second.articles.map { it.id })
        assertFalse(second.hasMore)

        // Fetching past the end gives a non-null page with no articles and hasMore false.
        val after = fetchMore()!!
        assertTrue(after.articles.isEmpty())
        assertFalse(after.hasMore)
    }

    @Test
    fun aCategoryKeepsOnlyItsArticles() = runBlocking {
        // Only sports articles remain, still newest first: a2 (30), a4 (200), b1 (1500); the
        // politics articles a1 and a3 are dropped.
        val data = BriefingRepository.fetchBriefingData(requestKeysOf(BriefingCategory("sports", "sports", "Sports")))!!
        assertEquals(listOf("a2", "a4", "b1"), data.articles.map { it.id })
    }
}
