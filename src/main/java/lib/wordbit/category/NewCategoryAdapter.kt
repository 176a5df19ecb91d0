package lib.wordbit.category

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.databinding.ItemCategoryHeaderBindingImpl

/**
 * The category tab's list: group headers (tap to pick or drop the whole group) and categories
 * (tap to pick or drop one; the count opens its items).
 */
class NewCategoryAdapter(
    private val onClickCategory: (Category.Normal) -> Unit,
    private val onClickCount: () -> Unit,
    private val onClickHeader: (Category.Header) -> Unit,
    private val onDisplayItemCount: (Int, Int) -> Unit,
) : ListAdapter<Category, RecyclerView.ViewHolder>(DIFF) {

    enum class ViewType { Header, Normal, Banner }

    class HeaderHolder(val binding: ItemCategoryHeaderBindingImpl) : RecyclerView.ViewHolder(binding.root)

    class NormalHolder(val row: LinearLayout, val check: CheckBox, val count: TextView) : RecyclerView.ViewHolder(row)

    class BannerHolder(view: android.view.View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Category.Header -> ViewType.Header.ordinal
        is Category.Normal -> ViewType.Normal.ordinal
        Category.Banner -> ViewType.Banner.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (ViewType.values()[viewType]) {
            ViewType.Header -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_category_header, parent, false)
                HeaderHolder(ItemCategoryHeaderBindingImpl(null, view))
            }
            ViewType.Normal -> {
                val check = CheckBox(context).apply { setTextColor(ThemeManager.getDetailTextColor()) }
                val count = TextView(context).apply { setPadding(24, 0, 24, 0) }
                val row = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                    addView(check, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                    addView(count)
                }
                NormalHolder(row, check, count)
            }
            ViewType.Banner -> BannerHolder(android.view.View(context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is Category.Header -> (holder as HeaderHolder).binding.apply {
                setHeader(item)
                setIsOnDialog(false)
                setOnClickHeader { header -> header?.let { onClickHeader(it) }; Unit }
                executePendingBindings()
            }
            is Category.Normal -> (holder as NormalHolder).apply {
                check.setOnCheckedChangeListener(null)
                check.text = item.categoryTitle
                check.isChecked = item.selected
                check.setOnClickListener { onClickCategory(item) }
                count.text = "${item.categoryItemCount}"
                count.setOnClickListener {
                    onClickCount()
                    onDisplayItemCount(item.categoryId, item.categoryItemCount)
                }
            }
            Category.Banner -> {}
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Category>() {
            override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean = when {
                oldItem is Category.Normal && newItem is Category.Normal -> oldItem.categoryId == newItem.categoryId
                oldItem is Category.Header && newItem is Category.Header -> oldItem.id == newItem.id
                else -> oldItem === newItem
            }

            override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean = oldItem == newItem
        }
    }
}
