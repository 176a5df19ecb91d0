/*
 * Shows the crossword game's result as a non-cancelable dialog anchored to the bottom, leaving a
 * strip at the top for a banner, and connects its buttons to sharing, hint words, the leaderboard,
 * home and retry. When the view is created it bumps a stored play counter and listens for retry
 * events from the view model shared with the activity. It also waits for the first loaded result
 * and submits its score; for a new best it also reports the rank change back to the view model.
 * Sharing draws the activity's content dimmed, adds a corner icon and centers the dialog on top,
 * saves that as a PNG in the cache and opens a share chooser.
 */
package lib.wordbit.games

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.databinding.FragmentCrosswordGameResultDialogBinding
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream

class CrosswordGameResultDialogFragment : DialogFragment() {


    private var nullableBinding: FragmentCrosswordGameResultDialogBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding: FragmentCrosswordGameResultDialogBinding get() = nullableBinding!!

    /**
     * Scoped to the host activity, so this dialog reads the same result and event flows the
     * activity's other screens use.
     */
    private val viewModel: CrosswordGameResultViewModel by activityViewModels()

    /**
     * Lets hintWords find an already-added hint dialog so a second tap does not stack another one.
     */
    private val hintWordsDialogFragmentTag = "hintWordsDialogFragment"

    /** rootView를 어둡게 그린 뒤 아이콘과 views를 가운데에 겹쳐 그린 비트맵 */
    suspend fun captureScreen(rootView: View, views: Array<View>): Bitmap {
        // The output is exactly the root view's size. A zero width or height, as before layout,
        // makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Callers run this on the IO dispatcher, but drawing a view must happen on the main
        // thread, so each drawToBitmap call switches to Main.
        withContext(Dispatchers.Main) {
            val bm = rootView.drawToBitmap()
            canvas.drawBitmap(bm, 0f, 0f, null)
        }

        val paint = Paint().apply {
            // A translucent black layer over the whole capture dims the activity so the centered
            // views stand out.
            color = 0x52000000
        }

        canvas.drawRect(
            0f,
            0f,
            rootView.width.toFloat(),
            rootView.height.toFloat(),
            paint
        )

        // The icon's top-left is set so that it sits in the bottom-right corner; a 1080×2000
        // capture with a 200×100 icon puts it at (880, 1900). If the drawable cannot be loaded,
        // the icon is skipped.
        ResourcesCompat.getDrawable(
            requireContext().resources,
            R.drawable.report_wordbit_icon,
            null
        )?.toBitmap()?.let {bm ->
            canvas.drawBitmap(
                bm,
                (bitmap.width - bm.width).toFloat(),
                (bitmap.height - bm.height).toFloat(),
                Paint()
            )
        }

        // Each view is centered using integer division: a 1080×1800 view on a 1080×2000 capture
        // lands at (0, 100). Views are drawn in array order, so later ones cover earlier ones.
        views.forEach { view ->
            val bm = withContext(Dispatchers.Main) {
                view.drawToBitmap()
            }
            canvas.drawBitmap(
                bm,
                (bitmap.width / 2 - bm.width / 2).toFloat(),
                (bitmap.height / 2 - bm.height / 2).toFloat(),
                null
            )
        }

        return bitmap
    }

