/*
 * Inflates a fixed antonym infobox layout into this LinearLayout, looks up its header views and
 * five rows that share one row layout, and colors them all from ThemeManager. Construction runs
 * initViews, which finds every view and ends by calling applyTheme, so every lateinit field is set
 * before theming reads it. Each row's subviews are looked up inside that row, so the five sets of
 * fields point at distinct views. When the view is attached to a right-to-left parent, the five
 * "more" arrows are flipped horizontally.
 */
package lib.wordbit.infobox.antonym

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import lib.page.core.util.CLog
import lib.wordbit.R
import lib.wordbit.ThemeManager

class LayoutInfoboxAntonym(private val context: Context) : LinearLayout(context) {
    /**
     * With a non-null root, inflate attaches the layout to this view and returns that root, so
     * root is this same view and the cast holds. Properties are initialized in declaration order,
     * so this line runs before the init block below.
     */
    private val root = inflate(context, R.layout.infobox_antonym, this) as LinearLayout

    private lateinit var container:LinearLayout
    internal lateinit var header_info: TextView
    internal lateinit var text_item_content: TextView
    internal lateinit var mark_antonym: TextView
    internal lateinit var text_link_content: TextView
    internal lateinit var item_infobox1: LinearLayout
    internal lateinit var divider_infobox_item1: View
    internal lateinit var text_content1:TextView
    internal lateinit var text_grammer1:TextView
    internal lateinit var text_mean1:TextView
    internal lateinit var image_more1:ImageView
    /**
     * Unlike the lateinit row fields, each container_infobox field is nullable, so a row without
     * that id can hold null without failing when read.
     */
    internal var container_infobox1: LinearLayout? = null
    internal lateinit var item_infobox2: LinearLayout
    internal lateinit var divider_infobox_item2: View
    internal lateinit var text_content2:TextView
    internal lateinit var text_grammer2:TextView
    internal lateinit var text_mean2:TextView
    internal lateinit var image_more2:ImageView
    internal var container_infobox2: LinearLayout? = null
    internal lateinit var item_infobox3: LinearLayout
    internal lateinit var divider_infobox_item3: View
    internal lateinit var text_content3:TextView
    internal lateinit var text_grammer3:TextView
    internal lateinit var text_mean3:TextView
    internal lateinit var image_more3:ImageView
    internal var container_infobox3: LinearLayout? = null
    internal lateinit var item_infobox4: LinearLayout
    internal lateinit var divider_infobox_item4: View
    internal lateinit var text_content4:TextView
    internal lateinit var text_grammer4:TextView
    internal lateinit var text_mean4:TextView
    internal lateinit var image_more4:ImageView
    internal var container_infobox4: LinearLayout? = null
    internal lateinit var item_infobox5: LinearLayout
    internal lateinit var divider_infobox_item5: View
    internal lateinit var text_content5:TextView
    internal lateinit var text_grammer5:TextView
    internal lateinit var text_mean5:TextView
    internal lateinit var image_more5:ImageView
    internal var container_infobox5: LinearLayout? = null

    /**
     * This block must stay below the root property, or initViews would read root before it is
     * assigned.
     */
    init {
        initViews()
    }

    /**
     * Colors are fetched from ThemeManager on every call, so calling this again after a theme
     * change recolors the existing views. It needs initViews to have run first, or the lateinit
     * fields throw on access.
     */
    fun applyTheme() {
        container.background = ThemeManager.getBackgroundDrawable()
        val moreIcon = ThemeManager.getMoreConjuIconRes()
        // A result of zero or less leaves the arrows with whatever image they already show.
        if (moreIcon > 0) {
            image_more1.setImageResource(moreIcon)
            image_more2.setImageResource(moreIcon)
            image_more3.setImageResource(moreIcon)
            image_more4.setImageResource(moreIcon)
            image_more5.setImageResource(moreIcon)
        }
        // Unlike the other colors, the grammar text color is picked here as a light or dark color
        // resource and resolved without a Theme, so it follows only isDarkTheme.
        val grammarColor = if (ThemeManager.isDarkTheme()) R.color.text_info_header_dark else R.color.text_info_header_light
        text_grammer1.setTextColor(ResourcesCompat.getColor(resources, grammarColor, null))
        text_grammer2.setTextColor(ResourcesCompat.getColor(resources, grammarColor, null))
        text_grammer3.setTextColor(ResourcesCompat.getColor(resources, grammarColor, null))
        text_grammer4.setTextColor(ResourcesCompat.getColor(resources, grammarColor, null))
        text_grammer5.setTextColor(ResourcesCompat.getColor(resources, grammarColor, null))
        ThemeManager.applyInfoHeaderStyle(header_info)
        text_item_content.setTextColor(ThemeManager.getDetailTextColor())
        mark_antonym.setTextColor(ThemeManager.getModelTextColor())
        text_link_content.setTextColor(ThemeManager.getModelTextColor())
        // The same four calls repeat for each row, so a new row needs its own fields here, in
        // initViews and in onAttachedToWindow.
        item_infobox1.background = ThemeManager.getInfoboxItemBg()
        divider_infobox_item1.setBackgroundColor(ThemeManager.getDividerListColor())
        text_content1.setTextColor(ThemeManager.getDetailTextColor())
        text_mean1.setTextColor(ThemeManager.getModelTextColor())
        item_infobox2.background = ThemeManager.getInfoboxItemBg()
        divider_infobox_item2.setBackgroundColor(ThemeManager.getDividerListColor())
        text_content2.setTextColor(ThemeManager.getDetailTextColor())
        text_mean2.setTextColor(ThemeManager.getModelTextColor())
        item_infobox3.background = ThemeManager.getInfoboxItemBg()
        divider_infobox_item3.setBackgroundColor(ThemeManager.getDividerListColor())
        text_content3.setTextColor(ThemeManager.getDetailTextColor())
        text_mean3.setTextColor(ThemeManager.getModelTextColor())
        item_infobox4.background = ThemeManager.getInfoboxItemBg()
        divider_infobox_item4.setBackgroundColor(ThemeManager.getDividerListColor())
        text_content4.setTextColor(ThemeManager.getDetailTextColor())
        text_mean4.setTextColor(ThemeManager.getModelTextColor())
        item_infobox5.background = ThemeManager.getInfoboxItemBg()
        divider_infobox_item5.setBackgroundColor(ThemeManager.getDividerListColor())
        text_content5.setTextColor(ThemeManager.getDetailTextColor())
        text_mean5.setTextColor(ThemeManager.getModelTextColor())
    }

