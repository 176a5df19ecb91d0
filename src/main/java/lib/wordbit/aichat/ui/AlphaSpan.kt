package lib.wordbit.aichat.ui

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * Alpha should stay within 0..255; larger values lose their high bits when shifted left by 24.
 */
class AlphaSpan(private var mAlpha: Int) : CharacterStyle(), UpdateAppearance {

    fun setAlpha(alpha: Int) {
        mAlpha = alpha
    }

    override fun updateDrawState(tp: TextPaint) {
        // Keep the RGB part of the paint color and replace its alpha channel
        tp.color = tp.color and 0x00FFFFFF or (mAlpha shl 24)
    }
}
