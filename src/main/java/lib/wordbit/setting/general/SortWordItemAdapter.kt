/*
 * Shows the word-sort choices as a radio list and tracks which key is selected. refreshData
 * rebuilds mList and mMap by pairing a fixed key array with the titles_sort_words string array by
 * index. It takes the selection from the stored sort setting when none is set yet, then notifies
 * the adapter. Binding checks and bolds the row whose key equals the selection. A throttled row
 * click stores that row's key and calls refreshData, so every row rebinds. The list stays empty
 * until refreshData is first called.
 */
package lib.wordbit.setting.general

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.user.SettingDataManager

class SortWordItemAdapter internal constructor(context: Context) : RecyclerView.Adapter<SortWordItemAdapter.ViewHolder>() {
    /**
     * Overwritten on every bind, so it refers to whichever holder was bound last, not to a
     * particular row.
     */
    lateinit var mHolder: ViewHolder
    /**
     * Null until refreshData reads it from SettingDataManager or a row click sets it; refreshData
     * keeps any value already present.
     */
    private var mSelectedKey: String? = null
    var mList: MutableList<String>
    var mMap: MutableMap<String, String>
    var mContext: Context

    private val loadSortWord: String
        get() = SettingDataManager.getSortWord()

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

    fun getSelectedTitle(): String? {
        // Looks the title up in mMap, so it is null before any selection and also when the key has
        // no entry.
        return if (mSelectedKey == null) null else mMap[mSelectedKey]
    }

    fun refreshData() {
        mList.clear()
        mMap.clear()
        // Keys pair with titles by position, so titles[1] becomes the label of "planned"; the
        // resource order must follow this key order.
        val keys = arrayOf("random", "planned", "alphabet")
        val titles = mContext.resources.getStringArray(R.array.titles_sort_words)
        for (i in titles.indices) {
            mList.add(keys[i])
            mMap[keys[i]] = titles[i]
        }

        // Only an empty selection is replaced, so a key chosen by a click survives the refreshData
        // call that the click makes.
        if (TextUtils.isEmpty(mSelectedKey)) {
            mSelectedKey = loadSortWord
        }

        // 업데이트 하기.
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder
        mHolder.applyTheme()

        val selectKey = mList[position]
        if (!TextUtils.isEmpty(selectKey)) {

            holder.text_content.text = mMap[selectKey]
            if (selectKey.contentEquals(mSelectedKey!!)) {
                holder.radio.isChecked = true
                // 텍스트 굵게 효과 : 선택된 항목
                holder.text_content.paintFlags = holder.text_content.paintFlags or Paint.FAKE_BOLD_TEXT_FLAG
            } else {
                holder.radio.isChecked = false
                // 텍스트 굵게 효과 해제 : 선택 안된 항목
                holder.text_content.paintFlags = holder.text_content.paintFlags and Paint.FAKE_BOLD_TEXT_FLAG.inv()
            }
        }

        // The click takes the key at the position bound here, then rebinds every row through
        // refreshData so the check mark moves.
        holder.layout_item.onThrottleClick {
            mSelectedKey = mList[position]
            refreshData()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_setting, parent, false)
        return ViewHolder(v)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var layout_item: LinearLayout
        internal var text_content: TextView
        internal var radio: RadioButton
        internal var underline: View

        init {
            layout_item = this.itemView.findViewById(R.id.layout_item)
            text_content = this.itemView.findViewById(R.id.text_content)
            radio = this.itemView.findViewById(R.id.radio)
            underline = this.itemView.findViewById(R.id.underline)
        }

        internal fun applyTheme() {
            ThemeManager.applyItemBackground(layout_item, text_content)
            radio.setButtonDrawable(ThemeManager.getRadioButtonRes())
            underline.setBackgroundColor(ThemeManager.getDividerListColor())
        }
    }
}
