/*
 * Builds a themed info box by inflating the infobox_origin layout into this LinearLayout, then
 * binding three origin rows (part, era, meaning) and two infobox rows (divider, content, grammar,
 * meaning, "more" arrow) to fields. The constructor runs inflate, then initViews, which binds
 * every view before applyTheme colors them from ThemeManager, so all lateinit fields are set
 * before any theme call reads them. The fields are internal so other code in the module can fill
 * in text after construction, and onAttachedToWindow later mirrors the arrows when the parent lays
 * out right to left.
 */
package lib.wordbit.infobox.origin

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.wordbit.R
import lib.wordbit.ThemeManager

class LayoutInfoboxOrigin(context: Context) : LinearLayout(context) {
    private val context: Context
    private val root: LinearLayout
    private lateinit var container: LinearLayout
    internal lateinit var header_info: TextView
    internal lateinit var text_item_content: TextView
    internal lateinit var item_infobox_origin1: LinearLayout
    internal lateinit var text_part_origin1: TextView
    internal lateinit var text_era_origin1: TextView
    internal lateinit var text_mean_origin1: TextView
    internal lateinit var item_infobox_origin2: LinearLayout
    internal lateinit var text_part_origin2: TextView
    internal lateinit var text_era_origin2: TextView
    internal lateinit var text_mean_origin2: TextView
    internal lateinit var item_infobox_origin3: LinearLayout
    internal lateinit var text_part_origin3: TextView
    internal lateinit var text_era_origin3: TextView
    internal lateinit var text_mean_origin3: TextView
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

    init {
        this.context = context
        // Because this is passed as the parent, inflate attaches the layout's children to this
        // view and returns this same view, so root is this LinearLayout and the cast holds.
        root = View.inflate(context, R.layout.infobox_origin, this) as LinearLayout
        initViews()
    }

    fun initViews() {
        // These params are set on this view itself: full parent width, height fitted to content. A
        // parent that adds the view with its own params replaces them.
        root.layoutParams =
            LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        // Orientation and gravity are set in code, so they apply whatever the inflated layout
        // declares for its root.
        root.orientation = VERTICAL
        root.gravity = Gravity.CENTER

        container = root.findViewById(R.id.container)
        header_info = root.findViewById(R.id.header_info)
        text_item_content = root.findViewById(R.id.text_item_content)

        // Origin
        bindOriginViews()
        // Infobox
        bindInfoboxViews()

        // Must stay after both bind calls: applyTheme reads every lateinit field, and calling it
        // earlier throws UninitializedPropertyAccessException.
        applyTheme()
    }

    // Origin
    fun bindOriginViews() {
        // Origin1
        item_infobox_origin1 = root.findViewById(R.id.item_infobox_origin1)
        // All three origin rows contain the same child ids, so each lookup starts from its own
        // row. Searching from root for R.id.text_part would find a single match, the first in the
        // tree, and leave the other two rows unbound.
        text_part_origin1 = item_infobox_origin1.findViewById(R.id.text_part)
        text_era_origin1 = item_infobox_origin1.findViewById(R.id.text_era)
        text_mean_origin1 = item_infobox_origin1.findViewById(R.id.text_mean)

        // Origin2
        item_infobox_origin2 = root.findViewById(R.id.item_infobox_origin2)
        text_part_origin2 = item_infobox_origin2.findViewById(R.id.text_part)
        text_era_origin2 = item_infobox_origin2.findViewById(R.id.text_era)
        text_mean_origin2 = item_infobox_origin2.findViewById(R.id.text_mean)

        // Origin3
        item_infobox_origin3 = root.findViewById(R.id.item_infobox_origin3)
        text_part_origin3 = item_infobox_origin3.findViewById(R.id.text_part)
        text_era_origin3 = item_infobox_origin3.findViewById(R.id.text_era)
        text_mean_origin3 = item_infobox_origin3.findViewById(R.id.text_mean)
    }

