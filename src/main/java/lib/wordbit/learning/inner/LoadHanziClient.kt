/*
 * WebView client for the fragment's hanja1Field. When the page finishes, it calls the loadHanzi
 * script with content, size and category, and it can reveal the write button. When a resource
 * error occurs, it hides the field, the write button and the stroke count and falls back to the
 * plain hanja text. Both callbacks return early once the fragment's binding has been cleared.
 */
package lib.wordbit.learning.inner

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import lib.page.core.util.CLog
import lib.wordbit.ThemeManager

class LoadHanziClient(
    private val content: String,
    private val size: Int,
    private val category: String,
    private val fragment: HanjaFragment,
    private val showDetailButton: Boolean
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The arguments are content and category in quotes and size as a bare number, for example
        // loadHanzi('X',120,'Y') with size 120.
        val string = "javascript:loadHanzi('$content',$size,'$category')"
        if (null == fragment._binding) {
            return
        }

        fragment.binding.hanja1Field.loadUrl(string)

        // The write button is shown only when the fragment's visibleWriteBtn flag is set; this
        // callback never hides it.
        if (fragment.visibleWriteBtn) {
            fragment.binding.hanja1MainWriteBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Runs for each failed resource request, so the fallback below can be applied more than once
     * for one page.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        CLog.d("DEVLOG_HANJA", "ERROR :: $error")
        if (null == fragment._binding) {
            return
        }
        // With showDetailButton, the hanja text stays hidden behind a show button; otherwise
        // setHanjaView fills the text view and it is shown at once.
        if (showDetailButton) {
            fragment.binding.hanja1TextMainHanja.visibility = View.GONE
            fragment.binding.hanja1ShowBtn.visibility = View.VISIBLE
        } else {
            fragment.setHanjaView(fragment.binding.hanja1TextMainHanja)
            fragment.binding.hanja1TextMainHanja.visibility = View.VISIBLE
        }

        // Highlight color and dimmed background are applied in both branches.
        fragment.binding.hanja1TextMainHanja.setTextColor(ThemeManager.getModelHighlightColor())
        fragment.setBGColor("#88000000")
        fragment.binding.hanja1Field.visibility = View.GONE
        fragment.binding.hanja1MainWriteBtn.visibility = View.GONE
        fragment.binding.hanja1StrokeCount.visibility = View.GONE
    }
}
