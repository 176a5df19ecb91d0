/*
 * Shows the learning statistics page. onCreate wires the buttons and starts loadStatistics, which
 * reads the counts and today's reviewed items on the IO dispatcher and then binds them to the
 * views and the list. readStatistics gathers the counts from the user database and data managers
 * and packs them, as strings, into a StaticsData. The share and download buttons both take a
 * picture of the scroll content through screenBitmap, which hides the buttons while drawing and
 * shows them again afterwards.
 */
package lib.wordbit.learnstatistics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.LockScreenActivity2
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.DateReview
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.LearnLevelItems
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.databinding.ActivityLearnStatisticsBinding
import lib.wordbit.delivery.others.ImageExtension
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The learning statistics: today's and all counts (studied, quiz, searches, reviews), the learn
 * levels, favourites and wrong answers, and the words seen today. The page can be saved or shared
 * as a picture.
 */
class LearnStatisticsActivity : LockScreenActivity2() {

    lateinit var binding: ActivityLearnStatisticsBinding
    var screenjob: Job = Job()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_learn_statistics)
        binding.lifecycleOwner = this
        binding.btnDone.onThrottleClick { finish() }
        // Each tap draws a fresh bitmap of the page as it is at that moment and passes it, with
        // the clicked view, to ImageExtension.
        binding.buttonLearnStatisticsShare.onThrottleClick { ImageExtension.shareImage(it, screenBitmap()) }
        binding.buttonLearnStatisticsDownload.onThrottleClick { ImageExtension.saveImage(it, screenBitmap()) }
        loadStatistics()
    }

    /**
     * The coroutine runs in lifecycleScope, so it is cancelled with the activity. The view updates
     * after the two withContext blocks run back on the main thread.
     */
    private fun loadStatistics() = lifecycleScope.launch {
        val data = withContext(Dispatchers.IO) { readStatistics() }
        val today = withContext(Dispatchers.IO) {
            // Today's reviews of typeNone. mapNotNull drops reviews whose item WordBitItemManager
            // cannot find, so the list can be shorter than the number of reviews.
            DataManager.getReviewItems(DateReview.typeNone, DateReview.today()).mapNotNull { review ->
                WordBitItemManager.getItem(review.itemId)?.let {
                    itemReportRecycler(it.getItemId(), it.getWord(), it.getItemData().meanText())
                }
            }
        }
        // The data-binding variable is set, and the text fields are also set directly from the
        // same values.
        binding.staticdata = data
        binding.textLearnStatisticsTodayCount.text = data.studyCount
        binding.textLearnStatisticsQuizCount.text = data.quizCount
        binding.textLearnStatisticsSearchCount2.text = data.SearchHistoryCount
        binding.textLearnStatisticsReviewCount.text = data.reviewCount
        binding.textLearnStatisticsLaunch.text = data.launchDay
        binding.textLearnStatisticsCuriousTotal.text = data.unKnownCountTotal
        binding.textLearnStatisticsConfuseTotal.text = data.uncertainCountTotal
        binding.textLearnStatisticsKnowTotal.text = data.knownCountTotal
        binding.textLearnStatisticsBookmarkTotal.text = data.bookmarkCountTotal
        binding.textLearnStatisticsWronglistTotal.text = data.wrongCountTotal
        binding.textLearnStatisticsAllTotal.text = data.AllTotalCount
        binding.learnStatisticsRecycler.layoutManager = LinearLayoutManager(this@LearnStatisticsActivity)
        // Tapping a row passes back its item id; the item is looked up again and, if it exists,
        // handed to updateItem.
        binding.learnStatisticsRecycler.adapter = LearnStatisticsItemAdapter(ArrayList(today)) { itemId ->
            WordBitItemManager.getItem(itemId)?.let { WordBitItemManager.updateItem(it) }
        }
    }

    private fun readStatistics(): StaticsData {
        val db = UserDBHelper.getInstance()
        // Opens a cursor of recent searches only to count its rows; use closes it afterwards, even
        // when an exception is thrown.
        val searches = db.search.getRecentSearches().use { it.count }
        val unknown = EditedDataManager.countByLevel(LearnLevelItems.LEVEL_UNKNOWN)
        val uncertain = EditedDataManager.countByLevel(LearnLevelItems.LEVEL_UNCERTAIN)
        val known = EditedDataManager.countByLevel(LearnLevelItems.LEVEL_LEARNED)
        val bookmarks = EditedDataManager.getFavoriteCount()
        val wrong = EditedDataManager.countOf(EditedItems.Level.WRONG)
        val today = DataManager.todayLearnCount()
        val reviews = DataManager.getReviewCount(DateReview.today(), DateReview.typeOne)
        // Each level count fills both its plain field and its Total field. AllTotalCount sums only
        // the three learn levels, so 5 unknown, 3 uncertain and 12 known give "20", without
        // favourites or wrong answers. Both dates use the yyyy.MM.dd pattern in the default
        // locale.
        return StaticsData(
            day = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date()),
            totalcount = DataManager.totalLearnCount().toString(),
            studyCount = today.toString(),
            coverCount = "0",
            quizCount = DataManager.getCountText(),
            launchDay = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date(firstInstallTime())),
            SearchHistoryCount = searches.toString(),
            reviewCount = reviews.toString(),
            unKnownCount = unknown.toString(),
            uncertain = uncertain.toString(),
            knownCount = known.toString(),
            bookmarkCount = bookmarks.toString(),
            wrongCount = wrong.toString(),
            unKnownCountTotal = unknown.toString(),
            uncertainCountTotal = uncertain.toString(),
            knownCountTotal = known.toString(),
            bookmarkCountTotal = bookmarks.toString(),
            wrongCountTotal = wrong.toString(),
            AllTotalCount = (unknown + uncertain + known).toString()
        )
    }

    /**
     * The first install time in milliseconds since the epoch, as the package manager reports it
     * for the app's own package.
     */
    private fun firstInstallTime(): Long = packageManager.getPackageInfo(packageName, 0).firstInstallTime

    /** Hides (or shows again) the buttons that should not be in the saved picture. */
    fun goneBtnForScreen(gone: Boolean) {
        // One value drives all three buttons, so passing false restores them together.
        val visibility = if (gone) View.GONE else View.VISIBLE
        binding.buttonLearnStatisticsShare.visibility = visibility
        binding.buttonLearnStatisticsDownload.visibility = visibility
        binding.btnDone.visibility = visibility
    }

    private fun screenBitmap(): Bitmap {
        goneBtnForScreen(true)
        // The scroll view's first child holds the whole page, including the part scrolled off
        // screen, so its size is the one used.
        val content = binding.layoutLearnStatisticsScroll.getChildAt(0)
        val bitmap = getBitmapFromView(binding.layoutLearnStatisticsScroll, content.width, content.height)
        // The buttons come back right after drawing, before the bitmap is returned.
        goneBtnForScreen(false)
        return bitmap
    }

    fun getBitmapFromView(view: View, width: Int, height: Int): Bitmap {
        // Each side is raised to at least 1, because createBitmap rejects a zero width or height,
        // as when the content has not been laid out yet.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    companion object {
        /** The least time between two TTS help popups (a day). */
        const val showTtsDialogPopupCoolTime: Long = 24 * 60 * 60 * 1000L

        /**
         * All four getters return the same 86,400,000 ms (24 × 60 × 60 × 1000).
         */
        fun getIntervalMillis(): Long = showTtsDialogPopupCoolTime
        fun getPopupIntervalMillis(): Long = showTtsDialogPopupCoolTime
        fun getPopupInterval(): Long = showTtsDialogPopupCoolTime
        fun getAdShowInterval(): Long = showTtsDialogPopupCoolTime
    }
}
