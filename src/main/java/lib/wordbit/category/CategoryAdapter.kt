package lib.wordbit.category

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.ThemeManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Category3
import lib.wordbit.data.user.DataManager

/**
 * The category list of the category dialog: one checkable row per category. The checked ids
 * start from the categories the user studies; refreshData(true/false) checks all or none.
 */
class CategoryAdapter(
    private val checkListener: DialogCategory.CategoryCheckListener,
    private val onItemClick: () -> Unit,
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    class ViewHolder(val check: CheckBox) : RecyclerView.ViewHolder(check)

    private var categories: List<Category3> = emptyList()
    private val selected = LinkedHashSet<Int>()

    /** The checked category ids, in list order. */
    val selectedIds: List<Int>
        get() = categories.map { it.categoryId }.filter { it in selected }

    /** Loads the categories; null keeps the user's studied ones checked. Runs off the main thread. */
    fun refreshData(selectAll: Boolean? = null) {
        val newCategories = WordBitItemManager.allCategories()
        val newSelected = LinkedHashSet<Int>()
        when (selectAll) {
            null -> newSelected.addAll(DataManager.currentCategoryIdList())
            true -> newSelected.addAll(newCategories.map { it.categoryId })
            false -> {}
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyData(newCategories, newSelected)
        } else {
            Handler(Looper.getMainLooper()).post {
                applyData(newCategories, newSelected)
                notifyDataSetChanged()
            }
        }
    }

    private fun applyData(newCategories: List<Category3>, newSelected: Set<Int>) {
        categories = newCategories
        selected.clear()
        selected.addAll(newSelected)
    }

    fun notiDataChanged() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val check = CheckBox(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            setTextColor(ThemeManager.getDetailTextColor())
        }
        return ViewHolder(check)
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        holder.check.setOnCheckedChangeListener(null)
        holder.check.text = "${category.title} (${category.getItemCount()})"
        holder.check.isChecked = category.categoryId in selected
        holder.check.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) selected.add(category.categoryId) else selected.remove(category.categoryId)
            checkListener.onSelectionChanged(selectedIds)
            onItemClick()
        }
    }
}
