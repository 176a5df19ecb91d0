/*
 * Renders one content entry from the shared activity view model as a short animated conversation
 * quiz. The main text becomes an owl bubble and the optional example becomes a penguin bubble. A
 * saved up/down/random preference picks which bubble is the quiz target, and the quiz container
 * writes the user's answer into it. Once the answer is complete, it is checked and the activity is
 * told the result. Step changes in the view model switch the screen between quiz controls and
 * download/share buttons. Capturing for download or share restyles the layout, draws it into a
 * bitmap and then restores it.
 */
package lib.wordbit.delivery.others

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import java.util.Hashtable
import java.util.Random
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseFragment
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.databinding.FragmentDeliveryTalkBinding
import lib.wordbit.databinding.ItemDialogAnimalBinding
import lib.wordbit.delivery.others.viewmodel.DeliveryOthersViewModel
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

class DeliveryTalkFragment : BaseFragment() {

    /**
     * Values stored under KEY_TALK_UP_DOWN; UP_DIALOG and DOWN_DIALOG double as the Int tags put
     * on bubble roots, so `root.tag == keyUpAndDown` picks out the target bubble.
     */
    companion object {
        val KEY_TALK_UP_DOWN = "KEY_TALK_UP_DOWN"
        val DOWN_DIALOG = 0
        val UP_DIALOG = 1
        val RANDOM_DIALOG = 2
    }

    /**
     * Parity picks the bubble style in inflateAnimalDialog: odd gives owl/UP_DIALOG, even gives
     * penguin/DOWN_DIALOG; each inflation increments it.
     */
    var animalDialogCount = 1

    /**
     * Bubble bindings in the order they were added to layoutMain; the animation chain and answer
     * updates both walk this order.
     */
    var viewArray = arrayListOf<ItemDialogAnimalBinding>()
    lateinit var binding: FragmentDeliveryTalkBinding
    private val viewModel by activityViewModels<DeliveryOthersViewModel>()
    /**
     * Assigned only inside getBitmapFromView and cancelled by its own Main-thread completion
     * block.
     */
    lateinit var screenjob: Job

