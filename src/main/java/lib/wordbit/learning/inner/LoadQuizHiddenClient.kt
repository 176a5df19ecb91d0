/*
 * Once the page finishes, calls loadQuizHidden with content, size and category in the WebView
 * given at construction; the callback's view argument is ignored.
 */
package lib.wordbit.learning.inner

import android.webkit.WebView
import android.webkit.WebViewClient

class LoadQuizHiddenClient(
    private val content: String,
    private val size: Int,
    private val category: String,
    private val webView: WebView
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val string = "javascript:loadQuizHidden('$content', $size, '$category')"
        webView.loadUrl(string)
    }
}
