/*
 * Adapts a list of strings for a spinner. The closed view shows the chosen text in a fixed size
 * and colour with its radio button hidden. Each drop-down row shows the text with a radio button,
 * checked only for the position stored in shared preferences under sortDataKey. Every call
 * inflates a fresh binding and does not use convertView. Drop-down bindings are kept in a list
 * that is pruned of detached rows.
 */
package lib.wordbit.userdelivery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import lib.page.core.SharedPreferenceManager
import lib.wordbit.R
import lib.wordbit.databinding.ItemSpinnerBinding
import lib.wordbit.utils.UiUtil

open class SpinnerMyList(private val context: Context,
    private val items: ArrayList<String>) : BaseAdapter() {

    /**
     * Drop-down row bindings are appended here, and entries whose views are no longer attached
     * to a window are dropped.
     */
    private var bindings = ArrayList<ItemSpinnerBinding>()

    /**
     * Preference keys. sortDataKey holds the index of the selected row as an int, and
     * getDropDownView reads it with a default of 0.
     */
    companion object {
        const val sortHideKey = "MY_LIST_SORT_HIDE_BOOLEAN"
        val sortDataKey = "MY_LIST_SORT_DATA"
        const val sortDataDoneKey = "MY_LIST_SORT_DATA_DONE"
    }

    override fun getCount() = items.size

    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * Every row reports id 0, so ids can't tell rows apart.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = ItemSpinnerBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        val view = binding.root

        binding.textSpinner.text = items[position]
        binding.textSpinner.textSize = 14f
        binding.textSpinner.setTextColor(context.getColor(R.color.guide_option))

        binding.radioSpinner.visibility = View.GONE

        return view
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {

        val binding = ItemSpinnerBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        val view = binding.root

        // Pruning runs before the add, so the list keeps only rows still on screen plus the new
        // one. The new binding is not yet attached at this point, so it survives until the next
        // call finds it detached.
        bindings.removeAll { !it.root.isAttachedToWindow }
        bindings.add(binding)

        binding.fieldSpinner.setPadding(UiUtil.dpToPx(10), UiUtil.dpToPx(15), UiUtil.dpToPx(10), UiUtil.dpToPx(15))
        binding.fieldSpinner.setBackgroundResource(R.drawable.bg_list_item)

        // With nothing stored, the default 0 checks the first row. If 2 is stored, only the third
        // row is checked and all others are cleared.
        if (SharedPreferenceManager.getInt(sortDataKey, 0) == position) {
            binding.radioSpinner.isChecked = true
            binding.radioSpinner.buttonTintList
        } else {
            binding.radioSpinner.isChecked = false
        }

        binding.textSpinner.text = items[position]

        return view
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
    }
}