    /**
     * Public and not guarded against repeat calls; calling it again resets the layout params,
     * finds the same views again and reapplies the theme.
     */
    fun initViews(){
// Because root is this view, these settings replace whatever layout params and orientation the
// view had, making it full width, wrapped in height, vertical and centered.
root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
root.orientation = LinearLayout.VERTICAL
root.gravity = Gravity.CENTER

container = root.findViewById(R.id.container)
header_info = root.findViewById(R.id.header_info)
text_item_content = root.findViewById(R.id.text_item_content)
mark_antonym = root.findViewById(R.id.mark_antonym)
text_link_content = root.findViewById(R.id.text_link_content)
item_infobox1 = root.findViewById(R.id.item_infobox1)
// The search starts at item_infobox1 because all five rows use the same child ids; a search from
// root with R.id.text_content would return one of those matches, while a search from each row
// returns that row's own view.
divider_infobox_item1 = item_infobox1.findViewById(R.id.divider_infobox_item)
text_content1 = item_infobox1.findViewById(R.id.text_content)
text_grammer1 = item_infobox1.findViewById(R.id.text_grammer)
text_mean1 = item_infobox1.findViewById(R.id.text_mean)
image_more1 = item_infobox1.findViewById(R.id.image_more)
container_infobox1 = item_infobox1.findViewById(R.id.container_infobox)

item_infobox2 = root.findViewById(R.id.item_infobox2)
divider_infobox_item2 = item_infobox2.findViewById(R.id.divider_infobox_item)
text_content2 = item_infobox2.findViewById(R.id.text_content)
text_grammer2 = item_infobox2.findViewById(R.id.text_grammer)
text_mean2 = item_infobox2.findViewById(R.id.text_mean)
image_more2 = item_infobox2.findViewById(R.id.image_more)
container_infobox2 = item_infobox2.findViewById(R.id.container_infobox)

item_infobox3 = root.findViewById(R.id.item_infobox3)
divider_infobox_item3 = item_infobox3.findViewById(R.id.divider_infobox_item)
text_content3 = item_infobox3.findViewById(R.id.text_content)
text_grammer3 = item_infobox3.findViewById(R.id.text_grammer)
text_mean3 = item_infobox3.findViewById(R.id.text_mean)
image_more3 = item_infobox3.findViewById(R.id.image_more)
container_infobox3 = item_infobox3.findViewById(R.id.container_infobox)

item_infobox4 = root.findViewById(R.id.item_infobox4)
divider_infobox_item4 = item_infobox4.findViewById(R.id.divider_infobox_item)
text_content4 = item_infobox4.findViewById(R.id.text_content)
text_grammer4 = item_infobox4.findViewById(R.id.text_grammer)
text_mean4 = item_infobox4.findViewById(R.id.text_mean)
image_more4 = item_infobox4.findViewById(R.id.image_more)
container_infobox4 = item_infobox4.findViewById(R.id.container_infobox)

item_infobox5 = root.findViewById(R.id.item_infobox5)
divider_infobox_item5 = item_infobox5.findViewById(R.id.divider_infobox_item)
text_content5 = item_infobox5.findViewById(R.id.text_content)
text_grammer5 = item_infobox5.findViewById(R.id.text_grammer)
text_mean5 = item_infobox5.findViewById(R.id.text_mean)
image_more5 = item_infobox5.findViewById(R.id.image_more)
container_infobox5 = item_infobox5.findViewById(R.id.container_infobox)

// Theming runs last because it writes to every field assigned above.
applyTheme()
}

    /**
     * The parent is set by the time this runs, so its layout direction can be read here rather
     * than in the constructor, before the view has a parent.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Logs the parent's direction at error level on every attach.
        CLog.e("layoutDirection : " + parent.layoutDirection)
        // Mirror the "more" arrows for right-to-left layouts
        if (parent.layoutDirection == LAYOUT_DIRECTION_RTL) {
            // A scaleX of -1 mirrors each arrow around its horizontal pivot; only the parent's
            // direction is checked, not this view's own.
            image_more1.scaleX = -1f
            image_more2.scaleX = -1f
            image_more3.scaleX = -1f
            image_more4.scaleX = -1f
            image_more5.scaleX = -1f
        }
    }
}
