/*
 * Shows one word item in the views of a LayoutLearningWord2Binding and wires up what the user can
 * do with it. initLayout must run first: it stores the binding, copies its children into the
 * lateinit view fields, attaches click listeners, applies theme colors and sets Feature defaults;
 * only after that may bindItem be called for each item. bindItem stores mItem, shows or hides the
 * hanja header, fills the symbol, main text, pronunciation, grammar and meaning rows, leaves the
 * rest to the subclass through bindSubViews, and may speak the item. The example area cycles
 * through four modes kept in the shared preference "key_example_mode", which the switch button
 * writes and updateExampleView reads back.
 */
package lib.wordbit

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics

import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.TextUtil
import lib.page.core.util.ViewExtensions
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.LayoutLearningWord2Binding
import lib.wordbit.events.ExampleQuizEvent
import lib.wordbit.report.DialogErrorReport
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.PhotoViewerDialog
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

import org.greenrobot.eventbus.EventBus

/**
 * Subclasses must implement bindSubViews and may override bindItem, playTts, applyTheme,
 * bindInfobox and setClickListeners; every view field below is lateinit, so touching one before
 * initLayout throws UninitializedPropertyAccessException.
 */
abstract class BaseWordSub2 {

    // Item
    lateinit var mItem: Item3
    val fixedSize: Int = 180
    /**
     * Set only in initLayout; bindViews, getWordExample and getWordInfobox all read from it.
     */
    lateinit var binding: LayoutLearningWord2Binding

    /**
     * Each call builds a new WordExample over binding.fieldExamples, so successive calls give
     * separate wrappers over the same views.
     */
    fun getWordExample(): WordExample {
        return WordExample(binding.fieldExamples)
    }

    /**
     * Like getWordExample, this returns a new wrapper on every call, here over
     * o2ContainerWordInfobox.
     */
    fun getWordInfobox(): WordInfobox {
        return WordInfobox(binding.o2ContainerWordInfobox)
    }

