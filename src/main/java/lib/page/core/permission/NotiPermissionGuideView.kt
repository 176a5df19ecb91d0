/*
 * Shows a guide banner whose message has one phrase in bold, and lets callers show or hide a top
 * and a bottom banner based on the device maker. The init block inflates the layout, sets the
 * background and reads the npg_arrowUp attribute to flip both arrow images. show() rebuilds the
 * text from the string resources every time before it makes the view visible. The companion
 * helpers pick which of two instances appear.
 */
package lib.page.core.permission

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Locale
import lib.page.core.R

class NotiPermissionGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val textGuide: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_noti_permission_guide, this)
        setBackgroundResource(R.drawable.bg_noti_helper)
        textGuide = findViewById(R.id.text_noti_guide)
        // When attrs is null, as for a view created in code, getBoolean falls back to false and
        // the arrows keep their orientation.
        context.obtainStyledAttributes(attrs, R.styleable.NotiPermissionGuideView).apply {
            try {
                val isArrowUp =
                    getBoolean(R.styleable.NotiPermissionGuideView_npg_arrowUp, false)
                if (isArrowUp) {
                    // A scaleY of -1 mirrors each arrow image vertically, so the same drawables
                    // point the other way.
                    findViewById<ImageView>(R.id.img_noti_guide_start).scaleY = -1f
                    findViewById<ImageView>(R.id.img_noti_guide_end).scaleY = -1f
                }
            } finally {
                // recycle() sits in finally so the TypedArray is released even if reading an
                // attribute throws.
                recycle()
            }
        }
    }

    private fun buildGuideText(): CharSequence {
        val content = context.getString(R.string.txt_request_all_permission_msg)
        val highlight = context.getString(R.string.txt_request_permission_allow)

        val spannable = SpannableString(content)
        // indexOf finds only the first match, so only that one is bolded. For example, with
        // content "Tap Allow below" and highlight "Allow", start is 4 and the span covers 4 to 9.
        // If a translation lacks the phrase, start is -1 and plain text is returned.
        val start = content.indexOf(highlight)
        if (start != -1) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    fun hide() {
        visibility = View.GONE
    }

    fun show() {
        textGuide.text = buildGuideText()
        visibility = View.VISIBLE
    }

    companion object {
        fun showForManufacturer(top: NotiPermissionGuideView, bottom: NotiPermissionGuideView) {
            // Locale.ROOT keeps the uppercase conversion free of locale-specific letter rules, so
            // the match works on any device language. Samsung shows only the top banner, Google
            // only the bottom, and any other maker both.
            when (Build.MANUFACTURER.uppercase(Locale.ROOT)) {
                "SAMSUNG" -> {
                    top.show()
                    bottom.hide()
                }
                "GOOGLE" -> {
                    top.hide()
                    bottom.show()
                }
                else -> {
                    top.show()
                    bottom.show()
                }
            }
        }

        /**
         * Hides both instances whatever the manufacturer, undoing showForManufacturer.
         */
        fun hideBoth(top: NotiPermissionGuideView, bottom: NotiPermissionGuideView) {
            top.hide()
            bottom.hide()
        }
    }
}
