/*
 * Inflates the vertical infobox layout into this LinearLayout and exposes its header and body text
 * views, which the infobox subs fill after construction, coloured from the current theme.
 */
package lib.wordbit.infobox

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import lib.wordbit.R
import lib.wordbit.ThemeManager

/** An infobox with its header above its text. */
class LayoutInfoboxVertical(context: Context) : LinearLayout(context) {
    /**
     * With a non-null root the inflater attaches the layout to this view and returns this view
     * itself, so the cast holds.
     */
    private val root = inflate(context, R.layout.infobox_vertical, this) as LinearLayout

    internal val header_info: TextView = root.findViewById(R.id.header_info)
    internal val text_info_content: TextView = root.findViewById(R.id.text_info_content)

    init {
        // Full width and wrapped height are set here, so callers can call addView without passing
        // layout params.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        header_info.setTextColor(ThemeManager.getModelTextColor())
        text_info_content.setTextColor(ThemeManager.getDetailTextColor())
    }
}
