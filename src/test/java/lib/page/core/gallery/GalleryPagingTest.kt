/*
 * Registers an in-memory SQLite content provider under MediaStore's authority, fills it with
 * twelve image rows and checks GalleryRepository against them. Images answers both the
 * Bundle-based query and the selection-string query from one table, so either call style the
 * repository makes reaches the same rows. The paging test loads eight at a time, starting with
 * Refresh and then appending with each page's nextKey. The album test reads the bucket list with
 * its counts and cover image.
 */
package lib.page.core.gallery

import android.app.Application
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import lib.page.core.BaseApplication2
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Gallery images come out of MediaStore through the repository's paging source, newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalleryPagingTest {

    /** The device's image store for this test: rows in memory, queried the way MediaStore is. */
    class Images : ContentProvider() {
        /**
         * Created in onCreate, which Robolectric runs when the provider is set up, before any
         * query or insert.
         */
        private lateinit var db: SQLiteDatabase
        override fun onCreate(): Boolean {
            // A null path gives an in-memory database, so every test run starts from an empty
            // table.
            db = SQLiteDatabase.create(null)
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_id INTEGER, bucket_display_name TEXT, date_modified INTEGER, date_added INTEGER)")
            return true
        }
        /**
         * Translates the query Bundle into SQL: the sort columns become a descending ORDER BY, the
         * limit and offset become a LIMIT clause, and the selection string becomes the WHERE
         * clause.
         */
        override fun query(uri: Uri, projection: Array<out String>?, args: Bundle?, signal: CancellationSignal?): Cursor {
            // Every requested sort is descending; sort columns of date_modified become
            // "date_modified DESC".
            val order = args?.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS)?.joinToString()?.let { "$it DESC" }
            // A limit is built only when the limit key is present; a missing offset reads as 0
            // from the Bundle, and limit 8 with offset 8 gives "8 OFFSET 8", the second page.
            val limit = args?.takeIf { it.containsKey(ContentResolver.QUERY_ARG_LIMIT) }?.let {
                "${it.getInt(ContentResolver.QUERY_ARG_LIMIT)} OFFSET ${it.getInt(ContentResolver.QUERY_ARG_OFFSET)}"
            }
            return db.query("images", projection, args?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION), null, null, null, order, limit)
        }
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            db.query("images", projection, selection, selectionArgs, null, null, sortOrder)
        /**
         * Returns the inserted row's id appended to the given URI; since each insert supplies _id,
         * the row id equals that id.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("images", null, values))
        override fun getType(uri: Uri): String? = null
        /**
         * Delete and update change nothing and report zero rows.
         */
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // The repository's code can reach the shared application context through BaseApplication2,
        // so it is set before anything runs.
        BaseApplication2.appContext = app
        // Binds Images to MediaStore.AUTHORITY so resolver calls on the external images URI land
        // in it; this has to precede the inserts below.
        Robolectric.setupContentProvider(Images::class.java, MediaStore.AUTHORITY)
        // Twelve images, ids 1..12, modified in id order; odd ids in "Camera", even ids in "Screenshots".
        for (id in 1L..12L) {
            app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put("_id", id)
                // Odd ids go to bucket 100 (Camera) and even ids to bucket 200 (Screenshots), six
                // rows each.
                put("bucket_id", if (id % 2 == 1L) 100L else 200L)
                put("bucket_display_name", if (id % 2 == 1L) "Camera" else "Screenshots")
                // date_modified of 1000 + id makes id 12 the newest, so newest first is simply
                // descending id.
                put("date_modified", 1000 + id)
                put("date_added", 1000 + id)
            })
        }
    }

    /**
     * Builds the content URI string for an image id, the form in which the paging source returns
     * its items.
     */
    private fun uri(id: Long) = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString()

    @Test
    fun pagesRunNewestFirstAndEndAtTheLastImage() = runBlocking {
        // With a null album the source pages over all twelve images.
        val source = GalleryRepository().getImagePagingSource(app, null, Handler(Looper.getMainLooper()))

        // Refresh with no key and a load size of 8 returns ids 12 down to 5; nextKey 8 is the
        // number of images already loaded, used as the next offset.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 8, false)) as PagingSource.LoadResult.Page
        assertEquals((12L downTo 5L).map { uri(it) }, first.data)
        assertEquals(8, first.nextKey)

        // Appending from offset 8 returns the four images that remain, ids 4 down to 1.
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 8, false)) as PagingSource.LoadResult.Page
        assertEquals((4L downTo 1L).map { uri(it) }, second.data)

        // The short second page still carries a non-null nextKey, so paging ends only with this
        // empty page whose nextKey is null.
        val end = source.load(PagingSource.LoadParams.Append(second.nextKey!!, 8, false)) as PagingSource.LoadResult.Page
        assertEquals(emptyList<String>(), end.data)
        assertEquals(null, end.nextKey)
    }

    @Test
    fun anAlbumPagesOnlyItsOwnImages() = runBlocking {
        // Album 200 is the Screenshots bucket, so only even ids appear, newest first, and all six
        // fit on one page of eight.
        val source = GalleryRepository().getImagePagingSource(app, 200L, Handler(Looper.getMainLooper()))
        val page = source.load(PagingSource.LoadParams.Refresh(null, 8, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(12L, 10L, 8L, 6L, 4L, 2L).map { uri(it) }, page.data)
    }

    @Test
    fun albumsCountTheirImagesAfterTheTotal() {
        val albums = GalleryRepository().getAlbums(app)
        // An entry with id 0 comes first and carries the total of 12, followed by buckets 100 and
        // 200 with six images each.
        assertEquals(listOf(0L, 100L, 200L), albums.map { it.id })
        assertEquals(listOf(12, 6, 6), albums.map { it.size })
        // The Screenshots album is represented by its newest image, id 12.
        assertEquals(uri(12), albums[2].representUrl)
    }
}
