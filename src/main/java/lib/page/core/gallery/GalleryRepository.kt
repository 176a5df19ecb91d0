/*
 * Reads image albums and image URIs from MediaStore's external images collection, both for a paged
 * gallery grid and for bulk copying into a local database. getAlbums builds the album list, using
 * getBucketThumbnailUri for each album's cover. loadImageUris is the shared offset/limit query
 * behind ImagePagingSource, which getPagedImages wraps in a Pager and prefixes with a "camera"
 * header item. The paging source watches MediaStore for changes and invalidates itself, so the
 * Pager rebuilds it through the factory. insertAllImages walks one bucket in batches of 1000 and
 * writes each batch through the gallery DAO.
 */
package lib.page.core.gallery

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.ContentObserver
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import androidx.core.os.bundleOf
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.insertHeaderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import lib.page.core.R
import lib.page.core.util.CLog

/**
 * Holds no state of its own, so every method works only from the Context and arguments it is
 * given.
 */
class GalleryRepository {

    fun getAlbums(context: Context): List<AlbumItem> {
        val albums = mutableListOf<AlbumItem>()
        val beforeTime = System.currentTimeMillis()
        val totalName = context.getString(R.string.total)
        // A synthetic first album with id 0 named from the string resource total; its size stays 0
        // until the bucket loop finishes and fills in the sum.
        albums.add(AlbumItem(0, totalName))
        val projection = arrayOf(
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID
        )

        var size = 0
        // Only bucket name and id are projected, so this cursor returns one row per image and the
        // same bucket repeats across rows; sorting by display name gives the list its alphabetical
        // order after the total entry.
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            "${MediaStore.Images.Media.BUCKET_DISPLAY_NAME} ASC"
        )?.use { cursor ->
            val uniqueBuckets = mutableSetOf<Long>()
            while (cursor.moveToNext()) {
                try {
                    val bucketId =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID))
                    val bucketName =
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))

                    // The set keeps only the first row seen for each bucket id, and rows with a
                    // null or empty bucket name are skipped entirely, so such images never get
                    // their own album.
                    if (!bucketName.isNullOrEmpty() && !uniqueBuckets.contains(bucketId)) {
                        uniqueBuckets.add(bucketId)

                        // Each new bucket costs two more queries, one for the count and one for
                        // the thumbnail, so N albums take 1 + 2N queries in all.
                        var imageCount = 0
                        // 해당 버킷의 이미지 개수 쿼리
                        val countCursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val queryArgs = bundleOf(
                                ContentResolver.QUERY_ARG_SQL_SELECTION to "${MediaStore.Images.Media.BUCKET_ID}=$bucketId",
                            )
                            context.contentResolver.query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                arrayOf(MediaStore.Images.Media._ID),
                                queryArgs,
                                null
                            )
                        } else {
                            context.contentResolver.query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                arrayOf(MediaStore.Images.Media._ID),
                                "${MediaStore.Images.Media.BUCKET_ID}=$bucketId",
                                null,
                                null
                            )
                        }
                        // The count is simply the number of rows the _ID-only query returns; a
                        // null cursor counts as 0.
                        imageCount = countCursor?.count ?: 0
                        size += imageCount
                        countCursor?.close()
                        CLog.e("bucketId : $bucketId, bucketName : $bucketName, size : ${imageCount}")

                        val thumbnailUri =
                            getBucketThumbnailUri(context, bucketId)

                        albums.add(
                            AlbumItem(
                                id = bucketId,
                                name = bucketName,
                                size = imageCount,
                                thumbnailUri = thumbnailUri
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            cursor.close()
            // Runs only when the main query returned a cursor; the total album then holds the sum
            // of all per-bucket counts, for example buckets of 12 and 30 images give 42.
            albums.get(0).size = size
        }
        // Elapsed time is logged in whole seconds because the millisecond difference is divided as
        // a Long, so anything under 1000 ms shows 0.
        CLog.e("앨범숫자 : ${albums.size}, CalcTime : ${(System.currentTimeMillis() - beforeTime) / 1000}")
        return albums
    }

    /**
     * Returns the content URI of one image in the bucket, or an empty string when the query
     * returns no rows or no cursor.
     */
    fun getBucketThumbnailUri(context: Context, bucketId: Long): String {
        // On API 30 and above the limit and sort go through a query Bundle, newest DATE_MODIFIED
        // first; older versions append LIMIT 1 to the sort string and sort by DATE_ADDED instead.
        val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val queryArgs = bundleOf(
                ContentResolver.QUERY_ARG_SQL_SELECTION to "${MediaStore.Images.Media.BUCKET_ID}=$bucketId",
                ContentResolver.QUERY_ARG_LIMIT to 1,
                ContentResolver.QUERY_ARG_SORT_COLUMNS to arrayOf(MediaStore.Images.ImageColumns.DATE_MODIFIED),
                ContentResolver.QUERY_ARG_SORT_DIRECTION to ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
            )
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID),
                queryArgs,
                null
            )
        } else {
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID),
                "${MediaStore.Images.Media.BUCKET_ID}=$bucketId",
                null,
                "${MediaStore.Images.Media.DATE_ADDED} DESC LIMIT 1"
            )
        }
        var uri = ""
        cursor?.use {
            while (it.moveToNext()) {
                // The projection is only _ID, so this inner loop runs once per row and builds the
                // URI from that id.
                for (item in it.columnNames) {
                    val index =
                        it.getColumnIndex(item)
                    uri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        cursor.getLong(index)
                    ).toString()
                }
            }
            it.close()
        }
        return uri
    }

    /**
     * Returns content URIs of images, newest first, starting at offset and returning at most limit
     * rows; a null bucketId means images from all buckets. The paging source relies on offset and
     * limit matching row positions exactly.
     */
    fun loadImageUris(
        context: Context,
        bucketId: Long? = null,
        offset: Int = 0,
        limit: Int = 100
    ): List<String> {
        // MediaStore에서 이미지를 조회하기 위한 URI
        val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val queryArgs = bundleOf(
                ContentResolver.QUERY_ARG_OFFSET to offset,
                ContentResolver.QUERY_ARG_LIMIT to limit,
                ContentResolver.QUERY_ARG_SORT_COLUMNS to arrayOf(MediaStore.Images.ImageColumns.DATE_MODIFIED),
                ContentResolver.QUERY_ARG_SORT_DIRECTION to ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
            )
            // The bucket filter is added only when bucketId is given, so the query then covers the
            // whole collection.
            if (bucketId != null) {
                queryArgs.putString(
                    ContentResolver.QUERY_ARG_SQL_SELECTION,
                    "${MediaStore.Images.Media.BUCKET_ID}=${bucketId}"
                )
            }
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID),
                queryArgs,
                null
            )
        } else {
            // Before API 30, paging is done by appending LIMIT and OFFSET to the sort clause, for
            // example offset 32 and limit 24 reads rows 32 to 55.
            var sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC LIMIT ${limit} OFFSET ${offset}"
            var selectionQuery: String? = null
            if (bucketId != null) {
                selectionQuery = "${MediaStore.Images.Media.BUCKET_ID}=${bucketId}"
            }
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media._ID),
                selectionQuery,
                null,
                sortOrder
            )
        }
        val list = mutableListOf<String>()
        cursor?.use {

            val columnIndexArray = it.columnNames

            // With only _ID projected, each row adds exactly one URI, so the list size equals the
            // number of rows returned.
            while (it.moveToNext()) {
                for (item in columnIndexArray) {
                    val index =
                        it.getColumnIndex(item)
                    val uri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        cursor.getLong(index)
                    )
                    list.add(uri.toString())
                }
            }
            it.close()
        }
        CLog.e("JDI_LOG", "items : ${list.size}")
        return list
    }

    fun getImagePagingSource(context: Context, bucketId: Long?, handler: Handler): PagingSource<Int, String> {
        return ImagePagingSource(context, handler, bucketId)
    }

    /**
     * An inner class so that load can call the repository's loadImageUris; keys are absolute row
     * offsets in the newest-first order.
     */
    private inner class ImagePagingSource(
        private val context: Context,
        handler: Handler,
        private val bucketId: Long?
    ) : PagingSource<Int, String>() {

        /**
         * Any change under the images URI invalidates this source; the callback runs on the given
         * handler's thread.
         */
        private val contentObserver = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                invalidate()
            }
        }

        init {
            // Registration happens at construction with descendants included, and the invalidated
            // callback unregisters, so each source instance holds the observer only until it is
            // invalidated.
            context.contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true,
                contentObserver
            )
            registerInvalidatedCallback {
                context.contentResolver.unregisterContentObserver(contentObserver)
            }
        }

        /**
         * A page's prevKey equals its own starting offset, because load sets prevKey to offset
         * (null only at 0), so adding the anchor's index inside that page gives its absolute row.
         * For example, a page starting at 40 with the anchor at index 5 yields 45.
         */
        override fun getRefreshKey(state: PagingState<Int, String>): Int? {
            val anchorPosition = state.anchorPosition
            val anchorPage = anchorPosition?.let { state.closestPageToPosition(it) }
            val prevKey = anchorPage?.prevKey ?: 0
            val currentItem = anchorPosition?.let { state.closestItemToPosition(it) }
            val offset = anchorPage?.data?.indexOf(currentItem)?.takeIf { it >= 0 } ?: 0
            return prevKey + offset
        }

        override val jumpingSupported: Boolean get() = true
        /**
         * Runs the MediaStore query on the IO dispatcher and turns row offsets into page keys.
         */
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, String> =
            withContext(Dispatchers.IO) {
                val pageSize = params.loadSize
                var offset = params.key ?: 0
                var adjustedPageSize = pageSize

                // span 크기(8)를 고려해 pageSize를 조정
                when (params) {
                    is LoadParams.Refresh -> {
                        if (params.placeholdersEnabled) {
                            // placeholdersEnabled=true일 때, 8의 배수로 조정
                            val spanSize = 8
                            // With pageSize 8 in getPagedImages, the default initial load size is
                            // 24, so adjustedPageSize stays 24. A refresh key of 45 gives (45 -
                            // 12) / 8 * 8 = 32, so rows 32 to 55 load, centred near the key and
                            // aligned to the 8-wide span.
                            adjustedPageSize = (pageSize / spanSize).coerceAtLeast(2) * spanSize
                            offset = ((offset - adjustedPageSize / 2) / spanSize * spanSize).coerceAtLeast(0)
                        } else {
                            // placeholdersEnabled=false일 때
                            offset = (offset - adjustedPageSize / 2).coerceAtLeast(0)
                        }
                    }
                    is LoadParams.Prepend -> {
                        // The key here is the following page's start offset, so the size is capped
                        // at that offset and no rows are read twice. For example, offset 32 with
                        // size 8 loads 24 to 31, and offset 5 loads 0 to 4.
                        adjustedPageSize = pageSize.coerceAtMost(offset)
                        offset = (offset - adjustedPageSize).coerceAtLeast(0)
                    }
                    is LoadParams.Append -> {
                        adjustedPageSize = pageSize
                    }
                }

                try {
                    // 이미지 URI 목록 로드
                    val items = loadImageUris(context, bucketId, offset, adjustedPageSize)
                    // Checked after the query so that a source invalidated by the observer while
                    // loading returns Invalid instead of stale rows.
                    if (invalid) {
                        return@withContext LoadResult.Invalid()
                    }

                    // An offset of 0 means nothing lies above, so a null prevKey stops further
                    // prepends; nextKey is the row just after the last one loaded.
                    val prevKey = if (offset != 0) offset else null
                    val endOffset = offset + items.size
                    val nextKey = endOffset

                    // 첫 페이지 처리
                    if (params is LoadParams.Refresh) {
                        // itemsBefore = offset lets the grid show placeholders for the rows above
                        // a refresh that starts mid-list; an empty result closes both directions.
                        return@withContext LoadResult.Page(
                            data = items,
                            prevKey = if (items.isEmpty()) null else prevKey,
                            nextKey = if (items.isEmpty()) null else nextKey,
                            itemsBefore = offset
                        )
                    }

                    // 위로 스크롤 시 prevKey 처리
                    val adjustedPrevKey = if (items.isEmpty() && params is LoadParams.Prepend) {
                        null
                    } else {
                        prevKey
                    }

                    // 아래로 스크롤 시 nextKey 처리
                    val adjustedNextKey = if (items.isEmpty() && params is LoadParams.Append) {
                        null
                    } else {
                        nextKey
                    }

                    return@withContext LoadResult.Page(
                        data = items,
                        prevKey = adjustedPrevKey,
                        nextKey = adjustedNextKey,
                        itemsBefore = offset
                    )
                } catch (e: Throwable) {
                    // Any failure, including from the query, becomes an error result for Paging to
                    // report.
                    return@withContext LoadResult.Error(e)
                }
            }
    }

    /**
     * Inserts items one at a time, in list order, through the DAO.
     */
    suspend fun insertItems(newList: List<GalleryData>) {
        newList.forEach { item ->
            GalleryDatabase.getDatabase().galleryDao().insert(item)
        }
    }

    /**
     * The page size of 8 matches the span size that load aligns refresh windows to. Every emitted
     * PagingData gets the string "camera" as a header item before the images, and the upstream
     * work runs on the IO dispatcher.
     */
    fun getPagedImages(context: Context, bucketId: Long?, handler: Handler): Flow<PagingData<String>> = Pager(
        config = PagingConfig(
            pageSize = 8,
        ),
        pagingSourceFactory = { getImagePagingSource(context, bucketId, handler) }
    ).flow
        .map { pagingData ->
            pagingData.insertHeaderItem(item = "camera")
        }
        .flowOn(Dispatchers.IO)

    suspend fun insertAllImages(context: Context, bucketId: Long) {
        CLog.e("JDI_LOG", "Start Insert All")
        // Walks the bucket in fixed windows of 1000 rows, newest first, advancing offset by the
        // limit after each batch.
        var offset = 0
        val limit = 1000
        var isContinue = true
        while (isContinue) {
            val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val queryArgs = bundleOf(
                    ContentResolver.QUERY_ARG_OFFSET to offset,
                    ContentResolver.QUERY_ARG_LIMIT to limit,
                    ContentResolver.QUERY_ARG_SORT_COLUMNS to arrayOf(MediaStore.Images.ImageColumns.DATE_MODIFIED),
                    ContentResolver.QUERY_ARG_SORT_DIRECTION to ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                )
                queryArgs.putString(
                    ContentResolver.QUERY_ARG_SQL_SELECTION,
                    "${MediaStore.Images.Media.BUCKET_ID}=${bucketId}"
                )
                context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Images.Media._ID),
                    queryArgs,
                    null
                )
            } else {
                val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC LIMIT ${limit} OFFSET ${offset}"
                val selectionQuery = "${MediaStore.Images.Media.BUCKET_ID}=${bucketId}"
                context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Images.Media._ID),
                    selectionQuery,
                    null,
                    sortOrder
                )
            }
            val list = mutableListOf<String>()
            cursor?.use {

                val columnIndexArray = it.columnNames

                while (it.moveToNext()) {
                    for (item in columnIndexArray) {
                        val index =
                            it.getColumnIndex(item)
                        val uri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            cursor.getLong(index)
                        )
                        list.add(uri.toString())
                    }
                }
                it.close()
            }
            // Each batch is inserted as one insertAll call, whether or not it is empty.
            val dao = GalleryDatabase.getDatabase().galleryDao()
            dao.insertAll(list.map { GalleryData(it) })
            offset += limit
            // A short batch marks the end. For example, 2500 images run as batches of 1000, 1000
            // and 500, and a null cursor gives an empty list that stops the loop at once. When the
            // count is an exact multiple of 1000, one more query returns 0 rows before the loop
            // ends.
            if (list.size < limit) {
                isContinue = false
            }
            CLog.e("JDI_LOG", "Insert Loop : ${list.size}")
        }
    }
}
