/*
 * Shows one elementary learning item: its main text, pronunciation, meaning, a voice2 text line, a
 * top image and a collapsible detail image, with TTS playback, error reporting and an AI
 * explanation entry. The item arrives through the arguments bundle (newInstance, then
 * onCreateView) or later through updateContent, which stores it in mItem and runs the update
 * methods over the views. mIsOpenDetail is the shared state that updateDetail and
 * updateBeginnerGuide read and that showDetail changes before refreshing them. Views exist only
 * between onCreateView and onDestroyView, so posted, coroutine and image-load callbacks check
 * _binding or catch the failure before touching them.
 */
package lib.wordbit.learning.inner

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.TextUtil
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.Feature
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.report.PreferenceUtils
import lib.wordbit.aichat.AiExplainActivity
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataElementary
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.FragmentLearnWordImageBinding
import lib.wordbit.learning.inner.util.updateVisibilityOnResume
import lib.wordbit.learnstatistics.LearnStatisticsActivity
import lib.wordbit.tts.DialogNotiTTSSetting
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.GradientBorderDrawable
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil
import lib.wordbit.utils.applyTtsDrawable

class WordImageFragment : BaseInnerFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; binding uses !!, so reading it outside
     * that window throws a NullPointerException.
     */
    var _binding: FragmentLearnWordImageBinding? = null
    val binding get() = _binding!!

    companion object {
        /**
         * The item is stored under the "item" key, which onCreateView reads back with the same
         * key.
         */
        fun newInstance(item:Item3?): WordImageFragment {
            val bundle = Bundle()
            bundle.putParcelable("item", item)
            val fg = WordImageFragment()
            fg.arguments = bundle
            return fg
        }

    }

    /**
     * Whether the detail image section is open; updateContent seeds it from
     * DataManager.isDetailOpen() and showDetail overwrites it.
     */
    var mIsOpenDetail = false

    /**
     * 본레이아웃중 확장기능을 제외한 기본적인 부분
     */
    fun getMainContentHeight() = binding.layoutMainWordImage.run {
        bottom - top - + binding.layoutTtsWordImage.height
    }

    /**
     * 음성2에 대해 글씨 크게 한다.
     */
    private fun makeVoice2TextSizeBigger() {
        // Either feature flag alone is enough to apply the larger size, medium font and guide
        // colour to the voice2 line.
        if(Feature.useLargeVoice2Text() || Feature.useLargeVoice2Symbol()) {
            binding.textVoice2SymbolImge.setTextSize(20f)
            TextUtil.applyFont(binding.textVoice2SymbolImge, "sans-serif-medium")
            binding.textVoice2SymbolImge.setTextColor(BaseApplication2.getAppContext()!!.resources.getColor(R.color.guide_option))
        }
    }

    private fun setTextSize(){
        binding.textMainWordImage.setTextSize(SettingDataManager.getMainTextSize())
        binding.textTtsWordImage.setTextSize(SettingDataManager.getPronunciationTextSize())
        binding.textMeanWordImage.setTextSize(SettingDataManager.getMeanTextSize())
    }

    private fun updateMainContent(){
        // An item without data gives an empty string; UiUtil.getMainText takes priority and this
        // raw text is only the fallback when it returns null.
        val rawData = mItem?.itemData?.getPronunciationOrMainContent()?:""
        val translatedData = UiUtil.getMainText(mItem)?:rawData
        binding.textMainWordImage.text = TagsHandler.toStyledText(translatedData, true)
    }

    private fun updateMean(data: ItemDataElementary){
        // The meaning text is built from the examples field; the !! means a null result from
        // formatMeaning throws here.
        binding.textMeanWordImage.text = TagsHandler.toStyledText(UiUtil.formatMeaning(data.examples)!!, true)
    }

    /**
     * 문장에 대한 발음을 업데이트 한다.
     */
    private fun updatePronunce(data: ItemDataElementary) {
        // Index 0 is the default pronunciation; a second entry is used only when there are exactly
        // two and the accent setting is "uk".
        if(data.translations.size > 0) {
            var text = data.translations[0]
            val pm = SettingDataManager.getPronunciationAccent()
            if(data.translations.size == 2 && pm == "uk") {
                text = data.translations[1]
            }
            binding.textTtsWordImage.visibility = View.VISIBLE
            binding.textTtsWordImage.text = TagsHandler.toPronunciation(text)
        } else {
            // With no translations the pronunciation view stays visible but empty, so the layout
            // keeps its height.
            binding.textTtsWordImage.visibility = View.VISIBLE
            binding.textTtsWordImage.text = ""
        }
    }
    /**
     * 음성2 데이터를 화면에 업데이트 한다.
     */
    private fun updateVoice2(data: ItemDataElementary) {
        val imgText: String? = data.imageUrl
        // Null and empty imageUrl are both treated as absent and hide the voice2 line.
        if (!TextUtils.isEmpty(imgText)) {
            binding.textVoice2SymbolImge.visibility = View.VISIBLE
            binding.textVoice2SymbolImge.text = imgText
        }
        else {
            binding.textVoice2SymbolImge.visibility = View.GONE
        }
    }

    /**
     * 테마를 적용한다.
     */
    fun applyTheme() {
        // AI 문장 해설 컨테이너 테두리
        val sentenceAiExplanationContainer = binding.sentenceAiExplanationContainer

        // The AI explanation container gets a fresh gradient border each time the theme is
        // applied.
        sentenceAiExplanationContainer.background = GradientBorderDrawable(requireContext())

        binding.textMainWordImage.setTextColor(ThemeManager.getModelColorStateList())
        binding.textTtsWordImage.applyTtsDrawable()
        binding.textVoice2SymbolImge.setTextColor(ThemeManager.getModelStateColors())
        binding.textMeanWordImage.setTextColor(ThemeManager.getTextColorListDefault())

        binding.buttonReportErrorWordImage.root.setTextColor(ThemeManager.getErrorReportColor())
        TextUtil.applyFontFromAsset(binding.buttonReportErrorWordImage.root, "font/Quicksand-Bold.ttf")

        // 초보자 가이드
        TextUtil.applyFontFromAsset(binding.textBeginnerImageOpen, "font/Quicksand-Bold.ttf")

        // 버블/삼각형 테마
        ThemeManager.applyBubbleStyle(
            binding.bubbleBeginnerGuide,
            binding.imageTriangleBeginnerGuide,
            binding.textBeginnerGuide1,
            binding.textBeginnerGuide2
        )
    }


    /**
     * 클릭이벤트 핸들러 설정
     */
    fun initListener() {
        // 이미지 보이기/숨기기
        binding.layoutBeginnerImageOpen.onThrottleClick{
            showDetail(true)
        }
        binding.layoutBeginnerImageClose.onThrottleClick {
            showDetail(false)
        }

        // 본내용 TTS 재생 버튼
        binding.layoutMainWordImage.onThrottleClick {
            mItem?.let {
                onClickVoiceButton(it)
            }
        }

        // 오류 신고 버튼
        binding.buttonReportErrorWordImage.root.onThrottleClick {
            reportError()
        }

        // AI 문장 해설 버튼 (눌림 효과 포함)
        val aiExplanationTouchListener = android.view.View.OnTouchListener { view, event ->
            when (event.action) {
                // Dims the container while pressed and restores it on release or cancel.
                android.view.MotionEvent.ACTION_DOWN -> view.alpha = 0.5f
                android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> view.alpha = 1f
            }
            // Returning false leaves the event unconsumed, so the throttled click handler below
            // still fires.
            false
        }
        binding.sentenceAiExplanationContainer.setOnTouchListener(aiExplanationTouchListener)

        // AI 문장 해설 클릭
        binding.sentenceAiExplanationContainer.onThrottleClick {
            // Tied to the fragment's lifecycleScope, so the ad wait and navigation are cancelled
            // when the fragment is destroyed.
            lifecycleScope.launch {
                EventLogger.sendEventLog("click_ai_sentence_explanation")
                // 광고 표시
                viewLifecycleOwnerLiveData.asFlow().first()?.whenStarted {
                    val baseActivity = requireActivity()
                    if (baseActivity is BaseActivity2) {
                        // Suspends until the native ad callback fires, so the explanation screen
                        // opens only after the ad step completes.
                        suspendCancellableCoroutine { cont ->
                            baseActivity.showNativeAd("gpt_consulting", isForce = true){
                                // The isActive check stops a resume after cancellation, and a
                                // second callback would otherwise resume an already resumed
                                // continuation, which throws IllegalStateException.
                                if(cont.isActive) {
                                    cont.resume(Unit)
                                }
                            }
                        }

                        // mItem is passed as the "item" extra; when the host activity is not a
                        // BaseActivity2, neither the ad nor this navigation happens.
                        val intent = Intent(requireContext(), AiExplainActivity::class.java)
                        intent.putExtra("item", mItem)
                        startActivity(intent)
                    }
                }
            }
        }

        // The scroll view receives the swipe handling from the base class.
        setGestureListener(binding.scrollView)
    }

    fun loadImage(addr: String) {
        // Glide is bound to the current top activity; when there is none, no image is loaded.
        AppManager.instance.topActivity?.let {activity ->
            var url = addr
            // 상대 경로이면 이미지 서버 주소를 붙인다.
            if(!url.contains("cdn.example/img")) {
                url = "https://cdn.example/img/" + url
            }
            Glide.with(activity).load(url).into(binding.imageBeginnerImage)
        }

    }
    /**
     * 본내용부 소리단추를 눌렀을때의 처리
     */
    fun onClickVoiceButton(mItem:Item3) {
        // Swaps the main text to its voice variant before speaking, falling back to the raw
        // pronunciation or content when that variant is null.
        val rawData = mItem.itemData.getPronunciationOrMainContent()
        var translatedData = UiUtil.getVoiceMainText(mItem, true)?:rawData
        binding.textMainWordImage.setText(TagsHandler.toStyledText(translatedData, true))
        // The spoken text is displayText, which can differ from the text shown above.
        TTSManager.getInstance().speak(
            arrayOf(mItem.displayText)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentLearnWordImageBinding.inflate(inflater, container,false)
        // API 33 and later use the typed getParcelable overload; older versions use the untyped
        // call.
        mItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("item", Item3::class.java)
        } else {
            arguments?.getParcelable<Item3>("item")
        }
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here is what makes the _binding null checks in later callbacks
        // meaningful.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and theme are set before updateContent so the first content render appears
        // with its final styling.
        initListener()
        applyTheme()
        setTextSize()
        makeVoice2TextSizeBigger()
            mItem?.let {
                updateContent(it)
            }

        updateVisibilityOnResume(binding.sentenceAiExplanationContainer)
    }

    /**
     * Reports the bottom edge of the pronunciation row as the end of the main content.
     */
    override val mainBottom: Int get() = binding.layoutTtsWordImage.run{bottom}

    fun showDetail(v: Boolean) {
        // The flag is set off the main thread, then the views are refreshed on Main only if the
        // binding still exists.
        lifecycleScope.launch(Dispatchers.Default) {
            mIsOpenDetail = v
            withContext(Dispatchers.Main){
                if(_binding == null) {
                    return@withContext
                }
                updateMoreButton()
                updateDetail()
                updateBeginnerGuide()
            }
        }

        // Records that the detail image was used, then refreshes the button and detail again on
        // Main; this scope is not tied to the fragment lifecycle, hence the second binding check.
        CoroutineScope(Dispatchers.Default).launch {
            DataManager.setImageDetailUsed(true)
            withContext(Dispatchers.Main){
                if(_binding == null) {
                    return@withContext
                }
                updateMoreButton()
                updateDetail()
            }
        }
    }

    /**
     * 조건에 따라 TTS 설정 안내 창을 표시한다.
     */
    fun showTTSHelpDialog(){
        // A constants flag switches the help dialog off completely.
        if(AppManager.instance.constants.isTtsHelpDisabled){
            return
        }
        val ttsSettingChecked = DataManager.isTtsSettingChecked()
        val ttsEnabled = SettingDataManager.isTtsEnabled()
        var cntOfShow = 0
        // Eligible only when TTS is enabled, fewer than 3 prior shows are counted, and more than
        // the popup interval has passed since the last show; e.g. a count of 3 blocks it
        // regardless of time.
        if(
            ttsEnabled &&
            SharedPreferenceManager.getInt("SHOW_TTS_DIALOG_POPUP_COUNT", 0) < 3 &&
            System.currentTimeMillis() - SharedPreferenceManager.getLong("SHOW_TTS_DIALOG_POPUP_TIME", 0) > LearnStatisticsActivity.getPopupInterval()
        ) {
            cntOfShow = 1
        }
        // The dialog also requires that the TTS setting has not been checked yet.
        if(
            !ttsSettingChecked &&
            cntOfShow != 0
        ) {
            DialogNotiTTSSetting {
                try {
                    // On close, the action bar TTS state is refreshed only if the learn fragment
                    // is added; a failed cast or missing binding is caught and printed.
                    if(((this@WordImageFragment).binding.root.context as MainActivity).mLearnFragment.isAdded) {
                        ((this@WordImageFragment).binding.root.context as MainActivity).mActionBar.refreshTtsState()
                    }
                } catch (e: Exception) {

                    e.printStackTrace()
                }
            }.show()
        }
    }

    override fun updateContent(item: Item3?) {
        mItem = item
        // The open/closed detail state is re-read from DataManager on every content change,
        // discarding any local toggle.
        mIsOpenDetail = DataManager.isDetailOpen()
        mItem?.let { item ->
            val data = item.itemData as ItemDataElementary
            updateMoreButton()
            updateBeginnerGuide()
            updateVoice2(data)
            updateMainContent()
            updatePronunce(data)
            updateMean(data)
            updateDetail()

            // TTS 재생
            if(SettingDataManager.isAutoPlayTts()) {
                TTSManager.getInstance().speak(
                    arrayOf(item.displayText)
                )
            }

            // 스크롤을 맨 위로 올린다.
            binding.layoutMainWordImage.post {
                // binding이 null이 되였다면 종료
                if(_binding == null) {
                    // The post runs after layout, when the view may already be destroyed;
                    // scrolling to the top then happens only if the binding is still there.
                    return@post
                }
                binding.scrollView.fullScroll(View.FOCUS_UP)
            }
        }
    }

    fun updateMoreButton() {
        // 더 보기 버튼을 표시하지 않습니다.
    }

    /**
     * 초보자 가이드를 업데이트한다.
     */
    fun updateBeginnerGuide(){
        val data = mItem?.itemData
        if(data is ItemDataElementary) {
            // Without resultText there is no image to open, so the guide is hidden whatever the
            // detail state.
            if(TextUtils.isEmpty(data.resultText)){
                binding.layoutBeginnnerGuide.visibility = View.GONE
                return
            }
            // While the detail is open the guide is hidden; when closed it follows the beginner
            // guide preference.
            if(mIsOpenDetail) {
                binding.layoutBeginnnerGuide.visibility = View.GONE
            }else{
                binding.layoutBeginnnerGuide.visibility = if (PreferenceUtils.isBeginnerGuideEnabled()) View.VISIBLE else View.GONE
            }
        }else {
            binding.layoutBeginnnerGuide.visibility = View.GONE
        }
    }
    /**
     * 세부정보를 업데이트 한다.
     */
    fun updateDetail() {
        try {
            // The detail section is shown only when it is open and the data is elementary;
            // resultText is then loaded as the detail image path.
            if(mIsOpenDetail) {
                if(mItem?.itemData is ItemDataElementary) {
                    binding.layoutDetailWordImage.visibility = View.VISIBLE
                    val data = mItem!!.itemData as ItemDataElementary
                    loadImage(data.resultText)
                }else{
                    binding.layoutDetailWordImage.visibility =  View.GONE
                }
            }else{
                binding.layoutDetailWordImage.visibility = View.GONE
            }


            // Non-elementary data or a null source hides the top image and ends the method before
            // any load.
            val data = mItem?.itemData as? ItemDataElementary ?: run{
                binding.imageBeginnerTop.visibility = View.GONE
                return
            }
            var imgurl = data.source ?: run{
                binding.imageBeginnerTop.visibility = View.GONE
                return
            }
            // Length is taken before the prefix is added, so an empty source starts hidden even
            // though the prefixed address is non-empty.
            val len = imgurl.length
            if(!imgurl.contains("cdn.example/img")) {
                imgurl = "https://cdn.example/img/${imgurl}"
            }

            binding.imageBeginnerTop.visibility = if(len > 0) View.VISIBLE else View.GONE
            // Visibility is adjusted again from the load result, overriding the length-based
            // choice above.
            Glide.with(this.binding.root.context).load(imgurl).addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // runCatching absorbs the exception thrown by binding when the view is already
                    // gone; visibility changes only while the fragment is at least STARTED.
                    runCatching {
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            binding.imageBeginnerTop.visibility = View.GONE
                        }
                    }
                    // Returning false lets Glide continue its normal handling of the failure on
                    // the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    runCatching {
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            binding.imageBeginnerTop.visibility = View.VISIBLE
                        }
                    }
                    return false
                }
            }).into(binding.imageBeginnerTop)

        }catch (ex:IllegalStateException) {
            // Glide can throw these when its context is no longer valid; they are logged and the
            // rest of the update is skipped.
            CLog.e(ex.localizedMessage)
        }catch (ex:IllegalArgumentException) {
            CLog.e(ex.localizedMessage)
        }
    }
}
