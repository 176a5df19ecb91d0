/*
 * Keeps the choice itself rather than in a separate adapter. Keys and titles are parallel arrays
 * matched by position. selectedKey starts from the stored setting and changes as rows are tapped.
 * Done looks up the title for selectedKey and reports both; cancel closes without reporting.
 */
package lib.wordbit.setting.pronunciation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.BaseDialog
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.user.SettingDataManager

/**
 * Lets the user choose when stress marks and syllables show ("only_press", "always", "never");
 * done reports the chosen key and title to the listener.
 */
class DialogStressMarkNSyllable : BaseDialog() {

    interface SelectListener {
        fun onSelect(value: String?, title: String?)
    }

    private var listener: SelectListener? = null
    /**
     * The order must match R.array.titles_stress_mark_n_syllable, since a row's title and key
     * share an index.
     */
    private val keys = arrayOf("only_press", "always", "never")
    private lateinit var titles: Array<String>
    /**
     * Read when the dialog object is created. A stored value that is not among keys leaves every
     * radio unchecked and gives done a null title.
     */
    private var selectedKey = SettingDataManager.getStressMark()

    fun setSelectListener(listener: SelectListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_setting)
        // Loaded before the adapter is set, since getItemCount and binding both read titles.
        titles = context.resources.getStringArray(R.array.titles_stress_mark_n_syllable)
        findViewById<TextView>(R.id.text_title).setText(R.string.title_stress_mark_n_syllable)
        val list = findViewById<RecyclerView>(R.id.list)
        list.adapter = Adapter()
        val cancel = findViewById<Button>(R.id.button_cancel)
        val done = findViewById<Button>(R.id.button_done)
        cancel.onThrottleClick { dismiss() }
        done.onThrottleClick {
            // For example, "never" has index 2, so the third title goes with it. An unknown key
            // gives index -1, and getOrNull returns null.
            listener?.onSelect(selectedKey, titles.getOrNull(keys.indexOf(selectedKey)))
            dismiss()
        }
        findViewById<LinearLayout>(R.id.layout_title).setBackgroundColor(ThemeManager.getModelHighlightColor())
        ThemeManager.applyDefaultButtonStyle(cancel)
        ThemeManager.applyDefaultButtonStyle(done)
    }

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The shorter array sets the row count, so a length mismatch cannot index past either
         * array.
         */
        override fun getItemCount(): Int = minOf(keys.size, titles.size)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_setting, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = holder.itemView
            item.findViewById<TextView>(R.id.text_content).text = titles[position]
            item.findViewById<RadioButton>(R.id.radio).isChecked = keys[position] == selectedKey
            item.findViewById<View>(R.id.layout_item).onThrottleClick {
                // Redraws every row so that only the tapped row's radio stays checked.
                selectedKey = keys[position]
                notifyDataSetChanged()
            }
        }
    }
}
