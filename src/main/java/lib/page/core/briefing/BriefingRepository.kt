package lib.page.core.briefing

import android.content.Context
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.tasks.await
import lib.page.core.BaseApplication2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Pages the news briefing out of the news Firestore, newest day first.
 *
 * Layout of a news collection (e.g. "ahanews-usa"):
 * - `{collection}/{yyyyMMdd}`: one document a day; field "slots" lists that day's publication slots;
 * - `{collection}/{yyyyMMdd}/{slot}/{articleId}`: the articles (title, publisher, url, source, category,
 *   publishedAt or createdAt);
 * - `{collection}/{yyyyMMdd}/manifest/{slot}`: field "entries", the slot's article ids and categories.
 *
 * A page is filled from up to [MAX_DAYS] days, [DAYS_PER_BATCH] days queried at once; within a day
 * the articles of every slot are ordered newest first. An article is given once per load.
 */
object BriefingRepository {

    enum class ReadMode { CACHE_ONLY, SERVER_FIRST, CACHE_THEN_SERVER }

    enum class EndReason { NONE, NO_MORE_DATES, ERROR }

    data class DateMeta(val dayIndex: Int, val date: String, val slots: List<String>)

    data class ManifestEntry(val id: String, val slot: String, val category: String?)

    private const val MAX_DAYS = 7
    private const val DAYS_PER_BATCH = 2

    lateinit var db: FirebaseFirestore
    private var collection = ""
    private var pageSize = 20
    private var requestCategories: List<String> = emptyList()
    private var nextDayIndex = 0
    private val pending = ArrayDeque<BriefingArticle>()
    private val given = HashSet<String>()
    private val permits = Semaphore(4)

    var readMode = ReadMode.CACHE_THEN_SERVER
    var endReason = EndReason.NONE

    fun loadBriefing(context: Context, collection: String, pageSize: Int) {
        db = NewsFirestore.getFirestore(context)
        this.collection = collection
        this.pageSize = pageSize
    }

    fun ensureInitialized() {
        if (!::db.isInitialized) {
            val context = BaseApplication2.getAppContext2()
            loadBriefing(context, NewsCollectionResolver.resolveCollectionForPackage(context.packageName) ?: "", pageSize)
        }
    }

    /** Day and six-hour slot of now, e.g. "20250301_12": the cache serves while it stays the same. */
    fun computeSlotKey(): String {
        val now = Calendar.getInstance()
        return SimpleDateFormat("yyyyMMdd", Locale.US).format(now.time) + "_" + String.format(Locale.US, "%02d", now.get(Calendar.HOUR_OF_DAY) / 6 * 6)
    }

    fun pageLimit(): Int = pageSize

    fun categories(): List<String> = requestCategories

    fun semaphore(): Semaphore = permits

    fun manifestCollection(): String = collection

    fun isFinished(): Boolean = endReason != EndReason.NONE && pending.isEmpty()

    /** First page for these categories (all when empty); starts the paging over. Null on a failure. */
    suspend fun fetchBriefingData(categories: List<String>): BriefingData? {
        requestCategories = categories
        nextDayIndex = 0
        pending.clear()
        given.clear()
        endReason = EndReason.NONE
        return try {
            val items = fetchPage(if (pageLimit() > 0) pageLimit() else Int.MAX_VALUE)
            BriefingData(items = items, hasMoreRemote = !isFinished())
        } catch (e: Exception) {
            endReason = EndReason.ERROR
            null
        }
    }

    /** The next [limit] articles, reading more days while the ones read fall short. */
    suspend fun fetchPage(limit: Int): List<BriefingArticle> = coroutineScope {
        while (pending.size < limit && nextDayIndex < MAX_DAYS) {
            val to = minOf(nextDayIndex + DAYS_PER_BATCH, MAX_DAYS)
            val perDate = collectPerDate(this, nextDayIndex, to, limit)
            nextDayIndex = to
            perDate.sortedWith(DateMetaComparator()).forEach { (_, snaps) ->
                snaps.mapNotNull { (slot, doc) -> doc?.let { slot to it } }
                    .sortedWith(SnapshotPublishedDescComparator())
                    .forEach { (_, doc) -> toArticle(doc)?.takeIf { given.add(it.id) }?.let { pending.addLast(it) } }
            }
        }
        if (nextDayIndex >= MAX_DAYS && endReason == EndReason.NONE) endReason = EndReason.NO_MORE_DATES
        List(minOf(limit, pending.size)) { pending.removeFirst() }
    }

