/*
 * Shows the colour-theme choices as a radio list, with an icon on each row, and tracks the
 * selected theme key. refreshData pairs a fixed key array with the titles_theme_color string array
 * by index. It takes the selection from the stored theme when none is set, notifies the adapter
 * and returns the selected row's position. Binding sets the icon and title, then checks and bolds
 * the row whose key equals the selection. A throttled click on a row stores its key and calls
 * refreshData again, so every row rebinds with the new choice.
 */
package lib.wordbit.setting.general

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.user.SettingDataManager

class ThemeItemAdapter internal constructor(context: Context) : RecyclerView.Adapter<ThemeItemAdapter.ViewHolder>() {
    /**
     * Reassigned on each bind, so it only holds the last bound holder.
     */
    lateinit var mHolder: ViewHolder
    /**
     * Stays null until refreshData reads the stored theme or a row click sets it; refreshData
     * never overwrites a non-empty value.
     */
    private var mSelectedKey: String? = null
    var mList: MutableList<String>
    var mMap: MutableMap<String, String>
    var mContext: Context

    private val loadTheme: String
        get() = SettingDataManager.getTheme()

    val data: Map<String, String>
        get() = mMap

    init {
        mList = ArrayList()
        mMap = HashMap()
        mContext = context
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun getSelectedKey(): String? {
        return mSelectedKey
    }


    /**
     * The result comes from mList.indexOf, so it is -1 when the selected key is not in the list.
     * With the stored theme "theme1" it is 7, its index in the key array, provided the titles
     * reach that far.
     */
    fun refreshData(): Int {
        mList.clear()
        mMap.clear()
        // The order is random, then the even-numbered themes, then the odd ones. Titles are
        // matched by index, so titles[7] labels "theme1", and the resource must follow this order.
        val keys = arrayOf("random", "theme2", "theme4", "theme6", "theme8", "theme10", "theme12", "theme1", "theme3", "theme5", "theme7", "theme9", "theme11")
        val titles = mContext.resources.getStringArray(R.array.titles_theme_color)
        for (i in titles.indices) {
            mList.add(keys[i])
            mMap[keys[i]] = titles[i]
        }

        // Only an empty selection is replaced with the stored theme, so the key set by a click
        // survives the refreshData call that follows it.
        if (TextUtils.isEmpty(mSelectedKey)) {
            mSelectedKey = loadTheme
        }

        val selectedTitle = mMap[mSelectedKey]
        val resultPosition = mList.indexOf(mSelectedKey)

        // 업데이트 하기.
        notifyDataSetChanged()

        return resultPosition
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder
        mHolder.applyTheme()

        val selectKey = mList[position]

        if (!selectKey.isNullOrEmpty()) {
            // The icon is set on every bind because a recycled holder may still show the previous
            // row's icon.
            holder.updateIcon(selectKey)
            holder.text_content.text = mMap[selectKey]
            // compareTo returns 0 only for equal strings, so only the row with the selected key is
            // checked.
            if (selectKey.compareTo(mSelectedKey!!) == 0) {
                holder.radio.isChecked = true
                // 텍스트 굵게 효과 : 선택된 항목
                holder.text_content.paintFlags = holder.text_content.paintFlags or Paint.FAKE_BOLD_TEXT_FLAG
            } else {
                // Clearing the bold flag undoes the bold that a recycled holder may carry over
                // from a selected row.
                holder.radio.isChecked = false
                // 텍스트 굵게 효과 해제 : 선택 안된 항목
                holder.text_content.paintFlags = holder.text_content.paintFlags and Paint.FAKE_BOLD_TEXT_FLAG.inv()
            }
        }

        // Records the key at the position bound here and rebuilds the list through refreshData,
        // which rebinds every row with the new check mark.
        holder.layout_item.onThrottleClick {
            mSelectedKey = mList[position]
            refreshData()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_setting_theme, parent, false)
        return ViewHolder(v)
    }


    /**
     * Looks each child view up once, when the holder is created, so later binds reuse the same
     * references.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var layout_item: LinearLayout
        internal var image_icon: ImageView
        internal var layout_icon_theme: RelativeLayout
        internal var image_icon_bg: ImageView
        internal var image_icon_fg: ImageView
        internal var text_content: TextView
        internal var radio: RadioButton
        internal var underline: View

        init {
            layout_item = this.itemView.findViewById(R.id.layout_item)
            image_icon = itemView.findViewById(R.id.image_icon)
            layout_icon_theme = itemView.findViewById(R.id.layout_icon_theme)
            image_icon_bg = itemView.findViewById(R.id.image_icon_bg)
            image_icon_fg = itemView.findViewById(R.id.image_icon_fg)
            text_content = this.itemView.findViewById(R.id.text_content)
            radio = this.itemView.findViewById(R.id.radio)
            underline = this.itemView.findViewById(R.id.underline)
        }

        /**
         * Restyles the background, text, radio drawable and divider from ThemeManager on every
         * bind, so rows follow the theme that is current at bind time.
         */
        internal fun applyTheme() {
            ThemeManager.applyItemBackground(layout_item, text_content)
            radio.setButtonDrawable(ThemeManager.getRadioButtonRes())
            underline.setBackgroundColor(ThemeManager.getDividerListColor())
        }


        /**
         * Defaults to the layered background and foreground pair and picks both drawables by key;
         * "random" switches back to the single image_icon. A key that matches no branch keeps the
         * pair shown with the drawables already set on it.
         */
        internal fun updateIcon(theme: String) {
            image_icon.visibility = View.GONE
            layout_icon_theme.visibility = View.VISIBLE
            if (theme.contentEquals("theme1")) {
                image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme1_background)
                image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme1_foreground)
            } else if (theme.contentEquals("theme2")) {
                image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme2_background)
                image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme2_foreground)
            } else if (theme.contentEquals("theme3")) {
                image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme3_background)
                image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme3_foreground)
            } else if (theme.contentEquals("theme4")) {
                image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme4_background)
                image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme4_foreground)
            } else if (theme.contentEquals("theme5")) {
                image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme5_background)
                image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme5_foreground)
            } else if (theme.contentEquals("theme6")) {
                image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme6_background)
                image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme6_foreground)
            } else if (theme.contentEquals("theme7")) {
                image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme7_background)
                image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme7_foreground)
            } else if (theme.contentEquals("theme8")) {
                image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme8_background)
                image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme8_foreground)
            } else if (theme.contentEquals("theme9")) {
                image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme9_background)
                image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme9_foreground)
            } else if (theme.contentEquals("theme10")) {
                image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme10_background)
                image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme10_foreground)
            } else if (theme.contentEquals("theme11")) {
                image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme11_background)
                image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme11_foreground)
            } else if (theme.contentEquals("theme12")) {
                image_icon_bg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme12_background)
                image_icon_fg.setImageResource(R.drawable.setting_colortheme_cell_icon_theme12_foreground)
            } else if (theme.contentEquals("random")) {
                // Random has no colour pair, so the plain icon replaces the layered one.
                image_icon.visibility = View.VISIBLE
                layout_icon_theme.visibility = View.GONE
            }
        }
    }
}
