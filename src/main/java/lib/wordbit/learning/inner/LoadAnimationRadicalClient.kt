/*
 * Once the page has finished loading, calls the page's loadAnimationRedical function in the given
 * webView with content, size and category.
 */
package lib.wordbit.learning.inner

import android.webkit.WebView
import android.webkit.WebViewClient

class LoadAnimationRadicalClient(
    private val content: String,
    private val size: Int,
    private val category: String,
    private val webView: WebView
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Same as loadAnimation plus the category, quoted as a string.
        val string = "javascript:loadAnimationRedical('$content', $size, '$category')"
        // Runs the script in the webView passed to the constructor, not in the view argument.
        webView.loadUrl(string)
    }
}
