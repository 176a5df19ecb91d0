/*
 * Drives one hanja word card. It fills a LayoutLearningHanjaBinding from an Item3, picks the card
 * layout from the item's displayType, and draws the headword's characters in two WebViews that
 * load a bundled hanzi writer page. initView must run first, because it stores the binding, sets
 * up both WebViews and creates the example and infobox helpers that later calls use. bindItem then
 * stores the item and binds voice symbol, main word, TTS text, grammar and meaning in that order
 * before the subclass hook updateExtraViews runs. Every WebView loader installs a WebViewClient
 * whose onPageFinished calls a page function, then reloads pageUrl so that callback fires, and the
 * inner WebInterface lets the page call back into the card.
 */
package lib.wordbit

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.TextUtil
import lib.page.core.util.ViewExtensions
import lib.wordbit.data.ThemeModel
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.LayoutLearningHanjaBinding
import lib.wordbit.events.ExampleQuizEvent
import lib.wordbit.hanja.HanjaSetting
import lib.wordbit.report.DialogErrorReport
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil
import org.greenrobot.eventbus.EventBus

/**
 * 하나의 단어관련 카드뷰
 */
 public abstract class BaseHanjaSub {
    /**
     * Assigned only by initView; every other method reads it, so calling any of them before
     * initView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutLearningHanjaBinding
    /**
     * Assigned by bindItem; speakMainWord, showReportDialog, isSavedItem, refreshInfobox,
     * updateExampleSection and updateWriteMode all read it and so need bindItem to have run.
     */
    lateinit var item: Item3

    /**
     * Both helpers are built in initView from sub-bindings and are reused for every item bound
     * afterwards.
     */
    lateinit var wordExamples: WordExample
    lateinit var wordInfobox: WordInfobox
    /**
     * Holds whichever view currently shows the character: loadHanzi sets it to the WebView, and
     * its error callback switches it to the plain TextView.
     */
    var fieldView: View? = null
    /**
     * Default character size for loadHanzi, also written to the HANJA_MAIN_SIZE preference, which
     * loadAnimation, loadQuiz and loadRadical read back with this same value as fallback.
     */
    val animationSize = 180

    /**
     * 피쳐로 동작할 기능블록 초기화
     *
     * @param binding
     */
    fun initView(binding: LayoutLearningHanjaBinding) {
        this.binding = binding
        // Rewritten on every initView, so after initialisation the stored size equals
        // animationSize (180) unless other code changes the key later.
        SharedPreferenceManager.putInt2("HANJA_MAIN_SIZE", animationSize)

        // These steps all read the binding stored just above; the WebView settings must be applied
        // before the first loadUrl on the last line so the page runs with JavaScript enabled.
        setupClickListeners()
        applyTheme()
        applyTextSizes()
        applyVoiceSymbolFont()
        configureFieldWebView()
        configureWriteWebView()

        // Initialize sub-components
        wordExamples = WordExample(binding.fieldExamples)
        wordInfobox = WordInfobox(binding.containerHanjaInfobox)

        // First load of the writer page; no WebViewClient is installed yet, so nothing is called
        // on the page until a loader replaces the client and reloads.
        binding.hanja1Field.loadUrl(pageUrl)
    }

    /**
     * setupClickListeners: 클릭이벤트를 등록
     */
    open fun setupClickListeners() {
        // Taps are throttled; a tap redraws the headword and speaks it through speakMainWord.
        ViewExtensions.onThrottleClick(binding.hanja1LayoutMainWord) { speakMainWord() }
        // Starting the example game swaps the game launcher for the example list, logs the event
        // and posts an ExampleQuizEvent on the EventBus.
        ViewExtensions.onThrottleClick(binding.hanja1LayoutExampleGame) {
            binding.hanja1LayoutExampleGame.visibility = View.GONE
            binding.fieldExamples.root.visibility = View.VISIBLE
            EventLogger.sendEventLog("example_game_start")

            // The event's flag is false whenever the example view sits in any context other than
            // MainActivity.
            if (binding.fieldExamples.root.context is MainActivity) {
                EventBus.getDefault().post(ExampleQuizEvent())
            } else {
                EventBus.getDefault().post(ExampleQuizEvent(false))
            }
        }
        // Opens DialogErrorReport for the item currently bound.
        ViewExtensions.onThrottleClick(binding.hanja1ButtonReportErrorWord.root) { showReportDialog() }
    }

    /**
     * applyTheme: 테마 적용
     */
    open fun applyTheme() {
        // Colors come from ThemeManager state lists, so re-run applyTheme after a theme change to
        // restyle the card.
        binding.hanja1TextMainWord.setTextColor(ThemeManager.getModelColorStateList())
        binding.hanja1IconTtsWord.setImageResource(ThemeManager.getTtsIconRes())
        binding.hanja1TextTtsWord.setTextColor(ThemeManager.getModelStateColors())
        binding.hanja1TextVoice2SymbolWord.setTextColor(ThemeManager.getModelStateColors())
        binding.hanja1TextMeanWord.setTextColor(ThemeManager.getTextColorListDefault())
        binding.hanja1ButtonReportErrorWord.root.setTextColor(ThemeManager.getErrorReportColor())
        // Font is loaded from the app's assets by relative path.
        TextUtil.applyFontFromAsset(binding.hanja1ButtonReportErrorWord.root, "font/Quicksand-Bold.ttf")

        // 테마 적용 (버튼배경/글씨/예문토글/게임아이콘 배경적용)
        binding.hanja1BtnSwitchExampleType.setBackground(
            if (ThemeManager.isDarkTheme()) ContextCompat.getDrawable(binding.hanja1BtnSwitchExampleType.context, R.drawable.bg_example_type_nor)
            else ContextCompat.getDrawable(binding.hanja1BtnSwitchExampleType.context, R.drawable.bg_example_type_nor)
        )
        // Label color is taken from the dark or light color resource depending on
        // ThemeManager.isDarkTheme.
        binding.hanja1TextExampleType.setTextColor(
            if (ThemeManager.isDarkTheme()) binding.root.context.resources.getColor(R.color.text_example_label_dark, null)
            else binding.root.context.resources.getColor(R.color.text_example_label_light, null)
        )
        binding.hanja1LayoutExampleGame.setBackgroundResource(
            if (ThemeManager.isDarkTheme()) R.drawable.bg_example_type_nor else R.drawable.bg_example_type_nor
        )
        // Fixed colors: white in the dark theme, dark gray otherwise.
        binding.hanja1TextExampleStart.setTextColor(
            if (ThemeManager.isDarkTheme()) Color.parseColor("#ffffff") else Color.parseColor("#4a4a4a")
        )
        // Rocket icon variant follows the dark theme flag.
        binding.hanja1ImgExampleStart.setImageResource(
            if (ThemeManager.isDarkTheme()) R.drawable.ic_rocket_dark else R.drawable.ic_rocket
        )
    }

    /**
     * refreshInfobox: 사전정보 불러와서 뷰 재적용
     */
    open fun refreshInfobox() {
        // Needs both bindItem (for item) and initView (for wordInfobox) to have run.
        wordInfobox.bind(item)
    }

    /**
     * 텍스트 사이즈 적용
     */
    fun applyTextSizes() {
        // Sizes are read fresh from SettingDataManager on each call, so calling this again applies
        // changed settings.
        binding.hanja1TextMainWord.textSize = SettingDataManager.mainWordTextSize()
        binding.hanja1TextTtsWord.textSize = SettingDataManager.ttsWordTextSize()
        binding.hanja1TextMeanWord.textSize = SettingDataManager.meanWordTextSize()
    }

    /**
     * 단어 아이템 정보를 기준으로 데이타바인딩 처리
     *
     * @param item 바인딩할 단어 아이템
     */
    open fun bindItem(item: Item3) {
        // Stored first, because bindMainWord, the auto-speak check and the WebInterface all read
        // the item through this property.
        this.item = item

        // Only filled in the image branch, from the item's path.
        var backgroundURL : String? = null

        // Three layouts: displayType 2 with the image flag gives an image card (main layout and
        // infobox shown, word, grammar and meaning hidden, background cropped to fill);
        // displayType 3 while the app is in the foreground gives the top layout with word rows and
        // an optional fitted background; anything else shows only the word rows.
        if (AppManager.constants.hanjaImageLayoutEnabled && item.itemData.displayType == 2) {
            try {
                binding.hanja1MainLayout.visibility = View.VISIBLE
                binding.hanja1WriteLayout.visibility = View.GONE
                binding.hanja1TopLayout.visibility = View.GONE
                binding.hanja1LayoutMainWord.visibility = View.GONE
                binding.hanja1LayoutGrammerWord.visibility = View.GONE
                binding.hanja1TextMeanWord.visibility = View.GONE
                binding.containerHanjaInfobox.visibility = View.VISIBLE


                backgroundURL = item.itemData.path
                backgroundURL?.let { url ->
                    loadBackgroundImage(binding.hanja1Background, url)
                }
            } catch (e : java.lang.Exception) {
                // A failure while switching views is logged and recorded to Crashlytics, and the
                // data binding below still runs.
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else if (BaseApplication2.getInstance2().isInForeground && item.itemData.displayType == 3) {
            try {
                binding.hanja1MainLayout.visibility = View.GONE
                binding.hanja1TopLayout.visibility = View.VISIBLE
                binding.hanja1LayoutMainWord.visibility = View.VISIBLE
                binding.hanja1LayoutGrammerWord.visibility = View.VISIBLE
                binding.hanja1TextMeanWord.visibility = View.VISIBLE
                binding.hanja1Setting2.visibility = View.GONE

                val path = item.itemData.path
                // A null or empty path hides the second background, so a previous item's image
                // does not stay visible.
                if (!path.isNullOrEmpty()) {
                    binding.hanja1Background2.visibility = View.VISIBLE
                    loadBackgroundImageFit(binding.hanja1Background2, path)
                } else {
                    binding.hanja1Background2.visibility = View.GONE
                }

            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            // Plain layout: both image and top layouts hidden, word, grammar and meaning rows
            // shown.
            binding.hanja1MainLayout.visibility = View.GONE
            binding.hanja1TopLayout.visibility = View.GONE
            binding.hanja1LayoutMainWord.visibility = View.VISIBLE
            binding.hanja1LayoutGrammerWord.visibility = View.VISIBLE
            binding.hanja1TextMeanWord.visibility = View.VISIBLE
        }

        // 데이타 아이템 바인딩
        val data = item.itemData as ItemDataWord

        //1.음성기호
        bindVoiceSymbol(data)
        //2.메인단어
        bindMainWord()
        //3.TTS정보
        bindTts(data)
        //4.문법정보
        bindGrammar(data)
        //5.뜻
        bindMeaning(data)
        //6.확장뷰적용
        updateExtraViews()

        //자동발음
        if (SettingDataManager.isAutoSpeakEnabled() && this.item.itemData.displayType != 1) {
            // Auto-speak needs the setting on and skips displayType 1, the same exclusion
            // speakMainWord uses.
            TTSManager.getInstance().speak(item.displayText)
        }
    }

    /**
     * updateExampleSection: 예문정보가 있다면 예문섹션업데이트
     */
    fun updateExampleSection() {
        // A word with no phrases hides the switch, game launcher and examples and returns before
        // wordExamples.bind; items whose data is not ItemDataWord skip this check and go on.
        if (item.itemData is ItemDataWord) {
            val subColl = (item.itemData as ItemDataWord).phrases
            if (subColl.isEmpty()) {
                binding.hanja1FieldSwitchExample.visibility = View.GONE
                binding.hanja1LayoutExampleGame.visibility = View.GONE
                binding.fieldExamples.root.visibility = View.GONE
                return
            }
        }

        //예문보기 타입 선택
        if (SharedPreferenceManager.getBoolean("example_finish", false)) {
            // example_finish is a one-shot flag: when set it is cleared and the mode UI is left as
            // it was for this call, but the examples are still rebound below.
            SharedPreferenceManager.putBoolean2("example_finish", false)
        } else {
            // Mode defaults to origin; a stored value matching none of the four cases leaves the
            // views unchanged.
            val stateSwitchMode = SharedPreferenceManager.getString("key_example_mode", "origin")
            when (stateSwitchMode) {
                "origin" -> {
                    // Origin mode shows the example list; when the app is not in the foreground
                    // the list is hidden again, and in the foreground the second type label is
                    // shown.
                    val context = binding.fieldExamples.root.context
                    binding.hanja1TextExampleType.text = context.getString(R.string.quiz_result_detail_example_start_text)
                    binding.hanja1LayoutExampleGame.visibility = View.GONE
                    binding.fieldExamples.root.visibility = View.VISIBLE
                    if (BaseApplication2.getInstance2().inForeground) {
                        binding.hanja2TextExampleType.visibility = View.VISIBLE
                    } else {
                        binding.fieldExamples.root.visibility = View.GONE
                    }
                }

                "game" -> {
                    // Game mode shows the launcher instead of the list; tapping the launcher (see
                    // setupClickListeners) reverses this.
                    binding.hanja1TextExampleType.text = binding.root.context.getString(R.string.example_game)
                    binding.hanja1LayoutExampleGame.visibility = View.VISIBLE
                    binding.fieldExamples.root.visibility = View.GONE
                }

                "hide_mean" -> {
                    // Same visibility as origin mode; only the label text differs here.
                    binding.hanja1TextExampleType.text = binding.root.context.getString(R.string.hide_meaning)
                    binding.hanja1LayoutExampleGame.visibility = View.GONE
                    binding.fieldExamples.root.visibility = View.VISIBLE
                }

                "hide_example" -> {
                    // Same visibility as hide_mean; only the label text differs here.
                    binding.hanja1TextExampleType.text = binding.fieldExamples.root.context.getString(R.string.hide_example)
                    binding.hanja1LayoutExampleGame.visibility = View.GONE
                    binding.fieldExamples.root.visibility = View.VISIBLE
                }
            }
        }
        // Runs on every path that reaches here and always turns quiz mode off.
        wordExamples.bind(item)
        wordExamples.setQuizMode(false)
    }

    /**
     * bindGrammar: 문법정보 바인딩
     *
     * @param data 단어정보
     */
    fun bindGrammar(data: ItemDataWord) {
        // Grammar text comes from the word's words list and is written to both the grammar row and
        // the exam info view.
        val grammarWords = data.words
        if (grammarWords.size > 0) {
            // The row is made visible here only when the app is not in the foreground; in the
            // foreground its visibility stays as bindItem set it.
            if (!BaseApplication2.getInstance2().isInForeground) {
                binding.hanja1LayoutGrammerWord.visibility = View.VISIBLE
            }
            binding.hanja1TextGrammerWord.text = UiUtil.grammarText(grammarWords)
            binding.hanja1ExamInfo.text = UiUtil.grammarText(grammarWords)
        } else {
            // An empty list hides the grammar row.
            binding.hanja1LayoutGrammerWord.visibility = View.GONE
        }
    }

    /**
     * bindMainWord: 메인단어색인정보 바인딩
     */
    fun bindMainWord() {
        // UiUtil.displayContent overrides the pronunciation-or-main content whenever it returns
        // non-null.
        var content = item.itemData.getPronunciationOrMainContent()
        val disContent = UiUtil.displayContent(item)
        if (disContent != null) {
            content = disContent
        }
        // The same styled text goes to the word row and the hanja text view.
        binding.hanja1TextMainWord.text = TagsHandler.toStyledText(content, true)
        binding.hanja1TextMainHanja.text = TagsHandler.toStyledText(content, true)
        CLog.d("DEVLOG_HANJA", "CONTENT :: " + item.itemData.mainContent)
        binding.hanja1TextMainHanja.setTextColor(ThemeManager.getModelPrimaryColor())
        setCoverColor("#88000000")
        // With animation on, the text view is hidden and the character is drawn in the WebView by
        // loadHanzi; otherwise the text view is shown and the WebView hidden.
        if (AppManager.constants.hanziAnimationEnabled) {
            binding.hanja1TextMainHanja.visibility = View.GONE
            // An object added with addJavascriptInterface only appears to page script after the
            // next load, which loadHanzi triggers by reloading pageUrl.
            binding.hanja1Field.addJavascriptInterface(WebInterface(item), "Android")
            loadHanzi(item.itemData.mainContent, animationSize)
        } else {
            binding.hanja1TextMainHanja.visibility = View.VISIBLE
            binding.hanja1Field.visibility = View.GONE
        }
        // The writing WebView gets its interface whether or not animation is on.
        binding.hanja1WriteField.addJavascriptInterface(WebInterface(item), "Android")
    }

    /**
     * bindMeaning: 단어의 한글뜻 바인딩
     *
     * @param data 단어데이타
     */
    fun bindMeaning(data: ItemDataWord) {
        // Meaning text is built from the examples list: the full form for the word row, the short
        // form for the hanja and writing views.
        val mean = data.examples
        val value = UiUtil.meaningText(mean)
        binding.hanja1TextMeanWord.text = value
        binding.hanja1TextMeanHanja.text = UiUtil.shortMeaningText(mean)
        binding.hanja1WriteTextMean.text = UiUtil.shortMeaningText(mean)
    }

    /**
     * bindTts: TTS 바인딩
     *
     * @param data item 아이템 데이타
     */
    fun bindTts(data: ItemDataWord) {
        // Uses the first translation by default; with exactly two and pronunciation type uk, the
        // second. Example: two entries plus uk gives the second; three entries always give the
        // first.
        val ttsWords = data.translations
        if (ttsWords.size > 0) {
            var ttsWord = data.translations[0]
            val type = SettingDataManager.pronunciationType()
            if (ttsWords.size == 2) {
                if (type.compareTo("uk") == 0) {
                    ttsWord = data.translations[1]
                }
            }
            binding.hanja1TextTtsWord.visibility = View.VISIBLE
            binding.hanja1TextTtsWord.text = TagsHandler.toPlainText(ttsWord)
        } else {
            binding.hanja1TextTtsWord.visibility = View.GONE
        }
    }

    /**
     * bindVoiceSymbol: 데이타에서 음성기호 바인딩
     *
     * @param data 단어데이타
     */
    fun bindVoiceSymbol(data: ItemDataWord) {
        // The imageUrl field is shown as the voice symbol text and also as the stroke count text.
        val voice2SymbolWord = data.imageUrl
        val b = TextUtils.isEmpty(voice2SymbolWord)
        if (!b) {
            binding.hanja1TextVoice2SymbolWord.visibility = View.VISIBLE
            binding.hanja1TextVoice2SymbolWord.text = TagsHandler.toPlainText(voice2SymbolWord)
            binding.hanja1StrokeCount.text = TagsHandler.toPlainText(voice2SymbolWord)
        } else {
            // When empty, only the voice symbol row is hidden; the stroke count keeps its earlier
            // text.
            binding.hanja1TextVoice2SymbolWord.visibility = View.GONE
        }
    }

    /**
     * Loads the stroke animation of the given hanzi into the main field
     * @param hanzi
     */
    @JavascriptInterface
    fun loadAnimation(hanzi: String) {
        // Size comes from the stored preference (180 after initView); the page call waits for
        // onPageFinished, which the reload at the end triggers.
        val mainSize = SharedPreferenceManager.getInt("HANJA_MAIN_SIZE", animationSize)
        binding.hanja1Field.visibility = View.VISIBLE
        binding.hanja1Field.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Passes the character, size, a white stroke color and the theme tint color to the
                // page function.
                val js = "javascript:loadAnimationMainRedical('$hanzi', $mainSize, '#FFFFFF', '${ThemeManager.getThemeTintColor()}')"
                binding.hanja1Field.loadUrl(js)
            }
        })
        binding.hanja1Field.loadUrl(pageUrl)
    }

    /**
     * for load animation of given hanzi along with redical element included
     * @param hanzi
     * @param size
     * @param stroke
     * @param redical
     * @param field
     */
    @JavascriptInterface
    fun loadAnimationRedical(hanzi: String, size: Int, stroke: String, redical: String, field: WebView) {
        // Works on any WebView passed in; each call replaces that view's client, so only the most
        // recent call's page function runs after the reload.
        field.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val js = "javascript:loadAnimationRedical('" + hanzi + "', " + size + ", '" + stroke + "', '" + redical + "')"
                field.loadUrl(js)
            }
        })
        field.loadUrl(pageUrl)
    }

    /**
     * for load animation of given hanzi along with redical element included
     * @param hanzi
     * @param size
     * @param redical
     * @param field
     */
    @JavascriptInterface
    fun loadAnimationRedical(hanzi: String, size: Int, redical: String, field: WebView) {
        // Same flow as the five-argument version, without a stroke color.
        field.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val js = "javascript:loadAnimationRedical('$hanzi', $size, '$redical')"
                field.loadUrl(js)
            }
        })
        field.loadUrl(pageUrl)
    }

    /**
     * Sets the given WebView to call the page's loadAnimation with only the character and size
     * once it reloads.
     */
    @JavascriptInterface
    fun loadAnimation(hanzi: String, size: Int, redical: String, field: WebView) {
        field.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val js = "javascript:loadAnimation('$hanzi', $size)"
                field.loadUrl(js)
            }
        })
        field.loadUrl(pageUrl)
    }

    @JavascriptInterface
    fun loadHanzi(hanzi: String, size: Int) {
        // When the hidden-hanja setting is on, the WebView stays hidden and the show button
        // appears instead.
        val isHanjaHidden = SharedPreferenceManager.getBoolean(HanjaSetting.hiddenHanjaKey(), false)
        binding.hanja1TextMainHanja.visibility = View.GONE
        fieldView = binding.hanja1Field
        setCoverColor("#88000000")
        if (isHanjaHidden) {
            binding.hanja1Field.visibility = View.GONE
            binding.hanja1ShowBtn.visibility = View.VISIBLE
        } else {
            binding.hanja1Field.visibility = View.VISIBLE
        }
        // Drops the alpha byte and formats the rest as six hex digits, e.g. 0xFF3366CC gives
        // #3366CC.
        val color = String.format("#%06X", 0xFFFFFF and ThemeManager.getModelPrimaryColor())

        // After the page loads it draws the character and, since writeEnabled is true, shows the
        // write button.
        binding.hanja1Field.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                val js = "javascript:loadHanzi('$hanzi',$size,'$color')"
                binding.hanja1Field.loadUrl(js)
                if (writeEnabled) {
                    binding.hanja1MainWriteBtn.visibility = View.VISIBLE
                }
            }

            // On a load error the card falls back to the plain text view (or the show button when
            // hidden) and hides the WebView, write button and stroke count.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                CLog.d("DEVLOG_HANJA", "ERROR :: $error")
                if (isHanjaHidden) {
                    binding.hanja1TextMainHanja.visibility = View.GONE
                    binding.hanja1ShowBtn.visibility = View.VISIBLE
                } else {
                    // fieldView now points at the text view, since it is what shows the character.
                    fieldView = binding.hanja1TextMainHanja
                    binding.hanja1TextMainHanja.visibility = View.VISIBLE
                }
                binding.hanja1TextMainHanja.setTextColor(ThemeManager.getModelPrimaryColor())
                setCoverColor("#88000000")
                binding.hanja1Field.visibility = View.GONE
                binding.hanja1MainWriteBtn.visibility = View.GONE
                binding.hanja1StrokeCount.visibility = View.GONE
            }
        })
        binding.hanja1Field.loadUrl(pageUrl)
    }

    @JavascriptInterface
    open fun loadQuiz(hanzi: String) {
        // Targets the main WebView with the stored size; other behaviour matches loadAnimation.
        val mainSize = SharedPreferenceManager.getInt("HANJA_MAIN_SIZE", animationSize)
        binding.hanja1Field.visibility = View.VISIBLE
        binding.hanja1Field.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val js = "javascript:loadQuiz('$hanzi', $mainSize)"
                binding.hanja1Field.loadUrl(js)
            }
        })
        binding.hanja1Field.loadUrl(pageUrl)
    }

    @JavascriptInterface
    open fun loadQuiz(hanzi: String, size: Int, field: WebView) {
        // Color is the selected theme's norTheme; if no theme model is found it is null, and
        // string concatenation sends the text null to the page.
        val themeId = ThemeManager.getSelectedThemeIndex()
        val theme: ThemeModel? = ThemeManager.getThemeModel(themeId)
        val color = theme?.norTheme
        field.visibility = View.VISIBLE
        field.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val js = "javascript:loadQuiz('" + hanzi + "', " + size + ", '" + color + "')"
                field.loadUrl(js)
            }
        })
        field.loadUrl(pageUrl)
    }

    @JavascriptInterface
    open fun loadQuizHidden(hanzi: String, size: Int, field: WebView) {
        // Same flow as the three-argument loadQuiz, but calls the page's loadQuizHidden.
        val theme: ThemeModel? = ThemeManager.getThemeModel(ThemeManager.getSelectedThemeIndex())
        val color = theme?.norTheme
        field.visibility = View.VISIBLE
        field.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val js = "javascript:loadQuizHidden('" + hanzi + "', " + size + ", '" + color + "')"
                field.loadUrl(js)
            }
        })
        field.loadUrl(pageUrl)
    }

    @JavascriptInterface
    fun loadRadical(hanzi: String, color: String) {
        // Sends both the caller's color and the theme primary color, reduced to six hex digits as
        // in loadHanzi.
        val mainSize = SharedPreferenceManager.getInt("HANJA_MAIN_SIZE", animationSize)
        val primaryColor: String
        primaryColor = String.format("#%06X", 0xFFFFFF and ThemeManager.getModelPrimaryColor())
        binding.hanja1Field.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val js = "javascript:loadRadical('" + hanzi + "', " + mainSize + ", '" + color + "', '" + primaryColor + "')"
                binding.hanja1Field.loadUrl(js)
            }
        })
        binding.hanja1Field.loadUrl(pageUrl)
    }

    // Configure WebView settings
    fun configureWriteWebView() {
        // Transparent background, script and file access for the bundled asset page in the writing
        // WebView; no WebViewClient is set here.
        binding.hanja1WriteField.setBackgroundColor(0x00000000)
        binding.hanja1WriteField.settings.javaScriptEnabled = true
        binding.hanja1WriteField.settings.allowContentAccess = true
        binding.hanja1WriteField.settings.allowFileAccessFromFileURLs = true
        binding.hanja1WriteField.settings.allowUniversalAccessFromFileURLs = true
        binding.hanja1WriteField.settings.allowFileAccess = true
        binding.hanja1WriteField.setWebChromeClient(WebChromeClient())
    }

    /**
     * load image as background into image view.
     * centerCrop means that the biggest size of image will be fit to given size and rests will be cut out
     * @param imgView
     * @param address
     */
    fun loadBackgroundImage(imgView: ImageView, address: String) {
        // Start time, used in the ready callback to log how long the load took.
        val t = System.currentTimeMillis()
        // Without a top activity nothing is loaded; the activity is only used to hide the view on
        // failure.
        val context = AppManager.getTopActivity() ?: return
        var url = address
        // Any address not containing the fixed sample path is taken as relative and prefixed with
        // the image base URL.
        if (!url.contains("cdn.example/img/number/number001-number.jpg")) {
            url = "https://cdn.example/img/" + url
        }
        CLog.d("DEVLOG_HANJA", "URL :: $url")
        try {
            // Loads with the application context and centerCrop; exceptions thrown while building
            // the request are only printed.
            Glide.with(BaseApplication2.getInstance2()).load(url).centerCrop().listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    e?.printStackTrace()
                    CLog.d("DEVLOG_GLIDE", "GLIDE LOD ERROR!! $url")
                    (context as? AppCompatActivity)?.lifecycleScope?.launch {
                        imgView.visibility = View.GONE
                    }
                    // Returning false lets Glide go on with its usual failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Elapsed milliseconds since the call, for the log only.
                    val d = System.currentTimeMillis() - t
                    CLog.d("DEVLOG_GLIDE", "GLIDE LOD READY!! $url :: $d")
                    // Only bitmap drawables are measured; the width and height are saved as both
                    // the image size and the card size.
                    if (resource is BitmapDrawable) {
                        val bitmap = resource.bitmap
                        val bytes = bitmap.byteCount
                        val strFmt = "bitmap %,d btyes, size: %d x %d"
                        val msg = String.format(strFmt, bytes, bitmap.width, bitmap.height)
                        CLog.d("DEVLOG_GLIDE", msg)
                        WordBitItemManager.saveImageSize(bitmap.width, bitmap.height)
                        WordBitItemManager.saveCardSize(bitmap.width, bitmap.height)
                    }
                    // Returning false lets Glide put the image into the ImageView as usual.
                    return false
                }
            }).into(imgView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same address handling as loadBackgroundImage but fitCenter and no listener, so a failed load
     * is neither logged nor hidden.
     */
    fun loadBackgroundImageFit(imgView: ImageView, address: String) {
        if (AppManager.getTopActivity() == null) return
        var url = address
        if (!url.contains("cdn.example/img/number/number001-number.jpg")) {
            url = "https://cdn.example/img/" + url
        }
        CLog.d("DEVLOG_HANJA", "URL :: $url")
        try {
            Glide.with(BaseApplication2.getInstance2()).load(url).fitCenter().into(imgView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 쓰기 퀴즈 격자 표시 모드 적용
    fun updateWriteMode(mode: Int) {
        // Mode 0 shows the show icon with the full quiz, mode 1 the hide icon with loadQuizHidden,
        // both at size 300; any other value changes nothing.
        when (mode) {
            0 -> {
                binding.hanja1WriteShowBtn.setImageResource(R.drawable.hanja_write_show)
                loadQuiz(item.content, 300, binding.hanja1WriteField)
            }

            1 -> {
                binding.hanja1WriteShowBtn.setImageResource(R.drawable.hanja_write_hide)
                loadQuizHidden(item.content, 300, binding.hanja1WriteField)
            }
        }
    }

    fun applyVoiceSymbolFont() {
        // Only in the hanja, kanji or hanzi editions is the voice symbol set to size 20, medium
        // sans-serif and the guide_option color.
        if (Feature.isHanjaEdition() || Feature.isKanjiEdition() || Feature.isHanziEdition()) {
            binding.hanja1TextVoice2SymbolWord.textSize = 20f
            TextUtil.applyFont(binding.hanja1TextVoice2SymbolWord, "sans-serif-medium")
            binding.hanja1TextVoice2SymbolWord.setTextColor(BaseApplication2.getAppContext2().resources.getColor(R.color.guide_option))
        }
    }

    fun configureFieldWebView() {
        // Transparent, script-enabled and hardware-layered; LOAD_NO_CACHE makes each reload of the
        // asset page bypass the cache.
        binding.hanja1Field.setBackgroundColor(0x00000000)
        binding.hanja1Field.settings.javaScriptEnabled = true
        binding.hanja1Field.settings.allowContentAccess = true
        binding.hanja1Field.settings.allowFileAccessFromFileURLs = true
        binding.hanja1Field.settings.allowUniversalAccessFromFileURLs = true
        binding.hanja1Field.settings.allowFileAccess = true
        binding.hanja1Field.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        binding.hanja1Field.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.hanja1Field.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.hanja1Field.setWebChromeClient(WebChromeClient())
    }

    /**
     * The bundled page that every loader reloads; the JavaScript calls above run functions defined
     * by it.
     */
    private var pageUrl = "file:///android_asset/hanzi_writer/writer_main_index.html"
    /**
     * Always true, so the write button appears after each successful loadHanzi page load.
     */
    val writeEnabled: Boolean = true

    // 표제어를 다시 표시하고 발음을 읽어준다
    fun speakMainWord() {
        // UiUtil.alternateContent is preferred; the pronunciation-or-main content is used only
        // when it returns null.
        val c = item.itemData.getPronunciationOrMainContent()
        val mainWord = UiUtil.alternateContent(item, true) ?: c
        binding.hanja1TextMainWord.text = TagsHandler.toStyledText(mainWord, true)

        // displayType 1 items are redrawn but never spoken.
        if (item.itemData.displayType != 1) {
            TTSManager.getInstance().speak(item.displayText)
        }
    }

    fun showReportDialog() {
        // The dialog gets the item bound at the moment of the tap.
        val errorDialog = DialogErrorReport().apply {
            setItem(this@BaseHanjaSub.item)
        }
        errorDialog.show()
    }

    /* 확장 */
    abstract fun updateExtraViews()

    /**
     * Called by WebInterface.loadHanja on the UI thread before it switches back to the main
     * layout.
     */
    abstract fun refreshLayout()

    /**
     * True when the bound item's id equals either the bookmark or the saved item id from
     * AppManager.constants.
     */
    val isSavedItem: Boolean
        /**
         * 즐겨찾기단어들인가를 판별해주는 함수
         *
         * @return
         */
        get() = item.itemId == AppManager.constants.bookmarkItemId() || item.itemId == AppManager.constants.savedItemId()

    /**
     * Color.parseColor throws on malformed strings; such errors are swallowed and the cover keeps
     * its previous color. #88000000 is semi-transparent black.
     */
    fun setCoverColor(color: String) {
        try {
            val parsedColor = Color.parseColor(color)
            binding.hanja1BgCover.setBackgroundColor(parsedColor)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Page script calls these methods on a WebView background thread, so each one posts its work
     * to hanja1Field to touch views on the UI thread. The item is captured when the interface is
     * added.
     */
    inner class WebInterface(var item: Item3) {

        @JavascriptInterface
        fun loadHanja() {
            // Returns from the writing view to the main layout and redraws the character using the
            // captured item.
            binding.hanja1Field.post {
                try {
                    refreshLayout()
                    setCoverColor("#88000000")
                    binding.apply {
                        hanja1WriteLayout.visibility = View.GONE
                        hanja1MainLayout?.visibility = View.VISIBLE
                        hanja1MainDivider1.visibility = View.VISIBLE
                        containerHanjaInfobox.visibility = View.VISIBLE
                    }

                    // Any exception in this block is swallowed, so a failure leaves the layout
                    // half switched.
                    loadHanzi(item.content, animationSize)
                } catch (ignored: Exception) {
                }
            }
        }

        @JavascriptInterface
        fun initQuiz() {
            binding.hanja1Field.post {
                // Grid mode comes from QUIZ_GRID_MODE, defaulting to 0, the full quiz.
                updateWriteMode(SharedPreferenceManager.getInt("QUIZ_GRID_MODE", 0))
                binding.apply {
                    hanja1StopAnimation.visibility = View.GONE
                    hanja1WriteAnimation.visibility = View.VISIBLE
                }
            }
        }

        @JavascriptInterface
        fun playAnimation() {
            binding.hanja1Field.post {
                CLog.d("DEVLOG_HANJA", "playAnimation")
                // Uses the outer class's current item rather than the captured one, unlike the
                // other callbacks.
                loadAnimation(this@BaseHanjaSub.item.content)
            }
        }

        @JavascriptInterface
        fun errorHanja() {
            // Resets the cover and reloads the character via loadHanzi, whose own error callback
            // falls back to the text view if the page fails again.
            binding.hanja1Field.post {
                setCoverColor("#88000000")
                loadHanzi(item.content, animationSize)
            }
        }

    }
}