    /**
     * The hanja header is shown only when the app is in the foreground and the item's displayType
     * is 4; in every other case it is hidden while the main, grammar and meaning rows are made
     * visible.
     */
    open fun bindItem(item: Item3) {
        this.mItem = item
        // Exceptions in this branch, including those from loadImage, go to Crashlytics instead of
        // propagating, so the remaining rows are still bound.
        if (BaseApplication2.getInstance2().isInForeground && 4 == item.item.displayType) {
            try {
                hanja_top_layout.visibility = View.VISIBLE
                layout_main.visibility = View.VISIBLE
                layout_grammer.visibility = View.VISIBLE
                text_mean.visibility = View.VISIBLE

                // Without an image path, dummy_area1 takes the background's place; with one, the
                // background is shown and filled asynchronously.
                if (item.item.path.isNullOrEmpty()) {
                    dummy_area1.visibility = View.VISIBLE
                    hanja_background2.visibility = View.GONE
                } else {
                    dummy_area1.visibility = View.GONE
                    hanja_background2.visibility = View.VISIBLE
                    loadImage(this.hanja_background2, item.item.path)
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            hanja_top_layout.visibility = View.GONE
            layout_main.visibility = View.VISIBLE
            layout_grammer.visibility = View.VISIBLE
            text_mean.visibility = View.VISIBLE
        }

        // The cast throws ClassCastException for items whose data is not ItemDataWord, so this
        // class handles word items only.
        val data = this.mItem.item as ItemDataWord

        bindVoice2Symbol(data)
        bindMainText()
        bindTts(data)
        bindGrammar(data)
        bindMeaning(data)

        // Runs after the base rows are filled, so a subclass sees mItem and the base views already
        // bound.
        bindSubViews()

        // Auto TTS speaks displayText, which need not be the text shown in text_main.
        if (SettingDataManager.getInstance().isAutoTts())
            TTSManager.getInstance().speak(this.mItem.displayText)

        // A new listener is set on every bindItem and captures that call's item. A null path does
        // nothing, and the viewer opens only when the top activity is a LockScreenActivity2; in
        // any other activity the tap has no effect.
        ViewExtensions.onThrottleClick(photo_view_btn) {
            var imgPath: String? = item.item.path

            if (null != imgPath) {
                // Same rule as in loadImage: a path that already contains this fixed address is
                // used as is, and any other path is prefixed with the image base URL.
                if (!imgPath.contains("media.example/img/number/number001-number.jpg"))
                    imgPath = "https://media.example/img/" + imgPath

                val activity = AppManager.getInstance().getTopActivity()
                if (null != activity) {
                    val dialog: DialogFragment = PhotoViewerDialog.newInstance(imgPath)
                    if (activity is LockScreenActivity2) {
                        dialog.show(
                            activity.supportFragmentManager,
                            "FullScreenDialog"
                        )
                    }
                }
            }
        }
    }

    /**
     * button_report_error is the root of an included layout, and layout_example comes from the
     * same fieldExamples binding that WordExample wraps.
     */
    fun bindViews() {
        hanja_top_layout = binding.o2HanjaTopLayout
        hanjaSettingBtn2 = binding.o2HanjaSetting2
        hanja_background2 = binding.o2HanjaBackground2
        dummy_area1 = binding.o2DummyArea1
        layout_main = binding.o2LayoutMainWord
        text_voice2_symbol = binding.o2TextVoice2SymbolWord
        text_main = binding.o2TextMainWord
        main_divider = binding.o2MainDivider1
        photo_view_btn = binding.o2PhotoViewBtn
        text_tts = binding.o2TextTtsWord
        layout_grammer = binding.o2LayoutGrammerWord
        text_grammer = binding.o2TextGrammerWord
        text_mean = binding.o2TextMeanWord
        button_more = binding.o2ButtonMoreWord
        text_more = binding.o2TextMoreWord
        layout_detail = binding.o2LayoutDetailWord
        button_report_error = binding.o2ButtonReportErrorWord.root
        layout_example_game = binding.o2LayoutExampleGame
        layout_example = binding.fieldExamples.layoutExample
        field_switch_example = binding.o2FieldSwitchExample
        btn_switch_example_type = binding.o2BtnSwitchExampleType
        img_switch_example = binding.o2ImgSwitchExample
        line_switch_example = binding.o2LineSwitchExample
        text_example_type = binding.o2TextExampleType
        text_emoji_guide = binding.o2TextEmojiGuide
        text_example_start = binding.o2TextExampleStart
        img_example_start = binding.o2ImgExampleStart
    }

    abstract fun bindSubViews()

    /**
     * Order matters: bindViews must fill the fields before setClickListeners and applyTheme read
     * them. The 250 written to HANJA_MAIN_SIZE overwrites any stored value on every call.
     */
    fun initLayout(binding: LayoutLearningWord2Binding) {
        this.binding = binding
        SharedPreferenceManager.putInt2("HANJA_MAIN_SIZE", 250)
        bindViews()
        setClickListeners()

        applyTheme()

        onSetupComplete()

        initFeatures()
    }

    fun onSetupComplete() {}

    /**
     * Requires mItem to be set; true when the item id equals either the default-app item or the
     * welcome item from the constants.
     */
    fun isDefaultItem(): Boolean {
        return mItem.itemId == AppManager.getInstance().getConstants().getItemDefaultApp() || mItem.itemId == AppManager.getInstance().getConstants().getItemWelcome()
    }

    var writerIndexPath: String = "/android_asset/hanzi_writer/writer_index.html"

    /**
     * Does nothing when there is no top activity. The request uses the application context, so it
     * is not tied to any activity's lifecycle and may complete after the view has left the screen.
     */
    fun loadImage(imgView: ImageView, address: String) {
        if (null != AppManager.getInstance().getTopActivity()) {
            var address: String = address
            if (!address.contains("media.example/img/number/number001-number.jpg"))
                address = "https://media.example/img/" + address
            CLog.d("HANJA_IMAGE", "URL :: " + address)
            try {
                Glide.with(BaseApplication2.getInstance2()).load(address).fitCenter().listener(object : RequestListener<Drawable> {
                        // Returning false here and in onResourceReady lets Glide still update
                        // imgView itself; the listener only toggles the photo button and records
                        // sizes.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            photo_view_btn.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            photo_view_btn.visibility = View.VISIBLE

                            /** 이미지 가로/세로 크기 저장  */
                            val itemManager: WordBitItemManager =
                                WordBitItemManager.getInstance()
                            // These are the view's laid-out dimensions at the moment the image is
                            // ready, not the decoded image's own size.
                            itemManager.setHanjaImageHeight(imgView.height)
                            itemManager.setHanjaImageWidth(imgView.width)
                            return false
                        }
                    }).into(imgView)
            } catch (e: Exception) {
                // Only exceptions thrown while building the request land here; asynchronous load
                // failures go to onLoadFailed.
                e.printStackTrace()
            }
        }
    }

    /**
     * Defaults are applied only when both flashcard and textbook are disabled; if either one is
     * enabled, the current settings are kept.
     */
    fun initFeatures() {
        val feature = Feature.getInstance()
        if (!feature.getIsEnabledFlashcard() && !feature.getIsEnabledTextbook()) {
            feature.applyDefault()
        }
    }

    /**
     * Called when layout_main is tapped; subclasses can override it to change what the tap does.
     */
    open fun playTts() {
        speakItem()
    }

    /**
     * Besides speaking, this resets text_main using UiUtil.getTag2(mItem, true) with the
     * pronunciation or main content as fallback, whereas bindMainText uses UiUtil.getTag, so a tap
     * can change the text shown.
     */
    fun speakItem() {
        var text: String = this.mItem.item.getPronunciationOrMainContent()

        var itemTag2: String? = UiUtil.getTag2(mItem, true)

        if (null == itemTag2) {
            itemTag2 = text
        }

        text_main.text = TagsHandler.convertTags(itemTag2, true)

        // In hanja mode, items with displayType 4 are not spoken (for example, hanjaMode true and
        // displayType 4 only refreshes the text); outside hanja mode every item is spoken.
        if (AppManager.getInstance().getConstants().hanjaMode) {
            if (4 != mItem.item.displayType)
                TTSManager.getInstance().speak(this.mItem.displayText)
        } else {
            TTSManager.getInstance().speak(this.mItem.displayText)
        }
    }

    /**
     * Builds a new dialog on each tap, bound to whatever item is current at that moment.
     */
    fun showErrorReport() {
        val error: DialogErrorReport = DialogErrorReport()
        error.setItem(mItem)
        error.show()
    }

    /**
     * The parsed color and any parse exception are both dropped, so this returns normally for any
     * input and changes nothing.
     */
    fun checkColor(color: String) {
        try {
            Color.parseColor(color)
        } catch (e: Exception) {
        }
    }

    lateinit var layout_main: LinearLayout
    lateinit var text_main: TextView
    lateinit var text_voice2_symbol: TextView
    lateinit var layout_grammer: LinearLayout
    lateinit var text_grammer: TextView
    lateinit var text_mean: TextView
    lateinit var button_more: LinearLayout
    lateinit var text_more: TextView
    lateinit var layout_detail: LinearLayout
    lateinit var text_tts: TextView
    lateinit var photo_view_btn: ImageButton
    lateinit var main_divider: View
    lateinit var button_report_error: Button

    // Example
    lateinit var layout_example_game: LinearLayout
    lateinit var layout_example: LinearLayout

    // Switch Example
    lateinit var field_switch_example: LinearLayout
    lateinit var btn_switch_example_type: LinearLayout
    lateinit var img_switch_example: ImageView
    lateinit var line_switch_example: View
    lateinit var text_example_type: TextView

    // Game Example
    lateinit var text_emoji_guide: TextView
    lateinit var text_example_start: TextView
    lateinit var img_example_start: ImageView

    // HANJA
    lateinit var hanja_top_layout: RelativeLayout
    lateinit var hanjaSettingBtn2: ImageButton           // 한자 셋팅 버튼 2
    lateinit var hanja_background2: ImageView             // 한자 백그라운드 이미지 2
    lateinit var dummy_area1: View                        // 더미 영역 1

    /**
     * Dark or light variants are chosen from ThemeManager.isDarkTheme(). While the app is in the
     * foreground, the switch button keeps its current background and the switch icon and divider
     * are hidden; otherwise all three get themed resources.
     */
    open fun applyTheme() {
        text_main.setTextColor(ThemeManager.getModelColorStateList())
        text_mean.setTextColor(ThemeManager.getTextColorListDefault())

        button_report_error.setTextColor(
            ThemeManager.getErrorReportColor()
        )
        TextUtil.applyFontFromAsset(
            button_report_error,
            "font/Quicksand-Bold.ttf"
        )

        if (!BaseApplication2.getInstance2().inForeground) {
            btn_switch_example_type.background =
                if (ThemeManager.isDarkTheme()) ContextCompat.getDrawable(
                    btn_switch_example_type.context,
                    R.drawable.bg_example_type_dark
                ) else
                    ContextCompat.getDrawable(
                        btn_switch_example_type.context,
                        R.drawable.bg_example_type_light
                    )
        }

        // The gray shades are fixed literals, one for each theme, and are not taken from
        // ThemeManager.
        text_example_type.setTextColor(if (ThemeManager.isDarkTheme()) Color.parseColor("#cdcdcd") else Color.parseColor("#7c7c7c"))

        layout_example_game.setBackgroundResource(
            if (ThemeManager.isDarkTheme()) R.drawable.bg_example_start_dark else R.drawable.bg_example_start_light
        )

        if (BaseApplication2.getInstance2().inForeground) {
            img_switch_example.visibility = View.GONE
        } else {
            img_switch_example.setImageResource(
                if (ThemeManager.isDarkTheme()) R.drawable.ic_example_switch_dark else R.drawable.ic_example_switch_light
            )
        }
        text_example_start.setTextColor(if (ThemeManager.isDarkTheme()) Color.parseColor("#ffffff") else Color.parseColor("#4a4a4a"))
        img_example_start.setImageResource(
            if (ThemeManager.isDarkTheme()) R.drawable.ic_rocket_dark else R.drawable.ic_rocket
        )

        if (BaseApplication2.getInstance2().inForeground) {
            line_switch_example.visibility = View.GONE
        } else {
            line_switch_example.setBackgroundColor(if (ThemeManager.isDarkTheme()) Color.parseColor("#7e7e7e") else Color.parseColor("#b0b0b0"))
        }
    }

    /**
     * The meaning text is built from data.examples, not from translations or words.
     */
    fun bindMeaning(data: ItemDataWord) {
        val s: CharSequence = UiUtil.formatMeaning(data.examples)
        text_mean.text = s
    }

    /**
     * Reads mItem, so bindItem must have run first; each call binds through a new WordInfobox.
     */
    open fun bindInfobox() {
        getWordInfobox().bind(mItem)
    }

    /**
     * Shows the first translation, or the second when there are exactly two and the default locale
     * is "uk". For example, ["a","b"] with "uk" gives "b", while three entries with "uk" still
     * give the first. An empty list hides the row.
     */
    fun bindTts(data: ItemDataWord) {
        val ttsList = data.translations
        if (ttsList.size > 0) {
            var ttsText = data.translations[0]

            val localeStr = SettingDataManager.getInstance().getDefaultLocale()
            if (ttsList.size == 2 && localeStr.compareTo("uk") == 0) {
                ttsText = data.translations[1]
            }

            text_tts.visibility = View.VISIBLE
            text_tts.text = TagsHandler.getInstance().convertPronunciation(ttsText)

            val hanjaMode = AppManager.getInstance().getConstants().hanjaMode
        } else {
            text_tts.visibility = View.GONE
        }
    }

    /**
     * Registered once from initLayout. The handlers read mItem when clicked, so they always act on
     * the most recently bound item.
     */
    open fun setClickListeners() {
        ViewExtensions.onThrottleClick(layout_main) {
            playTts()
        }

        // Starting the game swaps the game panel for the example list and posts ExampleQuizEvent
        // with its default arguments inside MainActivity, or with false anywhere else.
        ViewExtensions.onThrottleClick(layout_example_game) {
            layout_example_game.visibility = View.GONE
            layout_example.visibility = View.VISIBLE
            EventLogger.sendEventLog("example_game_start")
            if (layout_example_game.context is MainActivity)
                EventBus.getDefault().post(ExampleQuizEvent())
            else
                EventBus.getDefault().post(ExampleQuizEvent(false))
        }

        // Works only while the app is not in the foreground. The cycle runs origin → game →
        // hide_mean → hide_example → origin, and game goes straight back to origin when the item
        // has no meanings. A stored value outside these four matches no branch, so the mode stays
        // the same, but updateExampleView still runs.
        ViewExtensions.onThrottleClick(btn_switch_example_type) {
            if (!BaseApplication2.getInstance2().inForeground) {
                when (SharedPreferenceManager.getString(
                    "key_example_mode",
                    "origin"
                )) {
                    "origin" -> {
                        EventLogger.sendEventLog("example_switch_origin")
                        SharedPreferenceManager.putString2("key_example_mode", "game")
                        text_example_type.text =
                            text_example_type.context.getString(R.string.example_game)
                        layout_example_game.visibility = View.VISIBLE
                        layout_example.visibility = View.GONE
                    }

                    "game" -> {
                        EventLogger.sendEventLog("example_switch_game")
                        if (getWordExample().hasMeanings(mItem)) {
                            SharedPreferenceManager.putString2("key_example_mode", "hide_mean")
                            text_example_type.text =
                                layout_example.context.getString(R.string.hide_meaning)
                        } else {
                            SharedPreferenceManager.putString2("key_example_mode", "origin")
                            text_example_type.text =
                                layout_example.context.getString(R.string.quiz_result_detail_example_start_text)
                        }
                        layout_example_game.visibility = View.GONE
                        layout_example.visibility = View.VISIBLE
                    }

                    "hide_mean" -> {
                        EventLogger.sendEventLog("example_switch_mean")
                        SharedPreferenceManager.putString2("key_example_mode", "hide_example")
                        text_example_type.text =
                            layout_example.context.getString(R.string.hide_example)
                        layout_example_game.visibility = View.GONE
                        layout_example.visibility = View.VISIBLE
                    }

                    "hide_example" -> {
                        EventLogger.sendEventLog("example_switch_mean")
                        SharedPreferenceManager.putString2("key_example_mode", "origin")
                        text_example_type.text =
                            text_example_type.context.getString(R.string.quiz_result_detail_example_start_text)
                        layout_example_game.visibility = View.GONE
                        layout_example.visibility = View.VISIBLE
                    }
                }
                // Reads back the mode just written and rebinds the examples, so the list reflects
                // the new mode.
                updateExampleView()
            }
        }

        ViewExtensions.onThrottleClick(button_report_error) {
            showErrorReport()
        }
    }

    /**
     * A null or empty symbol hides the row; otherwise it is shown after TagsHandler converts it.
     */
    fun bindVoice2Symbol(data: ItemDataWord) {
        val symbol = data.voice2Symbol
        if (!TextUtils.isEmpty(symbol)) {
            text_voice2_symbol.visibility = View.VISIBLE
            text_voice2_symbol.text = TagsHandler.getInstance().convertSymbol(symbol)
        } else {
            text_voice2_symbol.visibility = View.GONE
        }
    }

    /**
     * Main text that is blank after trimming hides both the text and the divider. Non-blank main
     * text shows them again.
     */
    fun bindMainText() {
        val mainText = mItem.item.getPronunciationOrMainContent()
        if (!mainText.trim().isEmpty()) {
            // Uses UiUtil.getTag, which differs from the getTag2 call in speakItem, and falls back
            // to the raw text when no tag is found.
            var itemTag2: String? = UiUtil.getTag(mItem)

            if (null == itemTag2) {
                itemTag2 = mainText
            }

            text_main.text = TagsHandler.convertTags(itemTag2, true)
            text_main.visibility = View.VISIBLE
            main_divider.visibility = View.VISIBLE
            checkColor("#88000000")
        } else {
            text_main.visibility = View.GONE
            main_divider.visibility = View.GONE
        }
    }

    /**
     * When the word has no phrases, the switch, the game panel and the list are all hidden, and
     * the method returns before WordExample is bound.
     */
    fun updateExampleView() {
        // Example 필드 없으면 미노출
        if (mItem.item is ItemDataWord) {
            if ((mItem.item as ItemDataWord).phrases.isEmpty()) {
                field_switch_example.visibility = View.GONE
                layout_example_game.visibility = View.GONE
                layout_example.visibility = View.GONE
                return
            } else
                field_switch_example.visibility = View.VISIBLE
        }

        // "example_finish" is a one-shot flag: when it is set, it is cleared and the mode-based
        // visibility is skipped this time only, so the current panels stay as they are while the
        // examples are still rebound below.
        if (SharedPreferenceManager.getBoolean("example_finish", false)) {
            SharedPreferenceManager.putBoolean2("example_finish", false)
        } else {
            when (SharedPreferenceManager.getString("key_example_mode", "origin")) {
                "origin" -> {
                    text_example_type.text =
                        layout_example.context.getString(R.string.quiz_result_detail_example_start_text)
                    layout_example_game.visibility = View.GONE
                    layout_example.visibility = View.VISIBLE
                }

                "game" -> {
                    text_example_type.text = layout_example.context.getString(R.string.example_game)
                    layout_example_game.visibility = View.VISIBLE
                    layout_example.visibility = View.GONE
                }

                "hide_mean" -> {
                    text_example_type.text =
                        layout_example.context.getString(R.string.hide_meaning)
                    layout_example_game.visibility = View.GONE
                    layout_example.visibility = View.VISIBLE
                }

                "hide_example" -> {
                    text_example_type.text =
                        layout_example.context.getString(R.string.hide_example)
                    layout_example_game.visibility = View.GONE
                    layout_example.visibility = View.VISIBLE
                }
            }
        }

        // Each call makes its own WordExample, so bind and setQuizMode(false) run on two separate
        // wrappers over the same views.
        getWordExample().bind(mItem)
        getWordExample().setQuizMode(false)
    }

    /**
     * ttsList holds data.words, the grammar entries. bindItem has already made the row visible, so
     * it is set again here only when not in the foreground; an empty list makes it INVISIBLE,
     * which keeps its space, unlike the GONE used elsewhere.
     */
    fun bindGrammar(data: ItemDataWord) {
        val ttsList = data.words
        if (ttsList.size > 0) {
            if (!BaseApplication2.getInstance2().isInForeground) {
                layout_grammer.visibility = View.VISIBLE
            }

            val rawText: CharSequence = UiUtil.formatGrammar(ttsList)
            text_grammer.text = rawText
        } else {
            layout_grammer.visibility = View.INVISIBLE
        }
    }
}
