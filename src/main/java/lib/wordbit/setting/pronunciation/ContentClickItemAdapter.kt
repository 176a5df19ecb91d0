/*
 * Shows a single-choice list of content click modes, pairing three fixed keys with titles from a
 * string array and marking the selected one with a checked radio button and bold text. refreshData
 * must run before any row shows. It rebuilds mList and mMap and reads the stored mode only while
 * mSelectedKey is empty. A tap sets mSelectedKey and calls refreshData, which redraws all rows
 * without writing anything back to settings.
 */
package lib.wordbit.setting.pronunciation

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.user.SettingDataManager

@StabilityInferred(parameters = 0)
class ContentClickItemAdapter(context: Context) : RecyclerView.Adapter<ContentClickItemAdapter.ViewHolder>() {

    var mList = mutableListOf<String>()      // key
    var mMap = mutableMapOf<String, String>()   // data

    var mContext: Context

    lateinit var mHolder: ViewHolder

    private var mSelectedKey: String = ""

    init {
        mContext = context
    }

    val data: Map<String, String>
        get() = mMap

    override fun getItemCount(): Int = mList.size

    fun getSelectedKey(): String = mSelectedKey

    fun getSelectedTitle(): String? = mMap[mSelectedKey]

    fun refreshData() {
        mList.clear()
        mMap.clear()

        val keys = arrayOf("only_press", "always", "never")
        val titles = mContext.resources.getStringArray(R.array.titles_content_click)
        // At most three titles are allowed, since keys has three entries; a fourth title would
        // make keys[i] throw.
        for (i in  titles.indices) {
            mList.add(keys[i])
            mMap[keys[i]] = titles[i]
        }

        if (TextUtils.isEmpty(mSelectedKey)) {
            mSelectedKey = SettingDataManager.getContentClickMode()
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This holds only the last bound holder; each bind overwrites it.
        mHolder = holder
        mHolder.applyTheme()

        val key = mList[position]
        if (!TextUtils.isEmpty(key)) {
            mHolder.text_content.text = this.mMap[key]

            // compareTo == 0 is plain string equality here. E.g. with "always" stored, row 1 gets
            // a checked radio and bold text, while rows 0 and 2 have the flag masked off, which
            // recycled holders need.
            if (key.compareTo(mSelectedKey) == 0) {
                mHolder.radio.isChecked = true
                mHolder.text_content.paintFlags = mHolder.text_content.paintFlags or Paint.FAKE_BOLD_TEXT_FLAG
            } else {
                mHolder.radio.isChecked = false
                mHolder.text_content.paintFlags = mHolder.text_content.paintFlags and Paint.FAKE_BOLD_TEXT_FLAG.inv()
            }
        }

        mHolder.layout_item.onThrottleClick {
            // position is the one captured at bind time, not read again when the tap happens.
            mSelectedKey = mList[position]
            refreshData()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view : View = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_setting, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var underline: View
        internal var text_content: TextView
        internal var radio: RadioButton
        internal var layout_item: LinearLayout

        init {
            layout_item = itemView.findViewById(R.id.layout_item)
            text_content = itemView.findViewById(R.id.text_content)
            radio = itemView.findViewById(R.id.radio)
            underline = itemView.findViewById(R.id.underline)
        }

        internal fun applyTheme() {
            ThemeManager.applyItemBackground(layout_item, text_content)
            radio.setButtonDrawable(ThemeManager.getRadioButtonRes())
            underline.setBackgroundColor(ThemeManager.getDividerListColor())
        }
    }
}
