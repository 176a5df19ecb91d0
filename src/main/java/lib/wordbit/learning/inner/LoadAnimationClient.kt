/*
 * Once the page finishes loading, calls the page's loadAnimation script in the WebView passed at
 * construction, with the content quoted and the size unquoted.
 */
package lib.wordbit.learning.inner

import android.webkit.WebView
import android.webkit.WebViewClient

class LoadAnimationClient(
    private val content: String,
    private val size: Int,
    private val webView: WebView
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val string = "javascript:loadAnimation('$content', $size)"
        webView.loadUrl(string)
    }
}