    /**
     * Resolved quiz target, always UP_DIALOG or DOWN_DIALOG after RANDOM_DIALOG is replaced by
     * Random().nextInt(2), which yields 0 or 1.
     */
    var keyUpAndDown = DOWN_DIALOG


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delivery_talk, container, false)
        binding.lifecycleOwner = this

        // Observers are registered here, before the view is returned, so the first content
        // emission finds binding already set.
        observeContent()
        initListeners()
        btnOnClick()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }


    fun observeContent() {
        viewModel.content.observe(viewLifecycleOwner) {
            // Re-read on every emission, so a preference change or a new random pick applies to
            // each new content entry.
            keyUpAndDown = SharedPreferenceManager.getInt(KEY_TALK_UP_DOWN, DOWN_DIALOG)

            if (keyUpAndDown == RANDOM_DIALOG) {
                keyUpAndDown = Random().nextInt(2)
            }

            // Clearing views, bindings, the parity counter and the step together keeps
            // re-emissions from stacking bubbles or leaving the screen in result mode.
            binding.layoutMain.removeAllViews()
            viewArray.clear()
            animalDialogCount = 1
            viewModel.setStep(DeliveryOthersActivity.stepOne)

            var mainStr = ""
            var mainMeanStr = ""

            if (it != null) {
                mainStr = it.get("main_content") ?: ""
                mainMeanStr = it.get("meaning") ?: ""
            }


            if (mainStr.isNotEmpty()) {

                CLog.d("GHLEE", "keyUpAndDown - > ${keyUpAndDown}")

                // UP target: the main bubble gets the remove icon (isRemove true) and the quiz is
                // built from main_content; otherwise the example bubble carries the icon and the
                // quiz is built from example1.
                if (keyUpAndDown == UP_DIALOG) {
                    // 상단
                    binding.layoutMain.addView(inflateAnimalDialog(mainStr, mainMeanStr, true))
                    // it is non-null here because mainStr can only be non-empty when it was read
                    // from it.
                    checkExample(it!!, false)

                    binding.containerQuizExample.setExample(mainStr, mainMeanStr) { answer, completed ->
                        CLog.e("onAnswerChanged: 1")
                        onAnswerChanged(answer, completed)
                    }
                } else {
                    // 하단
                    binding.layoutMain.addView(inflateAnimalDialog(mainStr, mainMeanStr, false))
                    checkExample(it!!, true)

                    binding.containerQuizExample.setExample(it["example1"] ?: "",  it["example1_meaning"]?: "" ) { answer, completed ->
                        CLog.e("onAnswerChanged: 2")
                        onAnswerChanged(answer, completed)
                    }
                }

                binding.textShare.text = it["category_name"] ?: ""
                // Called per emission; observeStep removes earlier step observers first, so only
                // one stays active.
                observeStep()

                lifecycleScope.launch {
                    // Short wait so the freshly added bubbles are attached before their animations
                    // are chained and the scroll extent is measured.
                    delay(100L)

                    withContext(Dispatchers.Main) {
                        val size = viewArray.size

                        for (i in 0..< size) {

                            if (i < viewArray.size - 1) {
                                // Each bubble except the last gets a one-shot listener that starts
                                // the next bubble when its own animation ends. With two bubbles,
                                // only index 0 gets one. Removing it after it fires keeps later
                                // taps on a bubble from restarting the chain.
                                viewArray[i].lottieDialog.addAnimatorListener(
                                    object : Animator.AnimatorListener {
                                        override fun onAnimationStart(animation: Animator) {
                                        }

                                        override fun onAnimationEnd(animation: Animator) {

                                            try {
                                                viewArray[i+1].lottieDialog.playAnimation()
                                            } catch (e: Exception) {
                                            }
                                            viewArray[i].lottieDialog.removeAllAnimatorListeners()
                                        }

                                        override fun onAnimationCancel(animation: Animator) {
                                        }

                                        override fun onAnimationRepeat(animation: Animator) {
                                        }
                                    })
                            }

                            // Only the first bubble is started directly; the rest follow through
                            // the listeners.
                            if (i == 0) {
                                viewArray[i].lottieDialog.playAnimation()
                            }
                        }

                        binding.layoutFunScroll.fullScroll(View.FOCUS_UP)

                        // After scrolling to the top, a brief pause lets the scroll view settle
                        // before canScrollVertically(1) decides whether the scroll hint is shown.
                        delay(50)

                        if (!binding.layoutFunScroll.canScrollVertically(1)) {
                            (activity as DeliveryOthersActivity).showScrollLottie(false)
                        } else {
                            (activity as DeliveryOthersActivity).showScrollLottie(true)
                        }
                    }

                    // The scroll hint is hidden about 2.85 s later whether or not the user
                    // scrolled.
                    delay(2850L)

                    withContext(Dispatchers.Main) {
                        (activity as DeliveryOthersActivity).showScrollLottie(false)
                    }
                }
            }
        }

    }

    fun observeStep() {
        // Removing existing observers first keeps repeated calls from observeContent from stacking
        // handlers.
        viewModel.step.removeObservers(viewLifecycleOwner)
        viewModel.step.observe(viewLifecycleOwner) {
            // Any step other than stepOne is result mode: the target bubble loses its remove icon
            // and gets the theme colour back. Its partial answer text is replaced by the full
            // stored sentence, main_content for UP and example1 for DOWN.
            if (it != DeliveryOthersActivity.stepOne) {
                binding.btnFunDownload.visibility = View.VISIBLE
                binding.btnFunShare.visibility = View.VISIBLE
                binding.btnHint.visibility = View.GONE
                binding.containerQuizExample.visibility = View.GONE

                for (dialog in viewArray) {
                    if (dialog.root.tag == keyUpAndDown) {
                        dialog.imgRemove.visibility = View.GONE
                        dialog.txtMain.setTextColor(resources.getColorStateList(R.color.talk_main_theme2, null))

                        if (dialog.root.tag == UP_DIALOG) {
                            dialog.txtMain.text = (viewModel.content.value as Hashtable<String, String>?)?.get("main_content")
                        } else {
                            dialog.txtMain.text = (viewModel.content.value as Hashtable<String, String>?)?.get("example1")
                        }
                    }
                }
            } else {
                binding.btnHint.visibility = View.VISIBLE
                binding.containerQuizExample.visibility = View.VISIBLE
                binding.btnFunDownload.visibility = View.GONE
                binding.btnFunShare.visibility = View.GONE
            }
        }
    }

    /**
     * The Boolean parameter shadows the field and is only passed on as the remove-icon flag.
     */
    fun checkExample(data: Hashtable<String, String>, keyUpAndDown: Boolean) {
        // Zero forces even parity, so the example bubble is always the penguin tagged DOWN_DIALOG.
        // With an empty example no bubble is added and viewArray holds only the main bubble.
        animalDialogCount = 0

        var exampleStr = data.get("example1") ?: ""
        var exampleMeanStr = data.get("example1_meaning") ?: ""

        if (exampleStr.isNotEmpty()) {
            binding.layoutMain.addView(inflateAnimalDialog(exampleStr, exampleMeanStr, keyUpAndDown))
        }
    }


    private fun onAnswerChanged(answer: SpannableStringBuilder, isCompleted: Boolean) {

        CLog.d("onAnswerChanged: ")
        CLog.d("GHLEE", "answer -> ${answer}")

        // Every answer change is copied into the target bubble only. Completion is judged once, on
        // the last bubble, so all bubbles are updated before the activity is told the result.
        for (dialog in viewArray) {
            // The expected sentence follows the current target: main_content for UP_DIALOG,
            // otherwise example1.
            val compareString = if (keyUpAndDown == UP_DIALOG) (viewModel.content.value as Hashtable<String, String>?)?.get("main_content").toString() else (viewModel.content.value as Hashtable<String, String>?)?.get("example1").toString()

            if (dialog.root.tag == keyUpAndDown) {
                dialog.txtMain.text = answer
            }

            if (isCompleted && dialog == viewArray.last()) {

                val answerString = TagsHandler.stripTags(answer.toString())
                val compareString = TagsHandler.stripTags(compareString)


                // Both sides pass through TagsHandler.stripTags and are trimmed before comparing,
                // so surrounding whitespace does not affect the result passed to talkNextStepTwo.
                if (TextUtils.equals(answerString.trim(), compareString.trim())) {

                    CLog.d("GHLEE", "정답")
                    (activity as DeliveryOthersActivity).talkNextStepTwo(true)

                } else {
                    (activity as DeliveryOthersActivity).talkNextStepTwo(false)
                }

            }

        }
    }

    fun deleteAction(): Boolean {

        // Undoes the quiz container's last fill; the remove icon on the target bubble calls this
        // and ignores the returned Boolean.
        return binding.containerQuizExample.undoLastFill()
    }

    /**
     * Runs inside goneBtnForScreen(false), after the capture styling has been applied, and
     * suspends until the bitmap is ready.
     */
    suspend fun getBitmapFromView(v: View, width: Int, height: Int): Bitmap? {
        var bitmap: Bitmap? = null
        val w = CompletableDeferred<Bitmap?>()

        screenjob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

            // The one-second wait lets the restyled layout be measured and drawn before the
            // child's width and height are read.
            delay(1000)

            // Sized to the scroll view's first child, so the whole scrollable content is captured,
            // not just the visible part.
            bitmap = Bitmap.createBitmap(
                binding.layoutFunScroll.getChildAt(0).width,
                binding.layoutFunScroll.getChildAt(0).height,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitmap!!)
            val bgDrawable = v.background
            // The passed view's background is painted first, or solid black when it has none, so
            // the layout is drawn over an opaque base.
            if (bgDrawable != null) bgDrawable.draw(canvas)
            else canvas.drawColor(Color.BLACK)


            // Drawing and restoring touch views, so they run on the main thread.
            // goneBtnForScreen(true) returns without capturing, which ends the nested call chain
            // before the deferred completes.
            CoroutineScope(Dispatchers.Main).launch {
                binding.layoutFunMain.draw(canvas)
                goneBtnForScreen(true)
                w.complete(bitmap)
                screenjob.cancel()
            }
        }
        return w.await()
    }

    fun btnOnClick() {

        // Download and share share the same path: switch to capture styling, get the bitmap, and
        // hand it on only if it is non-null.
        binding.btnFunDownload.onThrottleClick {
            lifecycleScope.launch(Dispatchers.Main) {
                val data = goneBtnForScreen(false)
                if (data != null) {
                    CLog.d("GHLEE", "이미지 넣어짐 실행")
                    ImageExtension.saveImage(binding.btnFunDownload, data)
                }
            }
        }


        binding.btnFunShare.onThrottleClick {

            lifecycleScope.launch(Dispatchers.Main) {
                val data = goneBtnForScreen(false)
                if (data != null) {
                    ImageExtension.shareImage(it, data)
                }

            }
        }
    }

    /**
     * With ok false, it applies the capture styling and returns a captured bitmap. With ok true,
     * it restores the on-screen styling and returns null. A capture therefore runs false, then
     * getBitmapFromView, then true.
     */
    suspend fun goneBtnForScreen(ok: Boolean): Bitmap? {

        val params = binding.layoutFunMain.layoutParams as FrameLayout.LayoutParams

        if (ok) {
            // On-screen look: branding and share caption hidden, action buttons shown, background
            // removed, and margins and padding zeroed.
            binding.imageLogo.visibility = View.GONE
            binding.imgAppIcon.visibility = View.GONE
            binding.btnFunDownload.visibility = View.VISIBLE
            binding.btnFunShare.visibility = View.VISIBLE
            binding.layoutFunMain.background = null
            binding.textShare.visibility = View.GONE
            binding.lineShare.visibility = View.GONE
            val params = binding.layoutFunMain.layoutParams as FrameLayout.LayoutParams
            params.leftMargin = UiUtil.dp(0)
            params.topMargin = UiUtil.dp(0)
            params.bottomMargin = UiUtil.dp(0)
            params.rightMargin = UiUtil.dp(0)
            binding.layoutFunMain.setPadding(0, 0, 0, 0)

        } else {
            // Capture look: logo and share caption shown, the app icon only when the constants
            // allow it, buttons hidden, 20 dp padding on three sides and the rounded background.
            binding.imageLogo.visibility = View.VISIBLE
            if(AppManager.constants.showAppIcon)
                binding.imgAppIcon.visibility = View.VISIBLE
            binding.btnFunDownload.visibility = View.GONE
            binding.btnFunShare.visibility = View.GONE
            binding.layoutFunMain.setPadding(UiUtil.dp(20), UiUtil.dp(20), UiUtil.dp(20), 0)
            binding.layoutFunMain.setBackgroundResource(R.drawable.bg_delivery_shape)
            binding.textShare.visibility = View.VISIBLE
            binding.lineShare.visibility = View.VISIBLE
        }

        val ref = CompletableDeferred<Bitmap?>()

        lifecycleScope.launch(Dispatchers.Main) {

            // Restoring the layout after a capture needs no new capture
            if (ok) {
                ref.complete(null)
            } else {
                ref.complete(getBitmapFromView(binding.layoutFunScroll, binding.layoutFunScroll.getChildAt(0).width, binding.layoutFunScroll.getChildAt(0).height))
            }

        }

        return ref.await()
    }

    fun initListeners() {

        binding.btnHint.onThrottleClick {

            // The hint button hands its own view to the quiz container's verifyAnswer.
            binding.containerQuizExample.verifyAnswer(it)
        }


        // Reaching the bottom hides the activity's scroll hint; scrolling back up does not show it
        // again.
        binding.layoutFunScroll.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (!v.canScrollVertically(1)) {
                CLog.d("GHLEE", "최하단임")
                (activity as DeliveryOthersActivity).showScrollLottie(false)
            }


        }

    }

    /**
     * Builds one bubble and records it. isRemove controls only the remove icon, while keyUpAndDown
     * decides the highlight colour.
     */
    fun inflateAnimalDialog(main: String, mean: String, isRemove: Boolean): View {

        val itemView = ItemDialogAnimalBinding.inflate(layoutInflater)

        // Example: in observeContent the main bubble is inflated at count 1, giving owl and
        // UP_DIALOG. checkExample then resets to 0, so the example bubble is penguin and
        // DOWN_DIALOG.
        if (animalDialogCount % 2 == 1) {
            itemView.lottieDialog.setAnimation(R.raw.owl_lottie)
            itemView.bgDialog.setBackgroundResource(R.drawable.bg_delivery_purple)
            itemView.root.tag = UP_DIALOG

        } else {
            itemView.root.tag = DOWN_DIALOG
            // The penguin is scaled 1.8x, shifted by 24 dp via scrollY and aligned to the end
            // together with its bubble background, putting it on the opposite side from the owl.
            itemView.lottieDialog.apply {
                setAnimation(R.raw.penguin)
                scaleX = 1.8f
                scaleY = 1.8f
                scrollY = UiUtil.dp(24)

                (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.END
            }
            (itemView.bgDialog.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.END

            itemView.bgDialog.setBackgroundResource(R.drawable.bg_delivery_blue)
        }

        if (!isRemove) {
            itemView.imgRemove.visibility = View.GONE
        }

        itemView.imgTts.setImageResource(R.drawable.icon_delivery_tts_theme2)
        itemView.txtMain.text = main

        // The target bubble gets the highlight colour; observeStep and updateDifficultyButton
        // later switch it between the two colours.
        if (itemView.root.tag == keyUpAndDown) {
            itemView.txtMain.setTextColor(
                itemView.txtMain.resources.getColorStateList(
                    R.color.color_review_count,
                    null
                )
            )
        } else {
            itemView.txtMain.setTextColor(
                itemView.txtMain.resources.getColorStateList(
                    R.color.talk_main_theme2,
                    null
                )
            )
        }
        itemView.txtMean.text = mean
        itemView.txtMean.setTextColor(
            itemView.txtMean.resources.getColorStateList(
                R.color.delivery_text_tts_light_theme2,
                null
            )
        )


        // Tapping a bubble replays its animation and speaks the text the bubble was created with,
        // not the answer currently shown.
        itemView.layoutDialog.onThrottleClick {

            itemView.lottieDialog.playAnimation()
            TTSManager.getInstance().speak(arrayOf(main))
        }

        itemView.imgRemove.onThrottleClick {
            deleteAction()
        }

        viewArray.add(itemView)
        animalDialogCount++
        return itemView.root
    }

    /**
     * Re-picks the target without rebuilding bubbles: the step goes back to 1, and every bubble
     * gets its full stored text back. Highlight and remove icon move to the new target, and the
     * quiz container is reset for it.
     */
    fun updateDifficultyButton() {
        viewModel.setStep(1)

        keyUpAndDown = SharedPreferenceManager.getInt(KEY_TALK_UP_DOWN, DOWN_DIALOG)

        if (keyUpAndDown == RANDOM_DIALOG) {
          keyUpAndDown = Random().nextInt(2)
        }

        // Nothing is changed on screen when no content has been loaded yet.
        val content = viewModel.content.value as Hashtable<String, String>?
        if (content != null) {

            for (dialog in viewArray) {


                if (dialog.root.tag == UP_DIALOG) {
                    dialog.txtMain.text = content.get("main_content")
                } else {
                    dialog.txtMain.text = content.get("example1")
                }

                // Exactly one tag matches the new target, so only that bubble is highlighted and
                // can be undone from.
                if (dialog.root.tag == keyUpAndDown) {
                    dialog.imgRemove.visibility = View.VISIBLE
                    dialog.txtMain.setTextColor(getResources().getColor(R.color.color_review_count, null))
                } else {
                    dialog.txtMain.setTextColor(getResources().getColor(R.color.talk_main_theme2, null))
                    dialog.imgRemove.visibility = View.GONE
                }
            }

            CLog.d("GHLEE", "keyUpAndDown -> ${keyUpAndDown}")

            if (keyUpAndDown == UP_DIALOG) {

                binding.containerQuizExample.setExample(content.get("main_content") ?: "", content.get("meaning") ?: "") { answer, completed ->
                    CLog.e("onAnswerChanged: H")
                    onAnswerChanged(answer, completed)
                }

            } else {

                binding.containerQuizExample.setExample(content.get("example1") ?: "", content.get("example1_meaning") ?: "") { answer, completed ->
                    CLog.e("onAnswerChanged: I")
                    onAnswerChanged(answer, completed)
                }
            }

        }



    }

}
