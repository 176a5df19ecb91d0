/*
 * Builds a themed info box with a header and five linked-item rows by inflating one layout into
 * itself and keeping references to each row's child views. The constructor inflates the layout,
 * then initViews binds every field and ends by calling applyTheme, so the theme is first applied
 * only after all lateinit fields are set. Callers can call applyTheme again to restyle the same
 * views, and the internal row fields let other code in the module fill in the text and icons. Each
 * row repeats the same child ids, so each row's children are looked up inside that row's own item
 * view.
 */
package lib.wordbit.infobox.hanzi

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.ThemeManager

public class LayoutInfoboxHanzi(context: Context) : LinearLayout(context) {
  private val context: Context
  /**
   * Because inflate is given this view as the parent, it attaches the inflated content and returns
   * the parent, so root is this same LinearLayout instance.
   */
  private val root: LinearLayout

  /**
   * Holds the view with id container, the only view whose background can be skipped by a constant.
   */
  private lateinit var container: LinearLayout
  
  internal lateinit var header_info: TextView
  
  internal lateinit var item_infobox1: LinearLayout
  internal lateinit var divider_infobox_item1: View
  internal lateinit var text_content1: TextView
  internal lateinit var text_voice1: TextView
  internal lateinit var text_mean1: TextView
  internal lateinit var image_more1: ImageView
  /**
   * This per-row field is nullable rather than lateinit, so a row without a container_infobox
   * child leaves it null, and readers must handle null for all five.
   */
  internal var container_infobox1: LinearLayout? = null

  internal lateinit var item_infobox2: LinearLayout
  internal lateinit var divider_infobox_item2: View
  internal lateinit var text_content2: TextView
  internal lateinit var text_voice2: TextView
  internal lateinit var text_mean2: TextView
  internal lateinit var image_more2: ImageView
  internal var container_infobox2: LinearLayout? = null

  internal lateinit var item_infobox3: LinearLayout
  internal lateinit var divider_infobox_item3: View
  internal lateinit var text_content3: TextView
  internal lateinit var text_voice3: TextView
  internal lateinit var text_mean3: TextView
  internal lateinit var image_more3: ImageView
  internal var container_infobox3: LinearLayout? = null

  internal lateinit var item_infobox4: LinearLayout
  internal lateinit var divider_infobox_item4: View
  internal lateinit var text_content4: TextView
  internal lateinit var text_voice4: TextView
  internal lateinit var text_mean4: TextView
  internal lateinit var image_more4: ImageView
  internal var container_infobox4: LinearLayout? = null

  internal lateinit var item_infobox5: LinearLayout
  internal lateinit var divider_infobox_item5: View
  internal lateinit var text_content5: TextView
  internal lateinit var text_voice5: TextView
  internal lateinit var text_mean5: TextView
  internal lateinit var image_more5: ImageView
  internal var container_infobox5: LinearLayout? = null

  init {
    this.context = context
    // Runs before initViews, because every findViewById below searches the views that this call
    // adds.
    root = inflate(context, R.layout.infobox_linked_items, this) as LinearLayout
    initViews()
  }

