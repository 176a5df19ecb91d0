/*
 * Self-inflating LinearLayout for the text-to-speech infobox XML that exposes the header text,
 * header icon and content views to InfoboxTTSSub. Construction inflates the XML into this view and
 * finds the child views. It then applies the ThemeManager background, header style and text color
 * before any data is bound.
 */
package lib.wordbit.infobox

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.wordbit.R
import lib.wordbit.ThemeManager

class LayoutInfoboxTTS(private val context: Context) : LinearLayout(context) {
    /**
     * Returns this view itself, since inflation attaches to this as the parent.
     */
    private val root = View.inflate(context, R.layout.infobox_tts_vertical, this) as LinearLayout

    private lateinit var container: LinearLayout
    internal lateinit var header_info: TextView
    internal lateinit var header_icon: ImageView
    internal lateinit var text_info_content: TextView

    /**
     * Must stay below root, because initializers run in declaration order.
     */
    init {
        this.initViews()
    }

    fun applyTheme() {
        container.background = ThemeManager.getBackgroundDrawable()

        ThemeManager.applyInfoHeaderStyle(header_info)
        text_info_content.setTextColor(ThemeManager.getModelTextColor())
    }

    fun initViews() {
        this.root.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        this.root.orientation = LinearLayout.VERTICAL
        this.root.gravity = Gravity.CENTER

        container = this.root.findViewById(R.id.container)
        header_info = this.root.findViewById(R.id.header_info)
        // The icon's XML id is tts_icon_field, which differs from the property name.
        header_icon = this.root.findViewById(R.id.tts_icon_field)
        text_info_content = this.root.findViewById(R.id.text_info_content)

        // header_icon is not styled here; InfoboxTTSSub sets its image for each language.
        applyTheme()
    }
}
