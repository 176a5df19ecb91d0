package lib.wordbit.learning.inner

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataHanja
import lib.wordbit.hanja.HanjaSetting
import lib.wordbit.utils.TagsHandler

/**
 * Hanja card: the hanja drawn stroke by stroke in the writer page (assets/hanzi_writer), with its
 * meanings and infoboxes as on the hanja image card. The page calls back through WebInterface;
 * each call is queued as an Event and handled on the card's view (observeViewLifecycleOwner).
 */
class HanjaFragment : HanjaImageFragment() {

    val NORMAL_HANJA_SIZE = 180

    /** The write button is shown once the hanja is drawn. */
    var visibleWriteBtn = true

    private val pageUrl = "file:///android_asset/hanzi_writer/writer_main_index.html"

    /** The page's callbacks, on the card's current item (updateContent gives it the next one). */
    private var webInterface: WebInterface? = null

    sealed class Event {
        object LoadHanja : Event()
        object PlayAnimation : Event()
        object InitQuiz : Event()
        object ErrorHanja : Event()
    }

    inner class WebInterface(var item: Item3) {
        val channel = Channel<Event>(Channel.UNLIMITED)

        /** The page asks for the in-app review after the hanja is loaded. */
        var shouldRequestReview = true

        @JavascriptInterface
        fun loadHanja() {
            lifecycleScope.launch { observeLoadHanja(this@HanjaFragment, this@WebInterface) }
        }

        @JavascriptInterface
        fun initQuiz() {
            lifecycleScope.launch { observeInitQuiz(this@HanjaFragment, this@WebInterface) }
        }

        @JavascriptInterface
        fun playAnimation() {
            lifecycleScope.launch { observePlayAnimation(this@HanjaFragment, this@WebInterface) }
        }

        @JavascriptInterface
        fun errorHanja() {
            lifecycleScope.launch { observeErrorHanja(this@HanjaFragment, this@WebInterface) }
        }
    }

