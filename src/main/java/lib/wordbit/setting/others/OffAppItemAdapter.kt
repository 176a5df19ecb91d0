/*
 * Shows a single-choice list of off-app timeout options from two parallel string arrays, marking
 * the selected key with a checked radio button and bold text. refreshData must run first, since
 * the list starts empty. It rebuilds mList and mMap and seeds the selection from settings only
 * while none is set. A tap sets mSelectedKey and refreshes every row, and nothing is written back
 * to SettingDataManager.
 */
package lib.wordbit.setting.others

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
class OffAppItemAdapter(context: Context) : RecyclerView.Adapter<OffAppItemAdapter.ViewHolder>() {

    var mList = mutableListOf<String>()      // key
    var mMap = mutableMapOf<String, String>()   // data

    var mContext: Context

    lateinit var mHolder: ViewHolder

    private var mSelectedKey: String = ""

    init {
        mContext = context
    }

    /**
     * Only a stored timeout of 0 maps to the key "0". Any other value yields an empty string, so
     * no row matches and the next refreshData reads the setting again.
     */
    private fun loadOffAppTimeout(): String {
        val time = SettingDataManager.getOffAppTimeout()
        return if (time == 0L) "0" else ""
    }

    val data: Map<String, String>
        get() = mMap

    override fun getItemCount(): Int = mList.size

    fun getSelectedKey(): String = mSelectedKey

    fun getSelectedTitle(): String? = mMap[mSelectedKey]

    fun refreshData() {
        mList.clear()
        mMap.clear()

        val keys = mContext.resources.getStringArray(R.array.setting_onscreen_expire_time_values)
        val titles = mContext.resources.getStringArray(R.array.setting_onscreen_expire_time_titles)
        // Values and titles are paired by index, so the values array needs at least as many
        // entries as titles or keys[i] throws. A repeated value adds a second list row but
        // overwrites the earlier title in mMap.
        for (i in titles.indices) {
            mList.add(keys[i])
            mMap[keys[i]] = titles[i]
        }

        if (TextUtils.isEmpty(mSelectedKey)) {
            mSelectedKey = loadOffAppTimeout()
        }
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mHolder = holder
        mHolder.applyTheme()

        val key = mList[position]
        if (!TextUtils.isEmpty(key)) {
            mHolder.text_content.text = this.mMap[key]
            // Both branches set the radio and the bold flag because holders are recycled and may
            // still carry the state of another row. E.g. with selection "0", the row keyed "0" is
            // checked and bold, and every other row is unchecked with the flag masked off.
            if (key.compareTo(mSelectedKey) == 0) {
                mHolder.radio.isChecked = true
                mHolder.text_content.paintFlags =
                    mHolder.text_content.paintFlags or Paint.FAKE_BOLD_TEXT_FLAG
            } else {
                mHolder.radio.isChecked = false
                mHolder.text_content.paintFlags =
                    mHolder.text_content.paintFlags and Paint.FAKE_BOLD_TEXT_FLAG.inv()
            }
        }

        mHolder.layout_item.onThrottleClick(View.OnClickListener {
            // This uses the position captured at bind time. refreshData then rebuilds and redraws
            // all rows, so the old choice loses its check.
            mSelectedKey = mList[position]
            refreshData()
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dialog_setting, parent, false)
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
