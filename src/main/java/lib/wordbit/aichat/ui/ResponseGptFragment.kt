/*
 * Shows one AI chat answer screen: it renders the question, answer text, current item and example
 * lists that ResponseGptViewModel exposes as flows, and sends the user's taps back to that view
 * model. Each flow is collected in the view lifecycle scope, mostly through flowWithLifecycle, so
 * collection pauses below STARTED and ends with the view. The binding exists only between
 * onCreateView and onDestroyView, so callbacks that can fire later read _binding instead. The
 * rating and opinion controls are reset by setEvaluateBtnClickListener before each new request,
 * and screenshots hide controls, draw on the main thread, then restore them.
 */
package lib.wordbit.aichat.ui

import android.animation.Animator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity2
import lib.page.core.BaseFragment
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.aichat.AiChatActivity
import lib.wordbit.aichat.AiExplainActivity
import lib.wordbit.aichat.data.ExampleSentence
import lib.wordbit.aichat.data.GptApiRemoteRepository
import lib.wordbit.aichat.data.model.QuestionUserContent
import lib.wordbit.aichat.data.network.GptApiRemoteSource
import lib.wordbit.aichat.util.GptViewModelFactory
import lib.wordbit.aichat.util.KeyboardVisibilityUtils
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.FragmentResponseGptBinding
import lib.wordbit.delivery.others.ImageExtension
import lib.wordbit.learnstatistics.LearnStatisticsActivity
import lib.wordbit.tts.DialogNotiTTSSetting
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.applyTtsAiDrawable

class ResponseGptFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if read outside that
     * window.
     */
    private var _binding: FragmentResponseGptBinding? = null
    internal val binding get() = _binding!!

    /**
     * Holds the coroutine that hides the guide bubble after its delay, so a new tap or a tap on
     * the bubble can cancel it.
     */
    private var _showAiGuideJob: Job? = null

    /**
     * Scoped to this fragment; the factory receives the repository, the fragment and the arguments
     * bundle built by newInstance.
     */
    internal val viewModel: ResponseGptViewModel by viewModels {
        GptViewModelFactory(GptApiRemoteRepository(GptApiRemoteSource()), this, arguments)
    }

    /**
     * Created on first use in observeRandomWordExample; taps on a word come back to
     * setOnExampleWordClickListener.
     */
    internal val wordListAdapter: WordExampleAdapter by lazy {
        WordExampleAdapter(::setOnExampleWordClickListener)
    }
    /**
     * Created on first use in observeRandomSentenceExample; taps on a sentence come back to
     * setOnExampleSentenceClickListener.
     */
    internal val sentenceAdapter: SentenceExampleAdapter by lazy {
        SentenceExampleAdapter(::setOnExampleSentenceClickListener)
    }

    companion object {
        const val KEY_ITEM = "item"
        const val KEY_DB_SAVE_ITEM = "item_save_db"
        const val KEY_PAYLOAD = "payLoad"
        const val KEY_EXAMPLES = "examples"

        const val SHOW_LOTTIE_ANIMAL_IDX = "SHOW_LOTTIE_ANIMAL_IDX"
        const val REQUEST_GPT_IDX = "REQUEST_GPT_IDX"
        const val IS_SHOW_AI_GUIDE_BUBBLE = "IS_SHOW_AI_GUIDE_BUBBLE"

        /**
         * Builds arguments for a new question: the saved-record slot is set to null explicitly, so
         * KEY_ITEM and KEY_DB_SAVE_ITEM are both present in the bundle.
         */
        fun newInstance(item: Item3?, payLoad: String = "", examplesWrapper: AiChatActivity.ExamplesWrapper? = null) : ResponseGptFragment {
            val fragment = ResponseGptFragment()

            fragment.arguments = bundleOf(
                KEY_ITEM to item,
                KEY_DB_SAVE_ITEM to null,
                KEY_PAYLOAD to payLoad,
                KEY_EXAMPLES to examplesWrapper
            )

            return fragment
        }

        /**
         * Builds arguments for reopening a saved record: KEY_ITEM is null and no payload or
         * examples are stored.
         */
        fun newInstance(saveData: QuestionUserContent) : ResponseGptFragment {
            val fragment = ResponseGptFragment()

            fragment.arguments = bundleOf(
                KEY_ITEM to null,
                KEY_DB_SAVE_ITEM to saveData,
            )

            return fragment
        }

        // Collection name is built from the third segment of the package name
        val FIRE_STORE_COLLECTION_NAME: String =
            "ai_chat_${AppManager.instance.packageName2?.split(".")?.getOrNull(2)}"
    }

    private fun applyTheme() {
        binding.ttsIcon.applyTtsAiDrawable()

        // The pressed state is listed before the empty default set because the first matching
        // state wins; reversed, the default would always match and the pressed color would never
        // show.
        val sateList_primary = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf()
            ), intArrayOf(
                ThemeManager.getThemeSecondaryColor(),
                Color.WHITE
            )
        )

        val sateList_sub = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf()
            ), intArrayOf(
                ThemeManager.getThemeSecondaryColor(),
                Color.parseColor("#A6B8D4")
            )
        )

        binding.txtContent.setTextColor(sateList_primary)
        binding.txtSub.setTextColor(sateList_sub)
    }

    private fun observeChatResponse() {
        // Each new chat text replaces the main text; collection stops when the view drops below
        // STARTED and resumes from the flow when it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chatContent
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { chat ->
                    binding.txtMain.text = chat
                }
        }
    }

    private fun addToClipboard(label: String, text: String) {
        EventLogger.sendEventLog("ai_click_response_copy_text")
        // Any failure building or setting the clip is caught and discarded, and with no context
        // nothing is copied; the caller shows its toast regardless.
        runCatching { ClipData.newPlainText(label, text) }
            .mapCatching { clip ->
                context?.let { ContextCompat.getSystemService(it, ClipboardManager::class.java) }
                    ?.setPrimaryClip(clip)
            }
            .exceptionOrNull()
    }

    internal fun continueGetData(question: String) {
        // The view model is told about the question first, then the screen scrolls up and the
        // rating controls are reset, and only then is the follow-up request sent.
        viewModel.clickContinueQuestion(question)

        scrollToTop()
        setEvaluateBtnClickListener()
        viewModel.requestContinueChatPrompt(question)
    }

    private fun downloadImage() {
        // Runs on IO; goneViewForScreen switches to the main thread for every view change and for
        // the drawing, and any exception goes to Crashlytics rather than crashing.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                EventLogger.sendEventLog("click_gpt_download_image")

                goneViewForScreen(true)?.let { bitmap ->
                    view?.let {
                        ImageExtension.saveImage(it, bitmap)
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private fun observeLastQuestion() {
        viewLifecycleOwner.lifecycleScope.launch {
            // With collectLatest, a newer question replaces the one shown.
            viewModel.lastRequestQuestion
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { showLastQuestion(it) }
        }
    }

    /**
     * Must run on the main thread, as it draws views; goneViewForScreen calls it inside
     * withContext(Dispatchers.Main).
     */
    internal suspend fun getBitmapFromView(): Bitmap {

        val MyLogo = BitmapFactory.decodeResource(resources, R.drawable.icon_google_logo)
        val appIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher)
        // The image stacks fieldTop above fieldShareDownload at the latter's width; with heights
        // 200 and 800 the bitmap is 1000 pixels tall.
        val upperHeight = binding.fieldTop.height
        val thirdViewHeight = binding.fieldShareDownload.height
        val combineBitmap = Bitmap.createBitmap(
            binding.fieldShareDownload.width, upperHeight + thirdViewHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(combineBitmap)
        canvas.drawColor(Color.parseColor("#0a1928"))

        binding.fieldTop.draw(canvas)
        // Shifts the canvas down by fieldTop's height so fieldShareDownload is drawn directly
        // beneath it instead of over it.
        canvas.translate(0f, binding.fieldTop.height.toFloat())
        binding.fieldShareDownload.draw(canvas)

        // Restores the paused animation and back button once drawing is done; the launch switches
        // to IO and then back to Main, so the restore runs after this capture.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            goneViewForScreen(false)
        }

        // Returns a copy of the combined image drawn into a fresh bitmap of the same size.
        return Bitmap.createBitmap(
            binding.fieldShareDownload.width, upperHeight + thirdViewHeight,
            Bitmap.Config.ARGB_8888
        ).let {
            val canvas2 = Canvas(it)

            canvas2.drawBitmap(combineBitmap, 0f, 0f, null)
            return@let it
        }
    }

    private fun observeEvent() {
        // collectLatest cancels a handleEvent call that is still running when a newer event
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { handleEvent(it) }
        }
    }

    private fun observeCurItem3() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.combineItem3
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { showCurItem3(it) }
        }
    }

    private fun observeRandomWordExample() {
        // The adapter is attached before collection starts, so the first list submitted has
        // somewhere to go.
        binding.recyclerExampleWord.adapter = wordListAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.randomWordList
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { submitWordExamples(it) }
        }
        // The refresh tap only asks the view model for a new list; the new words arrive through
        // randomWordList above.
        binding.btnWordRefresh.onThrottleClick {
            EventLogger.sendEventLog("ai_click_response_word_refresh")
            viewModel.refreshRandomWordList()
        }
    }

    private fun observeRandomSentenceExample() {
        binding.recyclerExampleSentence.adapter = sentenceAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Not wrapped in flowWithLifecycle, so this keeps collecting while the view is stopped
            // and ends only when the view is destroyed.
            viewModel.randomSentence.collectLatest { submitSentenceExamples(it) }
        }
        binding.btnSentenceRefresh.onThrottleClick {
            EventLogger.sendEventLog("ai_click_response_ex_refresh")
            viewModel.refreshRandomSentenceExampleList()
        }
    }

    /**
     * With ok true the animal animation is paused and the back button made INVISIBLE, keeping the
     * layout unchanged, before the capture; with ok false the two are restored and null is
     * returned.
     */
    private suspend fun goneViewForScreen(ok: Boolean): Bitmap? {
        withContext(Dispatchers.Main) {
            if (ok) {
                binding.lottieAnimal.pauseAnimation()
                binding.btnBack.visibility = View.INVISIBLE
            } else {
                binding.lottieAnimal.resumeAnimation()
                binding.btnBack.visibility = View.VISIBLE
            }
        }

        val deferred = CompletableDeferred<Bitmap?>()

        if (!ok) {
            deferred.complete(null)
        } else {
            withContext(Dispatchers.Main) {
                // getBitmapFromView itself schedules the restore call, so no separate undo is
                // needed after a successful capture.
                deferred.complete(getBitmapFromView())
            }
        }
        return deferred.await()
    }

    private fun observeKeyboardShowing() {
        // Turns keyboard show and hide callbacks into a Boolean flow; awaitClose detaches the
        // listeners whenever collection stops, such as below STARTED or when the view is
        // destroyed.
        val globalLayout = callbackFlow<Boolean> {
            val observer = KeyboardVisibilityUtils(
                requireActivity().window,
                onShowKeyboard = { keyboardHeight -> trySend(true) },
                onHideKeyboard = { trySend(false) }
            )
            awaitClose {
                CLog.d("GHLEE", "awaitClose")
                observer.detachKeyboardListeners()
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).flowOn(Dispatchers.Main)

        // The empty handler swallows failures from this collector, for example requireActivity
        // throwing when no activity is attached.
        viewLifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            globalLayout.collect {
                if (it) {
                    // INVISIBLE rather than GONE hides the top bar while the keyboard is up
                    // without shifting the layout.
                    binding.fieldTop.visibility = View.INVISIBLE
                } else {
                    binding.fieldTop.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setOnClickListener() {
        setEvaluateBtnClickListener()
        binding.fieldContinue.onThrottleClick {
            // Checks visibility so a tap on a hidden follow-up field does nothing.
            if (binding.fieldContinue.isVisible) {
                EventLogger.sendEventLog("ai_click_response_follow_up_question")
                val dialog = ContinueBottomFragment.newInstance()

                dialog.setDismissListener({
                    // A null result from the dialog sends no follow-up request.
                    if (it != null) {
                        continueGetData(it)
                    }
                })

                // commitAllowingStateLoss lets the dialog be added even after state has been
                // saved, at the cost that this add may be lost if the state is restored.
                requireActivity().supportFragmentManager
                    .beginTransaction()
                    .add(dialog, "ContinueBottomFragment")
                    .commitAllowingStateLoss()
            }

        }
        binding.fieldReport.onThrottleClick {
            EventLogger.sendEventLog("ai_click_report_btn")
            // Swaps the rating buttons for the opinion form without giving a rating.
            binding.fieldEvalutateOpinon.isVisible = true
            binding.fieldEvalutateBtn.isVisible = false
        }

        binding.editOpinion.onThrottleClick {
            EventLogger.sendEventLog("ai_click_response_opinion_edit")
        }
        binding.btnUserOpinion.onThrottleClick {
            EventLogger.sendEventLog("ai_click_response_opinion_send")
            CLog.d("GHLEE", "submitOpinion ${binding.editOpinion.text}")

            // An empty opinion is ignored; nothing is saved and the form stays open.
            if(binding.editOpinion.text.toString().length == 0) {
                return@onThrottleClick
            }

            // The opinion is saved with a null rating, apart from any rating saved by
            // playingEvaluateLottie.
            viewModel.saveEvaluateQuestion(
                evaluate = null,
                opinion = binding.editOpinion.text.toString()
            )

            val inputMethodManager =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)

            binding.fieldEvalutateOpinon.visibility = View.GONE
            binding.fieldEvalutateDone.visibility = View.VISIBLE
        }
        binding.txtTop.onThrottleClick {
            showAIGuide()
        }
        binding.bubbleTooltip.onThrottleClick {
            // Cancelling the timer first stops it from hiding the bubble again later.
            _showAiGuideJob?.cancel()
            binding.bubbleTooltip.isVisible = false
        }
        binding.txtSub.onThrottleClick {
            playTTS()
        }
        binding.txtContent.onThrottleClick {
            playTTS()
        }
        binding.ttsIcon.onThrottleClick {
            EventLogger.sendEventLog("ai_click_tts_btn")
            playTTS()
        }
    }

    private fun showTTSHelpDialog() {
        val isSetTTS = DataManager.isTtsSet()
        var needToShowAIDialog = false
        // The dialog is allowed only while TTS is enabled in settings, it has been shown fewer
        // than three times, and the cool time has passed since the last showing; with no stored
        // time, lastTime is 0.
        if (SettingDataManager.isTtsEnabled() && SharedPreferenceManager.getInt(
                "SHOW_TTS_DIALOG_POPUP_COUNT", 0
            ) < 3
        ) {
            val currentTime = System.currentTimeMillis()
            val lastTime = SharedPreferenceManager.getLong("SHOW_TTS_DIALOG_POPUP_TIME", 0)
            needToShowAIDialog = (currentTime - lastTime) > LearnStatisticsActivity.showTtsDialogPopupCoolTime
        }

        // Shown only when TTS is not yet set up and the checks above allow it.
        if (isSetTTS == false && needToShowAIDialog) {
            DialogNotiTTSSetting() {
                (activity as? MainActivity)?.mActionBar?.showTtsSetting()
            }.show()
        }
    }

    private fun playTTS() {
        // The current example sentence is spoken when there is one; otherwise the current item's
        // display text, or an empty string when there is no item.
        viewModel.curExampleSentence.value?.let {
            TTSManager.instance.speak(arrayOf(it.sentence))
        } ?: kotlin.run {
            TTSManager.instance.speak(arrayOf(viewModel.curItem3.value?.displayText.orEmpty()))
        }
    }

    internal fun showAIGuide() {
        _showAiGuideJob?.cancel()
        // Only one timer runs at a time because any earlier one is cancelled first; the empty
        // handler swallows errors from this coroutine.
        _showAiGuideJob = viewLifecycleOwner.lifecycleScope.launch(
            CoroutineExceptionHandler { _, _ -> }) {
            binding.bubbleTooltip.isVisible = true
            // Hide the bubble after five seconds
            delay(5000)
            binding.bubbleTooltip.isVisible = false
            // Cleared at the end so a finished job is not kept.
            _showAiGuideJob = null
        }
    }

    private fun setOnBackListener() {
        // Close and history go to whichever host activity is present, AiChatActivity first; under
        // any other host the tap does nothing.
        binding.btnClose.onThrottleClick {
            viewLifecycleOwner.lifecycleScope.launch {
                (activity as? AiChatActivity)?.closeFragment() ?: (activity as? AiExplainActivity)?.closeFragment()
            }
        }
        binding.btnHistory.onThrottleClick {
            viewLifecycleOwner.lifecycleScope.launch {
                (activity as? AiChatActivity)?.showHistory() ?: (activity as? AiExplainActivity)?.showHistory()
            }
        }

        binding.btnPrayShare.onThrottleClick {
            shareImage()
        }
        binding.btnPrayDownload.onThrottleClick {
            // The toast appears before the save, which runs in the background.
            ToastUtil2.message(resources.getString(R.string.complete_download))
            downloadImage()
        }
        binding.btnPrayCopy.onThrottleClick {
            val copyText = StringBuilder().apply {
                append(binding.txtMain.text.toString() + "\n")
                // For the third package segments "krjp" and "krde" the copy line gets "-2"
                // appended, so "krjp" becomes "krjp-2"; other segments are used as they are.
                if (AppManager.instance.packageName2?.split(".")
                        ?.getOrNull(2).equals("krjp")
                    ||
                    AppManager.instance.packageName2?.split(".")
                        ?.getOrNull(2).equals("krde")
                ) {
                    append(
                        resources.getString(
                            R.string.str_ai_text_copy,
                            AppManager.instance.packageName2?.split(".")
                                ?.getOrNull(2).plus("-2")
                        ) + "\n"
                    )
                } else {
                    append(
                        resources.getString(
                            R.string.str_ai_text_copy,
                            AppManager.instance.packageName2?.split(".")
                                ?.getOrNull(2).toString()
                        ) + "\n"
                    )
                }
            }.toString()
            ToastUtil2.message(resources.getString(R.string.complete_copy))
            addToClipboard("copy", copyText)
        }
        binding.btnSentenceRefresh.onThrottleClick {
            EventLogger.sendEventLog("ai_click_response_ex_refresh")
        }
        binding.btnWordRefresh.onThrottleClick {
            EventLogger.sendEventLog("ai_click_response_word_refresh")
        }
        // Sends a back press through the dispatcher, which reaches the callback registered below
        // while it is active.
        binding.btnBack.onThrottleClick {
            viewLifecycleOwner.lifecycleScope.launch {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // The back callback is registered only while the view is at least STARTED and is removed
        // in awaitClose; while registered, as the most recently added enabled callback it takes
        // system back presses ahead of ones added earlier.
        viewLifecycleOwner.lifecycleScope.launch {
            callbackFlow<Unit> {
                val callback = object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        trySend(Unit)
                    }
                }
                requireActivity().onBackPressedDispatcher.addCallback(callback)
                awaitClose {
                    callback.remove()
                }
            }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    (activity as? AiChatActivity)?.closeFragment() ?: (activity as? AiExplainActivity)?.closeFragment()
                }
        }
    }

    /**
     * Returns the rating area to its starting state and reattaches the three rating clicks that
     * playingEvaluateLottie detaches; it runs at setup and before each new request so every answer
     * can be rated once.
     */
    private fun setEvaluateBtnClickListener() {
        binding.fieldEvalutateBtn.isVisible = true
        binding.imgSoso.isVisible = true
        binding.imgGood.isVisible = true
        binding.imgBest.isVisible = true

        binding.lottieGood.isVisible = false
        binding.lottieBest.isVisible = false
        binding.lottieSoso.isVisible = false

        binding.fieldEvalutateOpinon.isVisible = false
        binding.fieldEvalutateDone.isVisible = false

        binding.editOpinion.setText("")
        binding.fieldSoso.onThrottleClick {
            onClickEvaluate(ResponseGptViewModel.EvaluateMode.SoSo)
        }
        binding.fieldBest.onThrottleClick {
            onClickEvaluate(ResponseGptViewModel.EvaluateMode.Best)
        }
        binding.fieldGood.onThrottleClick {
            onClickEvaluate(ResponseGptViewModel.EvaluateMode.Good)
        }
    }

    private fun onClickEvaluate(mod: ResponseGptViewModel.EvaluateMode) {
        when (mod) {
            // Ratings are stored as numbers: SoSo is 1, Good is 2 and Best is 3.
            ResponseGptViewModel.EvaluateMode.SoSo -> {
                EventLogger.sendEventLog("ai_click_response_soso")
                playingEvaluateLottie(
                    binding.imgSoso,
                    binding.lottieSoso,
                    1
                )
            }
            ResponseGptViewModel.EvaluateMode.Best -> {
                EventLogger.sendEventLog("ai_click_response_best")
                playingEvaluateLottie(
                    binding.imgBest,
                    binding.lottieBest,
                    3
                )
            }
            ResponseGptViewModel.EvaluateMode.Good -> {
                EventLogger.sendEventLog("ai_click_response_good")
                playingEvaluateLottie(
                    binding.imgGood,
                    binding.lottieGood,
                    2
                )
            }
        }
    }

    private fun shareImage() {
        // Same path as downloadImage but hands the captured bitmap to the share action instead of
        // saving it.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                EventLogger.sendEventLog("click_gpt_download_image")

                goneViewForScreen(true)?.let { bitmap ->
                    view?.let {
                        ImageExtension.shareImage(it, bitmap)
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }


    private fun playingEvaluateLottie(imgView: ImageView, lottieView: LottieAnimationView, rating: Int) {
        // Removing all three listeners lets one answer be rated only once until
        // setEvaluateBtnClickListener runs again.
        binding.fieldSoso.setOnClickListener(null)
        binding.fieldGood.setOnClickListener(null)
        binding.fieldBest.setOnClickListener(null)

        imgView.visibility = View.INVISIBLE
        lottieView.visibility = View.VISIBLE

        lottieView.playAnimation()
        // Clears listeners from an earlier rating so only the one added below reacts when this
        // animation ends.
        lottieView.removeAllAnimatorListeners()
        lottieView.addAnimatorListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The view may be gone when the animation ends, so _binding is read instead of
                // binding.
                _binding?.fieldEvalutateOpinon?.isVisible = true
                _binding?.fieldEvalutateBtn?.isVisible = false
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // The rating is saved right away, not when the animation ends.
        viewModel.saveEvaluateQuestion(
            evaluate = rating,
            opinion = null
        )
    }

    internal fun setAnimalLottie(resInt: Int) {
        // Playback stops at 99 percent of the composition rather than at its last frame.
        binding.lottieAnimal.setMaxProgress(0.99f)
        binding.lottieAnimal.setAnimation(resInt)
        // Playback starts only once the composition has loaded.
        binding.lottieAnimal.addLottieOnCompositionLoadedListener {
            // The binding may already be cleared when the composition arrives
            _binding?.lottieAnimal?.playAnimation()
        }
    }

    /**
     * Resets the screen, then shows a native ad; the question request and the preload of the next
     * ad run in the callback given to showNativeAd, and under a host that is not a BaseActivity2
     * no request is made.
     */
    internal fun setOnExampleWordClickListener(item: Item3) {
        scrollToTop()
        setEvaluateBtnClickListener()

        (this.activity as? BaseActivity2)?.let { activity ->
            activity.showNativeAd("gpt_consulting") {
                    viewModel.requestWordExampleChatPrompt(item)
                    activity.preloadMultiAd("gpt_consulting")
            }
        }
    }

    /**
     * Same flow as the word handler, but the request is built from the tapped example sentence.
     */
    internal fun setOnExampleSentenceClickListener(sentence: ExampleSentence) {
        scrollToTop()
        setEvaluateBtnClickListener()

        (this.activity as? BaseActivity2)?.let { activity ->
            activity.showNativeAd("gpt_consulting") {
                    viewModel.requestWordExampleChatPrompt(sentence)
                    activity.preloadMultiAd("gpt_consulting")
            }
        }
    }

    private fun scrollToTop() {
        // Launched in the view's scope, so nothing runs once the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.scroll.scrollTo(0, 0)
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment manager attaches the returned root.
        _binding = FragmentResponseGptBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding releases the views; later reads of binding would throw, so delayed
        // callbacks go through _binding.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handlers are wired in this order; observeRandomWordExample and
        // observeRandomSentenceExample run after setOnBackListener, so their refresh handlers are
        // attached after the ones set there.
        applyTheme()
        observeChatResponse()
        observeLastQuestion()
        observeEvent()
        observeCurItem3()
        setOnClickListener()
        setOnBackListener()

        observeKeyboardShowing()
        observeRandomWordExample()
        observeRandomSentenceExample()
    }
}