    companion object {
        fun newInstance(item: Item3?): HanjaFragment {
            return HanjaFragment().apply {
                arguments = Bundle().apply { putParcelable("item", item) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = mItem ?: return
        val webInterface = WebInterface(item).also { this.webInterface = it }
        binding.hanja1Field.settings.javaScriptEnabled = true
        // The page reads its stroke data beside it (hanzi_writer/data).
        binding.hanja1Field.settings.allowFileAccessFromFileURLs = true
        binding.hanja1Field.addJavascriptInterface(webInterface, "Android")
        lifecycleScope.launch { observeViewLifecycleOwner(this@HanjaFragment, webInterface) }
        loadHanzi(item.content, NORMAL_HANJA_SIZE)
        // In writing practice: play the strokes with the radical marked, and stop back to the practice.
        binding.hanja1WriteAnimation.onThrottleClick {
            binding.hanja1StopAnimation.visibility = View.VISIBLE
            binding.hanja1WriteAnimation.visibility = View.GONE
            binding.hanja1Field.webViewClient = LoadAnimationRadicalClient(webInterface.item.content, 300, ThemeManager.getMainContentNormalColorString(), binding.hanja1Field)
            binding.hanja1Field.loadUrl(pageUrl)
        }
        binding.hanja1StopAnimation.onThrottleClick {
            setQuizMode(SharedPreferenceManager.getInt("QUIZ_GRID_MODE", 0))
            binding.hanja1StopAnimation.visibility = View.GONE
            binding.hanja1WriteAnimation.visibility = View.VISIBLE
        }
        // Writing practice: the card scrolls up and stands still, its content gives way to the
        // writer field in the saved grid mode; Close brings the card back as the page's loadHanja does.
        binding.hanja1MainWriteBtn.onThrottleClick {
            binding.scrollView.fullScroll(View.FOCUS_UP)
            binding.scrollView.setScrollingEnabled(false)
            binding.hanja1MainLayout.visibility = View.GONE
            binding.hanja1WriteLayout.visibility = View.VISIBLE
            // A hidden hanja's field too: the card's events wait for its layout.
            binding.hanja1Field.visibility = View.VISIBLE
            binding.hanja1MainDivider1.visibility = View.GONE
            binding.containerHanjaInfobox.visibility = View.GONE
            setQuizMode(SharedPreferenceManager.getInt("QUIZ_GRID_MODE", 0))
        }
        binding.hanja1WriteLayout.findViewById<View>(R.id.hanja1_write_close_btn).onThrottleClick { webInterface.loadHanja() }
        (item.itemData as? ItemDataHanja)?.let {
            binding.hanjaSetting2.visibility = View.VISIBLE
            binding.hanjaSetting2.onThrottleClick {
                val data = webInterface.item.itemData as? ItemDataHanja ?: return@onThrottleClick
                val setting = HanjaSetting.newInstance(data.meaning, data.strokes.toString(), data.level, data.description, -1, -1)
                requireActivity().supportFragmentManager.beginTransaction().add(setting, "HANJA_SETTING").commitAllowingStateLoss()
            }
        }
        // Shows this card's hidden hanja; the setting stays on for the next card.
        binding.hanja1ShowBtn.onThrottleClick {
            SharedPreferenceManager.putBoolean(HanjaSetting.hiddenHanjaKey(), false)
            loadHanzi(webInterface.item.content, NORMAL_HANJA_SIZE)
            SharedPreferenceManager.putBoolean(HanjaSetting.hiddenHanjaKey(), true)
        }
    }

    /**
     * A hanja item (ItemDataHanja) has none of the word fields the hanja image card reads: the card
     * shows the hanja, its sound, its meaning and its description; a word item in hanja mode goes
     * as on the hanja image card.
     */
    override fun updateContent(item: Item3?) {
        if (item != null) webInterface?.let { it.item = item; loadHanzi(item.content, NORMAL_HANJA_SIZE) }
        val data = item?.itemData as? ItemDataHanja ?: return super.updateContent(item)
        mItem = item
        binding.textMainWord.text = data.word
        binding.textTtsWord.text = data.pronunciation3
        binding.textMeanWord.text = data.meaning
        binding.textGrammerWord.text = data.description
    }

    /** The ground behind the drawn hanja. */
    fun setBGColor(color: String) {
        try {
            binding.hanja1Field.setBackgroundColor(Color.parseColor(color))
        } catch (ignored: IllegalArgumentException) {
        }
    }

    /** The hanja as text, where the writer page cannot draw it. */
    fun setHanjaView(view: TextView) {
        view.text = TagsHandler.toStyledText(mItem?.content ?: "", true)
    }

    /**
     * Draws the hanja in the theme's colour (the highlight colour, which every app's themes have);
     * a hidden hanja (setting), page and title, shows its button instead; the page stays while the
     * writing panel is open (a card going on to the next item), as the card's events wait for its layout.
     */
    fun loadHanzi(content: String, size: Int) {
        val hidden = SharedPreferenceManager.getBoolean(HanjaSetting.hiddenHanjaKey(), false)
        binding.hanja1TextMainHanja.visibility = View.GONE
        binding.hanja1Field.visibility = if (hidden && binding.hanja1WriteLayout.visibility != View.VISIBLE) View.GONE else View.VISIBLE
        binding.textMainWord.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        binding.hanja1ShowBtn.visibility = if (hidden) View.VISIBLE else View.GONE
        binding.hanja1Field.webViewClient = LoadHanziClient(content, size, themeColor(), this, hidden)
        binding.hanja1Field.loadUrl(pageUrl)
    }

    /** Plays the stroke order of the hanja with its radical marked. */
    fun loadAnimation(content: String) {
        val size = SharedPreferenceManager.getInt("HANJA_MAIN_SIZE", NORMAL_HANJA_SIZE)
        binding.hanja1Field.webViewClient = LoadAnimationMainRadicalClient(content, size, this)
        binding.hanja1Field.loadUrl(pageUrl)
    }

    private fun themeColor() = String.format("#%06X", 0xFFFFFF and ThemeManager.getModelHighlightColor())

    /** Writing practice (QUIZ_GRID_MODE): mode 0 writes over the hanja's outline, mode 1 with the outline hidden. */
    fun setQuizMode(mode: Int) {
        val content = mItem?.content ?: return
        binding.hanja1Field.webViewClient = if (mode == 0) LoadQuizClient(content, 300, themeColor(), binding.hanja1Field)
        else LoadQuizHiddenClient(content, 300, themeColor(), binding.hanja1Field)
        binding.hanja1Field.loadUrl(pageUrl)
    }
}
