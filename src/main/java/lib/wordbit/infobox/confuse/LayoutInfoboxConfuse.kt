/*
 * Builds an infobox view from the infobox_linked_items layout: a header and five identical item
 * rows, each with content, grammar and meaning texts, a divider and a "more" icon. Construction
 * inflates the layout, then bindViews looks up every child into fields and ends by calling
 * applyTheme, so all fields are set before any theming. applyTheme takes colors, drawables and the
 * icon from ThemeManager and can be called again later. When the view is attached to a window, the
 * icons are mirrored if the parent lays out right to left.
 */
package lib.wordbit.infobox.confuse

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.wordbit.R
import lib.wordbit.ThemeManager

/**
 * A vertical LinearLayout whose children come from the inflated layout; the row views are internal
 * fields so code in the same module can fill them.
 */
class LayoutInfoboxConfuse(context: Context) : LinearLayout(context) {
    private val mContext: Context = context
    /**
     * Inflating with this view as root attaches the layout's views to it, and View.inflate then
     * returns that root, so rootLayout is this same view. It must be declared above the init block
     * because initializers and init run in source order, and bindViews reads it.
     */
    private val rootLayout: LinearLayout = inflate(context, R.layout.infobox_linked_items, this) as LinearLayout

    /**
     * Assigned only in bindViews; this and every lateinit field below would throw if read before
     * that call.
     */
    private lateinit var container: LinearLayout
    internal lateinit var header_info: TextView
    internal lateinit var item_infobox1: LinearLayout
    internal lateinit var divider_infobox_item1: View
    internal lateinit var text_content1: TextView
    internal lateinit var text_grammer1: TextView
    internal lateinit var text_mean1: TextView
    internal lateinit var image_more1: ImageView
    internal lateinit var item_infobox2: LinearLayout
    internal lateinit var divider_infobox_item2: View
    internal lateinit var text_content2: TextView
    internal lateinit var text_grammer2: TextView
    internal lateinit var text_mean2: TextView
    internal lateinit var image_more2: ImageView
    internal lateinit var item_infobox3: LinearLayout
    internal lateinit var divider_infobox_item3: View
    internal lateinit var text_content3: TextView
    internal lateinit var text_grammer3: TextView
    internal lateinit var text_mean3: TextView
    internal lateinit var image_more3: ImageView
    internal lateinit var item_infobox4: LinearLayout
    internal lateinit var divider_infobox_item4: View
    internal lateinit var text_content4: TextView
    internal lateinit var text_grammer4: TextView
    internal lateinit var text_mean4: TextView
    internal lateinit var image_more4: ImageView
    internal lateinit var item_infobox5: LinearLayout
    internal lateinit var divider_infobox_item5: View
    internal lateinit var text_content5: TextView
    internal lateinit var text_grammer5: TextView
    internal lateinit var text_mean5: TextView
    internal lateinit var image_more5: ImageView

    init {
        bindViews()
    }

    /**
     * Reads each value from ThemeManager at call time, so calling it again after a theme change
     * restyles the rows in place. Only content and meaning texts are recolored; grammar texts keep
     * the color from the layout.
     */
    fun applyTheme() {
        container.background = ThemeManager.getBackgroundDrawable()
        header_info.apply { ThemeManager.applyInfoHeaderStyle(this) }
        // A resource id of 0 or less means there is no themed icon, and the icons from the layout
        // are left unchanged.
        ThemeManager.getMoreConjuIconRes().let { if (it > 0) {
            image_more1.setImageResource(it)
            image_more2.setImageResource(it)
            image_more3.setImageResource(it)
            image_more4.setImageResource(it)
            image_more5.setImageResource(it)
        } }

        item_infobox1.background = ThemeManager.getInfoboxItemBg()
        divider_infobox_item1.setBackgroundColor(ThemeManager.getDividerListColor())
        text_content1.setTextColor(ThemeManager.getModelTextColor())
        text_mean1.setTextColor(ThemeManager.getModelTextColor())

        item_infobox2.background = ThemeManager.getInfoboxItemBg()
        divider_infobox_item2.setBackgroundColor(ThemeManager.getDividerListColor())
        text_content2.setTextColor(ThemeManager.getModelTextColor())
        text_mean2.setTextColor(ThemeManager.getModelTextColor())

        item_infobox3.background = ThemeManager.getInfoboxItemBg()
        divider_infobox_item3.setBackgroundColor(ThemeManager.getDividerListColor())
        text_content3.setTextColor(ThemeManager.getModelTextColor())
        text_mean3.setTextColor(ThemeManager.getModelTextColor())

        item_infobox4.background = ThemeManager.getInfoboxItemBg()
        divider_infobox_item4.setBackgroundColor(ThemeManager.getDividerListColor())
        text_content4.setTextColor(ThemeManager.getModelTextColor())
        text_mean4.setTextColor(ThemeManager.getModelTextColor())

        item_infobox5.background = ThemeManager.getInfoboxItemBg()
        divider_infobox_item5.setBackgroundColor(ThemeManager.getDividerListColor())
        text_content5.setTextColor(ThemeManager.getModelTextColor())
        text_mean5.setTextColor(ThemeManager.getModelTextColor())
    }

