/*
 * Self-inflating LinearLayout that hosts the horizontal infobox XML and exposes its header and
 * content TextViews to InfoboxHorizontalSub. Construction inflates the XML into this view, looks
 * up the child views and applies the ThemeManager background, header style and text color. As a
 * result, the subviews are styled before the caller binds any text.
 */
package lib.wordbit.infobox

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import lib.wordbit.R
import lib.wordbit.ThemeManager

class LayoutInfoboxHorizontal(private val context: Context) : LinearLayout(context) {
    /**
     * Inflating with this as the parent attaches the XML children and returns this, so root is
     * this same LinearLayout and the cast holds.
     */
    private val root = View.inflate(context, R.layout.infobox_horizontal, this) as LinearLayout

    private lateinit var container: LinearLayout

    internal lateinit var header_info: TextView
    internal lateinit var text_info_content: TextView

    /**
     * Runs after root is set, because property initializers and init blocks execute in declaration
     * order; placing it above root would read an uninitialized property.
     */
    init {
        this.initViews()
    }

    /**
     * Needs the views found in initViews; calling it earlier throws on the lateinit container.
     */
    fun applyTheme() {
        container.background = ThemeManager.getBackgroundDrawable()

        ThemeManager.applyInfoHeaderStyle(header_info)
        text_info_content.setTextColor(ThemeManager.getModelTextColor())
    }

    fun initViews() {
        this.root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT)

        // Children of this view stack top to bottom and are centered.
        this.root.orientation = LinearLayout.VERTICAL
        this.root.gravity = Gravity.CENTER

        container = this.root.findViewById(R.id.container)
        header_info = this.root.findViewById(R.id.header_info)
        text_info_content = this.root.findViewById(R.id.text_info_content)

        // Theming comes last, after every lateinit view has been assigned.
        applyTheme()
    }
}
