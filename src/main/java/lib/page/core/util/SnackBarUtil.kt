/*
 * Shows a Snackbar whose default content is swapped for a custom inflated layout with the message
 * and an optional icon and background. All setup happens in the constructor: initView empties the
 * Snackbar's own layout, makes it transparent, positions it by gravity and adds the inflated view,
 * then initData fills in the text and icon. show only displays the result, and make is a factory
 * that forwards its arguments to the constructor.
 */
package lib.page.core.util

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import lib.page.core.R

class SnackBarUtil(
    view: android.view.View,
    private val message: String,
    private val gravity: Int,
    private val imgRes: Int? = null,
    private val bgRes: Int? = null
) {
    private val context: Context = view.context
    /**
     * Duration is a fixed 1500 ms; the empty text never appears because initView removes the
     * default children.
     */
    private val snackbar: Snackbar = Snackbar.make(view, "", 1500)
    private val snackbarLayout: Snackbar.SnackbarLayout = snackbar.view as Snackbar.SnackbarLayout
    private val snackbarView: android.view.View = LayoutInflater.from(context).inflate(R.layout.view_snackbar, null, false)

    private lateinit var content: TextView
    private lateinit var imageView: ImageView

    init {
        initView()
        initData()
    }

    private fun initData() {
        content = snackbarView.findViewById(R.id.content)
        content.text = message

        // Without imgRes the image keeps the visibility set in the layout, and imageView stays
        // uninitialized.
        if (imgRes != null) {
            imageView = snackbarView.findViewById(R.id.image)
            imageView.visibility = android.view.View.VISIBLE
            imageView.setImageResource(imgRes)
        }
    }

    private fun initView() {
        snackbarLayout.removeAllViews()
        snackbarLayout.setPadding(100, 20, 100, 20)
        snackbarLayout.setBackgroundColor(ContextCompat.getColor(snackbarLayout.context, android.R.color.transparent))

        val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
        params.gravity = gravity
        // Only TOP, BOTTOM and CENTER get pixel margins; any other gravity keeps the existing
        // margins. CENTER's negative top margin lifts the bar 100 px.
        when (gravity) {
            Gravity.TOP -> params.setMargins(0, 220, 0, 0)
            Gravity.BOTTOM -> params.setMargins(0, 0, 0, 100)
            Gravity.CENTER -> params.setMargins(0, -100, 0, 0)
        }
        snackbar.view.layoutParams = params

        if (bgRes != null) {
            snackbarView.findViewById<android.view.View>(R.id.layout).setBackgroundResource(bgRes)
            snackbarView.findViewById<TextView>(R.id.content).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }

        snackbarLayout.addView(snackbarView, 0)
    }

    fun show() {
        snackbar.show()
    }

    companion object {
        fun make(view: android.view.View, message: String, gravity: Int, imgRes: Int? = null, bgRes: Int? = null): SnackBarUtil {
            return SnackBarUtil(view, message, gravity, imgRes, bgRes)
        }
    }
}