    fun saveBitmapToCache(context: Context, bitmap: Bitmap, filename: String): File? {
        val cachePath = File(context.externalCacheDir, "my_images/")
        cachePath.mkdirs()
        // Any failure while writing the file returns null, and launchShare then skips sharing.
        return runCatching {
            // The PNG suffix is added to whatever name the caller passes; the quality argument has
            // no effect for lossless PNG.
            File(cachePath, "$filename.png").also {
                FileOutputStream(it).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                }
            }
        }.getOrNull()
    }

    /** 이미지 파일을 공유 선택 화면으로 공유 */
    fun shareImage(context: Context, imageFile: File) {
        // The authority must match a FileProvider declared by the app, and its configured paths
        // must include the cache folder; otherwise getUriForFile throws.
        val imageUri: Uri = FileProvider.getUriForFile(
            context, context.packageName + ".provider", imageFile
        )
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "image/png"
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
        // The grant lets the app the user picks read the content URI without broader storage
        // access.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(shareIntent, "share image"))
    }

    @SuppressLint
    fun getNavigationBarHeight(): Int {
        // Looks up the platform's dimension by name and falls back to 0 when the resource id is
        // not found.
        val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    override fun getTheme(): Int  {
        return R.style.TransparentBackgroundDialogTheme_Result_WithBanner
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)

        dialog.window?.apply {
            // Height in dp kept free at the top. With density 3 that is 210 px; on a 2340 px
            // display the dialog gets 2130 px, plus the navigation bar height.
            val topBannerHeight = 70

            val topPx = (topBannerHeight * resources.displayMetrics.density).toInt()
            val height = resources.displayMetrics.heightPixels
            val dialogHeight = height - topPx

            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                this.height = dialogHeight + getNavigationBarHeight()
                // Bottom gravity with the reduced height leaves the top strip of the activity
                // uncovered.
                gravity = Gravity.BOTTOM
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        nullableBinding = FragmentCrosswordGameResultDialogBinding.inflate(inflater, container, false).also {
            // Data binding gets the view model and the view's lifecycle owner, so bound values
            // stop updating once the view is destroyed.
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        nullableBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventLogger.sendEventLog("word_search_result_show")

        // Together with setCanceledOnTouchOutside(false), the dialog can only be left through its
        // own buttons.
        dialog?.setCancelable(false)


        // Counts each result once, not again when the view is recreated. commit writes
        // synchronously, so this stays off the main thread.
        if (savedInstanceState == null) viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // plus game_play_count
            SharedPreferenceManager.getPrefs().let {
                // A missing key counts as 0, so the first game stores 1.
                it.getInt("GAME_PLAY_COUNT", 0).let { count ->
                    with (it.edit()) {
                        putInt("GAME_PLAY_COUNT", count + 1)
                        commit()
                    }
                }
            }
        }

        binding.textView9.onThrottleClick {
            // Marks a capture in progress before sharing; launchShare clears it once saving and
            // sharing have been attempted.
            viewModel.setIsCapturing(true)
            launchShare()
        }

        binding.textView8.onThrottleClick {
            viewLifecycleOwner.lifecycleScope.launch {
                hintWords()
            }
        }

        binding.textView10.onThrottleClick {
            openLeaderBoard()
        }

        binding.goToHome.onThrottleClick {
            // The activity is read before dismiss, and finishing it also closes the game screen
            // behind the dialog.
            val activity = requireActivity()

            EventLogger.sendEventLog("word_search_result_click_to_home")
            dismiss()
            activity.finish()
        }

        binding.leaderBtn.onThrottleClick {
            openLeaderBoard()
        }

        binding.shareBtn.onThrottleClick {
            launchShare()
        }

        // Retry first shows a native ad and runs onClickRetryGame only in its completion callback.
        // If the host is not a BaseActivity2, nothing happens.
        binding.retry.onThrottleClick {
            (activity as? BaseActivity2)?.showNativeAd(
                "game_choose_move",
                afterWork = {
                    viewModel.onClickRetryGame()
                }
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view is at least STARTED. flowOn moves
            // only the upstream to Default; the when block runs on the main thread, where recreate
            // and dismiss need to be called.
            viewModel.eventChannelFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .flowOn(Dispatchers.Default)
                .collect { event ->
                    when (event) {
                        CrosswordGameResultViewModel.Event.RetryGame ->
                            if (GameUtils.isInternetAvailable()) {
                                // With a connection, the activity restarts the game by recreating
                                // itself; without one, it closes and posts NoInternetEvent for
                                // whoever subscribes on the EventBus.
                                activity?.recreate()
                                dismiss()

                                EventLogger.sendEventLog("word_search_result_click_to_retry")
                            } else {
                                dismiss()
                                activity?.finish()
                                EventBus.getDefault().post(NoInternetEvent())
                            }
                        else -> { }
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // Loading and error states are ignored; only the first loaded result is handled, so a
            // score is submitted once per view creation.
            val result = viewModel.resultFlow.filterIsInstance<LCE.Content<GameResult>>().first().data

            when (result) {
                is GameResult.NewBest -> {
                    val myNick = SharedPreferenceManager.getString("GAME_NICK", "")
                    // A rank of -1 is treated as no earlier entry, which sets isFirst. Going from
                    // rank 12 to rank 5 gives rankUpCount 7; from -1 to 3 gives -4 with isFirst
                    // true.
                    val myRank = ScoreConn.findUserRank(myNick)

                    ScoreConn.addScoreData(result.data)

                    val nextRank = ScoreConn.findUserRank(myNick)

                    viewModel.loadRank(
                        LCE.Content(
                            result.copy(
                                rankUpCount = myRank - nextRank,
                                isFirst = myRank == -1
                            )
                        )
                    )
                }
                is GameResult.Score -> {
                    // Regular scores are submitted without a rank lookup, and the view model is
                    // not updated.
                    ScoreConn.addScoreData(result.data)
                }
                is GameResult.Unknown -> { }
            }
        }
    }

    private fun openLeaderBoard() {
        requireActivity().apply {
            // The leaderboard is started and the game activity finished, which takes this dialog
            // with it.
            startActivity(Intent(requireContext(), LeaderBoardActivity::class.java))
            finish()

            EventLogger.sendEventLog("word_search_result_click_to_leader")
        }
    }

    private fun launchShare() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The dialog lives in its own window, so the activity content does not include it;
            // captureScreen dims that content and draws the dialog root over it.
            val content = requireActivity().findViewById<View>(android.R.id.content)
            withContext(Dispatchers.IO) {
                requireContext().let { context ->
                    val totalBitmap = captureScreen(content!!, arrayOf(binding.root))
                    saveBitmapToCache(
                        context,
                        totalBitmap,
                        filename = "screenshot-${System.currentTimeMillis()}.png"
                    )?.let {
                        shareImage(requireContext(), it)
                    }

                    // Reached even when saving returned null, so the capture flag is cleared
                    // whether or not a chooser appeared.
                    viewModel.setIsCapturing(false)
                }
            }
            EventLogger.sendEventLog("word_search_result_click_to_share")
        }
    }

    private suspend fun hintWords() {
        val fragmentManager = parentFragmentManager
        // The lookup guards against a second tap adding a duplicate, since each add is committed
        // asynchronously.
        if (fragmentManager.findFragmentByTag(hintWordsDialogFragmentTag) != null)
            return

        try {
            val hintWords = withContext(Dispatchers.IO) {
                // Keeps one hint per distinct first value of the quiz entries; the item lookup
                // keyed by the third value runs on IO.
                viewModel.quizMap.values.distinctBy { it.first }.map {
                    HintWord(it.third, it.first, item3 = WordBitItemManager.getItem(it.third))
                }
            }

            val args = bundleOf(
                "HINT_WORDS" to hintWords,
                "SHOULD_CONTROL_AD" to false
            )
            fragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                add(HintWordsDialogFragment::class.java, args, hintWordsDialogFragmentTag)
                commit()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Only NewBest carries rankUpCount and isFirst, which onViewCreated fills in after submitting
     * its score; Score is submitted as is.
     */
    sealed class GameResult {
        abstract val stageCount: Int
        abstract val answeredWords: List<String>
        abstract val elapsedTime: String
        abstract val maxCombo: Int

        data class NewBest(
            val rankUpCount: Int,
            val isFirst: Boolean,
            val bestScore: Long,
            override val stageCount: Int,
            override val answeredWords: List<String>,
            override val elapsedTime: String,
            override val maxCombo: Int,
            val data: LeaderBoardActivity.ScoreData
        ) : GameResult()

        data class Score(
            val currentScore: Long,
            val bestScore: Long,
            override val stageCount: Int,
            override val answeredWords: List<String>,
            override val elapsedTime: String,
            override val maxCombo: Int,
            val data: LeaderBoardActivity.ScoreData
        ) : GameResult()

        /**
         * Holds zero and empty defaults; onViewCreated neither submits nor loads anything for it.
         */
        object Unknown : GameResult() {
            override val stageCount: Int = 0
            override val answeredWords: List<String> = listOf()
            override val elapsedTime: String = ""
            override val maxCombo: Int = 0
            private val data = LeaderBoardActivity.ScoreData()
        }
    }
}