    /**
     * Needs rootLayout to be inflated first. Calling it again repeats the lookups and the theming.
     */
    fun bindViews() {
        // These are this view's own params, since rootLayout is this view: full parent width, with
        // height fitted to the rows.
        rootLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        rootLayout.apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER
        }

        container = rootLayout.findViewById(R.id.container)
        header_info = rootLayout.findViewById(R.id.header_info)
        item_infobox1 = rootLayout.findViewById(R.id.item_infobox1)
        // Every row reuses the same child ids, so the lookup is scoped to the row. Searching from
        // rootLayout would return the first row's views for every item.
        divider_infobox_item1 = item_infobox1.findViewById(R.id.divider_infobox_item)
        text_content1 = item_infobox1.findViewById(R.id.text_content)
        text_grammer1 = item_infobox1.findViewById(R.id.text_grammer)
        text_mean1 = item_infobox1.findViewById(R.id.text_mean)
        image_more1 = item_infobox1.findViewById(R.id.image_more)
        item_infobox2 = rootLayout.findViewById(R.id.item_infobox2)
        divider_infobox_item2 = item_infobox2.findViewById(R.id.divider_infobox_item)
        text_content2 = item_infobox2.findViewById(R.id.text_content)
        text_grammer2 = item_infobox2.findViewById(R.id.text_grammer)
        text_mean2 = item_infobox2.findViewById(R.id.text_mean)
        image_more2 = item_infobox2.findViewById(R.id.image_more)
        item_infobox3 = rootLayout.findViewById(R.id.item_infobox3)
        divider_infobox_item3 = item_infobox3.findViewById(R.id.divider_infobox_item)
        text_content3 = item_infobox3.findViewById(R.id.text_content)
        text_grammer3 = item_infobox3.findViewById(R.id.text_grammer)
        text_mean3 = item_infobox3.findViewById(R.id.text_mean)
        image_more3 = item_infobox3.findViewById(R.id.image_more)
        item_infobox4 = rootLayout.findViewById(R.id.item_infobox4)
        divider_infobox_item4 = item_infobox4.findViewById(R.id.divider_infobox_item)
        text_content4 = item_infobox4.findViewById(R.id.text_content)
        text_grammer4 = item_infobox4.findViewById(R.id.text_grammer)
        text_mean4 = item_infobox4.findViewById(R.id.text_mean)
        image_more4 = item_infobox4.findViewById(R.id.image_more)
        item_infobox5 = rootLayout.findViewById(R.id.item_infobox5)
        divider_infobox_item5 = item_infobox5.findViewById(R.id.divider_infobox_item)
        text_content5 = item_infobox5.findViewById(R.id.text_content)
        text_grammer5 = item_infobox5.findViewById(R.id.text_grammer)
        text_mean5 = item_infobox5.findViewById(R.id.text_mean)
        image_more5 = item_infobox5.findViewById(R.id.image_more)

        // Runs last because it reads every field assigned above.
        applyTheme()
    }

    /**
     * The check uses the parent's layout direction, not this view's, and reads parent only once
     * the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Mirror the "more" arrows for right-to-left layouts
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // A horizontal scale of -1 flips the icon around its pivot, which defaults to the
            // view's center, so the icon keeps its position.
            image_more1.scaleX = -1f
            image_more2.scaleX = -1f
            image_more3.scaleX = -1f
            image_more4.scaleX = -1f
            image_more5.scaleX = -1f
        }
    }
}
