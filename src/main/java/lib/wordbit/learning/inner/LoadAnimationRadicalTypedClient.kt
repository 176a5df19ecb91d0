/*
 * Once the page has finished loading, calls the page's loadAnimationRedical function in the given
 * webView. Content, category and extra go in single quotes, and size goes in as a bare number.
 */
package lib.wordbit.learning.inner

import android.webkit.WebView
import android.webkit.WebViewClient

class LoadAnimationRadicalTypedClient(
    private val content: String,
    private val size: Int,
    private val category: String,
    private val extra: String,
    private val webView: WebView
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Calls loadAnimationRedical with a fourth argument, extra, after content, size and
        // category.
        val string = "javascript:loadAnimationRedical('$content', $size, '$category', '$extra')"
        // onPageFinished runs on every page load, so each reload runs the animation again.
        webView.loadUrl(string)
    }
}