    private fun toArticle(doc: DocumentSnapshot): BriefingArticle? {
        val category = doc.getString("category") ?: ""
        if (requestCategories.isNotEmpty() && category !in requestCategories) return null
        return BriefingArticle(
            id = doc.id,
            title = doc.getString("title") ?: return null,
            publisher = doc.getString("publisher") ?: "",
            url = doc.getString("url") ?: "",
            source = doc.getString("source") ?: "",
            category = category,
        )
    }

    private fun dateOf(dayIndex: Int): String {
        val day = Calendar.getInstance()
        day.add(Calendar.DATE, -dayIndex)
        return SimpleDateFormat("yyyyMMdd", Locale.US).format(day.time)
    }

    private suspend fun readDoc(ref: DocumentReference): DocumentSnapshot? {
        val cached = suspend { runCatching { ref.get(Source.CACHE).await() }.getOrNull()?.takeIf { it.exists() } }
        return when (readMode) {
            ReadMode.CACHE_ONLY -> cached()
            ReadMode.SERVER_FIRST -> fetchDocFromServer(ref)?.takeIf { it.exists() } ?: cached()
            ReadMode.CACHE_THEN_SERVER -> cached() ?: fetchDocFromServer(ref)?.takeIf { it.exists() }
        }
    }

    /** Runs a query by the read mode; a cache answer with fewer than [expectedSize] documents goes on to the server. */
    suspend fun runQuery(query: Query, expectedSize: Int): QuerySnapshot? {
        val cached = suspend { runCatching { query.get(Source.CACHE).await() }.getOrNull() }
        val server = suspend { runCatching { query.get(Source.SERVER).await() }.getOrNull() }
        return when (readMode) {
            ReadMode.CACHE_ONLY -> cached()
            ReadMode.SERVER_FIRST -> server() ?: cached()
            ReadMode.CACHE_THEN_SERVER -> cached()?.takeIf { it.size() >= expectedSize } ?: server()
        }
    }

    suspend fun fetchDateMeta(dayIndex: Int): DateMeta? {
        val date = dateOf(dayIndex)
        val doc = readDoc(db.collection(collection).document(date)) ?: return null
        @Suppress("UNCHECKED_CAST")
        val slots = (doc.get("slots") as? List<Any?>)?.mapNotNull { it?.toString() } ?: return null
        return DateMeta(dayIndex, date, slots)
    }

    suspend fun fetchDateSlots(date: String, slots: List<String>, limit: Int): List<Pair<String, DocumentSnapshot?>> =
        coroutineScope { fetchDateSlotsParallel(this, slots, date, limit) }

    /** Up to [fetchLimit] articles of one slot, after the article [startAfterId] when given. */
    suspend fun queryManifestSlot(date: String, slot: String, startAfterId: String?, fetchLimit: Int): List<DocumentSnapshot> {
        val ref = db.collection(manifestCollection()).document(date).collection(slot)
        val docs = runQuery(ref.limit(Long.MAX_VALUE), fetchLimit)?.documents ?: emptyList()
        return docs.dropWhile { startAfterId != null && it.id <= startAfterId }.take(fetchLimit)
    }

    /** The manifest entries of one slot; empty when it has none. */
    suspend fun readManifestSlot(date: String, slot: String): List<ManifestEntry> {
        val doc = readManifestServer(db.collection(collection).document(date).collection("manifest").document(slot))
        @Suppress("UNCHECKED_CAST")
        val entries = doc?.get("entries") as? List<Map<String, Any?>> ?: return emptyList()
        return entries.mapNotNull { e -> e["id"]?.toString()?.let { ManifestEntry(it, slot, e["category"]?.toString()) } }
    }

    suspend fun loadManifestForDate(dayIndex: Int): Pair<DateMeta, List<ManifestEntry>>? {
        val meta = fetchDateMeta(dayIndex) ?: return null
        val entries = meta.slots.flatMap { readManifestSharedDeferred(meta.date, it) }
        return if (entries.isEmpty()) null else meta to entries
    }
}
