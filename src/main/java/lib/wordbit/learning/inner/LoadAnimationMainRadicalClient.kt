/*
 * After the page loads, calls loadAnimationMainRedical in the fragment's hanja1Field with the
 * content, the size, white and the current theme tint color.
 */
package lib.wordbit.learning.inner

import android.webkit.WebView
import android.webkit.WebViewClient
import lib.wordbit.ThemeManager

class LoadAnimationMainRadicalClient(
    private val content: String,
    private val size: Int,
    private val fragment: HanjaFragment,
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val string =
            "javascript:loadAnimationMainRedical('$content', $size, '#FFFFFF', '${ThemeManager.getThemeTintColor()}')"
        // The page can finish after the fragment's view binding is cleared, and then nothing is
        // run.
        if (null == fragment._binding) {
            return
        }
        fragment.binding.hanja1Field.loadUrl(string)
    }
}
