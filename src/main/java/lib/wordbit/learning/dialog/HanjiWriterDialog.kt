/*
 * Full-screen dialog that shows bundled HTML pages in one WebView to animate, quiz or look up a
 * character. onViewCreated enables JavaScript and file access, then reads an ACTION code and TEXT
 * from the arguments to pick a mode. The animation, quiz and radical modes load the writer page
 * and install a WebViewClient. Once the page finishes loading, that client calls the matching
 * JavaScript function with the escaped text.
 */
package lib.wordbit.learning.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import lib.page.core.R
import lib.page.core.util.onThrottleClick
import lib.wordbit.databinding.DialogHanjaWriterBinding

class HanjiWriterDialog() : DialogFragment() {
    /**
     * Both pages are read from the app's assets folder through file URLs.
     */
    var WRITER_URL: String = "file:///android_asset/hanzi_writer/writer-index.html"
    var LOOKUP_URL: String = "file:///android_asset/hanja_lookup/demo/index.html"

    /**
     * Must run before any load call, since javascript: URLs only execute with JavaScript enabled;
     * each load method installs its own WebViewClient later.
     */
    fun initWebView() {
        binding.writerLayout.getSettings().setJavaScriptEnabled(true)
        binding.writerLayout.getSettings().setAllowContentAccess(true)
        binding.writerLayout.getSettings().setAllowFileAccessFromFileURLs(true)
        binding.writerLayout.getSettings().setAllowUniversalAccessFromFileURLs(true)
        binding.writerLayout.getSettings().setAllowFileAccess(true)
        binding.writerLayout.getSettings().setDomStorageEnabled(true)
        binding.writerLayout.getSettings().setUseWideViewPort(true)
        binding.writerLayout.setWebChromeClient(WebChromeClient())
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private fun escapeJs(value: String): String =
        value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")

    @JavascriptInterface
    fun loadAnimation(hanzi: String) {
        binding.writerLayout.setVisibility(View.VISIBLE)
        // The client is installed before loadUrl so the callback is in place when the page
        // finishes; a script call made earlier would run before the page has loaded.
        binding.writerLayout.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // For hanzi a'b the URL becomes javascript:loadAnimation('a\'b'), so the quote
                // cannot end the string literal early.
                binding.writerLayout.loadUrl("javascript:loadAnimation('${escapeJs(hanzi)}')")
            }
        })
        binding.writerLayout.loadUrl(WRITER_URL)
    }

    @JavascriptInterface
    fun loadHanzi(hanzi: String, size: Int) {
        // Runs against whatever page is loaded at that moment, without waiting; size is inserted
        // as a bare number, e.g. loadHanzi('x',200).
        binding.writerLayout.loadUrl("javascript:loadHanzi('${escapeJs(hanzi)}',$size)")
    }

    fun loadLookup(hanzi: String) {
        binding.writerLayout.setVisibility(View.VISIBLE)
        binding.writerLayout.loadUrl(LOOKUP_URL)
    }

    @JavascriptInterface
    fun loadQuiz(hanzi: String) {
        binding.writerLayout.setVisibility(View.VISIBLE)
        binding.writerLayout.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.writerLayout.loadUrl("javascript:loadQuiz('${escapeJs(hanzi)}')")
            }
        })
        binding.writerLayout.loadUrl(WRITER_URL)
    }

    @JavascriptInterface
    fun loadRadical(hanzi: String, color: String) {
        // Each load method replaces the previous WebViewClient, so only the most recent mode's
        // callback runs when a page finishes.
        binding.writerLayout.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.writerLayout.loadUrl("javascript:loadRadical('${escapeJs(hanzi)}', '${escapeJs(color)}')")
            }
        })
        binding.writerLayout.loadUrl(WRITER_URL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if called before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.dialog_fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so any load method called before this line throws.
        binding = DialogHanjaWriterBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebView()
        val bundle = getArguments()
        if (bundle != null) {
            // getInt returns 0 when ACTION is absent; 0 matches no mode, so only the close button
            // is wired.
            val action = bundle.getInt("ACTION")
            if (action == ANIMATION) {
                val text = bundle.getString("TEXT")
                // TEXT must be present whenever the action matches; a missing value throws at the
                // !! here.
                loadAnimation(text!!)
            } else if (action == QUIZ) {
                val text = bundle.getString("TEXT")
                loadQuiz(text!!)
            } else if (action == LOOKUP) {
                val text = bundle.getString("TEXT")
                loadLookup(text!!)
            }
        }
        binding.closeBtn.onThrottleClick { dismiss() }
    }

    lateinit var binding: DialogHanjaWriterBinding

    companion object {
        /**
         * The three values onViewCreated accepts in the ACTION argument.
         */
        val ANIMATION: Int = 2
        val QUIZ: Int = 3
        val LOOKUP: Int = 4
    }
}