    fun bindInfoboxViews() {
        // Infobox 1
        item_infobox1 = root.findViewById(R.id.item_infobox1)
        // As with the origin rows, both infobox rows share child ids, so the search starts from
        // the row view to get that row's own divider, texts and arrow.
        divider_infobox_item1 = item_infobox1.findViewById(R.id.divider_infobox_item)
        text_content1 = item_infobox1.findViewById(R.id.text_content)
        text_grammer1 = item_infobox1.findViewById(R.id.text_grammer)
        text_mean1 = item_infobox1.findViewById(R.id.text_mean)
        image_more1 = item_infobox1.findViewById(R.id.image_more)

        // Infobox 2
        item_infobox2 = root.findViewById(R.id.item_infobox2)
        divider_infobox_item2 = item_infobox2.findViewById(R.id.divider_infobox_item)
        text_content2 = item_infobox2.findViewById(R.id.text_content)
        text_grammer2 = item_infobox2.findViewById(R.id.text_grammer)
        text_mean2 = item_infobox2.findViewById(R.id.text_mean)
        image_more2 = item_infobox2.findViewById(R.id.image_more)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reads the direction from the parent, which is set once the view is attached, rather than
        // from this view.
        val parent = parent

        // Mirror the "more" arrows for right-to-left layouts
        if (parent.getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            // A scaleX of -1 flips the arrow horizontally about its pivot, which is the center by
            // default. This leaves the drawable set in applyInfoboxTheme in place.
            image_more1.scaleX = -1f
            image_more2.scaleX = -1f
        }
    }

    // 테마 적용
    fun applyTheme() {
        // The outer container gets the theme background, and ThemeManager styles the header text
        // view directly.
        container.background = ThemeManager.getBackgroundDrawable()
        ThemeManager.applyInfoHeaderStyle(header_info)

        // item
        text_item_content.setTextColor(ThemeManager.getQuizResultHeaderColor())

        // origin
        applyOriginTheme()

        // infobox
        applyInfoboxTheme()
    }

    // origin
    fun applyOriginTheme() {
        // Each origin row gets the same item background and the same part, era and meaning colors,
        // so the three rows look alike.
        item_infobox_origin1.background = ThemeManager.getInfoboxItemBg()
        text_part_origin1.setTextColor(ThemeManager.getInfoPartColor())
        text_era_origin1.setTextColor(ThemeManager.getInfoEraColor())
        text_mean_origin1.setTextColor(ThemeManager.getModelTextColorAlt())

        item_infobox_origin2.background = ThemeManager.getInfoboxItemBg()
        text_part_origin2.setTextColor(ThemeManager.getInfoPartColor())
        text_era_origin2.setTextColor(ThemeManager.getInfoEraColor())
        text_mean_origin2.setTextColor(ThemeManager.getModelTextColorAlt())

        item_infobox_origin3.background = ThemeManager.getInfoboxItemBg()
        text_part_origin3.setTextColor(ThemeManager.getInfoPartColor())
        text_era_origin3.setTextColor(ThemeManager.getInfoEraColor())
        text_mean_origin3.setTextColor(ThemeManager.getModelTextColorAlt())
    }

    // infobox
    fun applyInfoboxTheme() {
        // infobox1
        item_infobox1.background = ThemeManager.getInfoboxItemBg()
        divider_infobox_item1.setBackgroundColor(ThemeManager.getDividerListColor())
        // Content text takes a ColorStateList, so its color can follow the view's state, whereas
        // the meaning text takes a single color. text_grammer1 gets no color here and keeps the
        // one from the layout.
        text_content1.setTextColor(ThemeManager.getModelColorStateList())
        text_mean1.setTextColor(ThemeManager.getModelTextColorAlt())
        // The arrow image comes from a theme resource. A later RTL flip in onAttachedToWindow acts
        // on scaleX, so it still applies to this image.
        image_more1.setImageResource(ThemeManager.getMoreConjuIconRes())

        // infobox2
        item_infobox2.background = ThemeManager.getInfoboxItemBg()
        divider_infobox_item2.setBackgroundColor(ThemeManager.getDividerListColor())
        text_content2.setTextColor(ThemeManager.getModelColorStateList())
        text_mean2.setTextColor(ThemeManager.getModelTextColorAlt())
        image_more2.setImageResource(ThemeManager.getMoreConjuIconRes())
    }
}