  /**
   * Reads the ThemeManager values each time it is called, so calling it again after a theme change
   * restyles the views already in place. It throws if called before initViews has bound the
   * lateinit fields.
   */
  fun applyTheme() {
    // When the skipInfoboxBackground constant is true, the container keeps the background from its
    // layout.
    if (!AppManager.getConstants().skipInfoboxBackground) {
        container.background = ThemeManager.getBackgroundDrawable()
    }
    ThemeManager.applyInfoHeaderStyle(header_info)

    // 테마에 더보기 아이콘이 있는 경우에만 적용
    val resId = ThemeManager.getMoreConjuIconRes()
    // A resource id of 0 or less means the theme supplies no icon, and the image_more views then
    // keep the icon set in the layout.
    if (resId > 0) {
        image_more1.setImageResource(resId)
        image_more2.setImageResource(resId)
        image_more3.setImageResource(resId)
        image_more4.setImageResource(resId)
        image_more5.setImageResource(resId)
    }

    // Each of the five rows gets the same four settings. text_voice is not recolored, so it keeps
    // its layout color.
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
   * Must run after inflation. It sets the fields in row order and calls applyTheme last, so that
   * applyTheme never reads a field that has not been set.
   */
  fun initViews() {
    // These layout settings apply to this view itself, because root is this view: full parent
    // width, and height that wraps the stacked rows.
    root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    root.orientation = LinearLayout.VERTICAL
    root.gravity = Gravity.CENTER
    container = root.findViewById(R.id.container)
    
    header_info = root.findViewById(R.id.header_info)

    item_infobox1 = root.findViewById(R.id.item_infobox1)
    // The lookup starts from item_infobox1 and not from root, because every row uses the same
    // child ids; a search from root would return the first row's views for all five.
    divider_infobox_item1 = item_infobox1.findViewById(R.id.divider_infobox_item)
    // Only the first row's divider is hidden. Rows 2 to 5 keep the visibility set in the layout,
    // and applyTheme changes only the divider colors, never their visibility.
    divider_infobox_item1.setVisibility(View.INVISIBLE)
    text_content1 = item_infobox1.findViewById(R.id.text_content)
    text_voice1 = item_infobox1.findViewById(R.id.text_voice)
    text_mean1 = item_infobox1.findViewById(R.id.text_mean)
    image_more1 = item_infobox1.findViewById(R.id.image_more)
    container_infobox1 = item_infobox1.findViewById(R.id.container_infobox)

    item_infobox2 = root.findViewById(R.id.item_infobox2)
    divider_infobox_item2 = item_infobox2.findViewById(R.id.divider_infobox_item)
    text_content2 = item_infobox2.findViewById(R.id.text_content)
    text_voice2 = item_infobox2.findViewById(R.id.text_voice)
    text_mean2 = item_infobox2.findViewById(R.id.text_mean)
    image_more2 = item_infobox2.findViewById(R.id.image_more)
    container_infobox2 = item_infobox2.findViewById(R.id.container_infobox)

    item_infobox3 = root.findViewById(R.id.item_infobox3)
    divider_infobox_item3 = item_infobox3.findViewById(R.id.divider_infobox_item)
    text_content3 = item_infobox3.findViewById(R.id.text_content)
    text_voice3 = item_infobox3.findViewById(R.id.text_voice)
    text_mean3 = item_infobox3.findViewById(R.id.text_mean)
    image_more3 = item_infobox3.findViewById(R.id.image_more)
    container_infobox3 = item_infobox3.findViewById(R.id.container_infobox)

    item_infobox4 = root.findViewById(R.id.item_infobox4)
    divider_infobox_item4 = item_infobox4.findViewById(R.id.divider_infobox_item)
    text_content4 = item_infobox4.findViewById(R.id.text_content)
    text_voice4 = item_infobox4.findViewById(R.id.text_voice)
    text_mean4 = item_infobox4.findViewById(R.id.text_mean)
    image_more4 = item_infobox4.findViewById(R.id.image_more)
    container_infobox4 = item_infobox4.findViewById(R.id.container_infobox)

    item_infobox5 = root.findViewById(R.id.item_infobox5)
    divider_infobox_item5 = item_infobox5.findViewById(R.id.divider_infobox_item)
    text_content5 = item_infobox5.findViewById(R.id.text_content)
    text_voice5 = item_infobox5.findViewById(R.id.text_voice)
    text_mean5 = item_infobox5.findViewById(R.id.text_mean)
    image_more5 = item_infobox5.findViewById(R.id.image_more)
    container_infobox5 = item_infobox5.findViewById(R.id.container_infobox)

    // Applies the theme once at construction, so the view is styled before anyone calls applyTheme
    // directly.
    applyTheme()
  }
}
