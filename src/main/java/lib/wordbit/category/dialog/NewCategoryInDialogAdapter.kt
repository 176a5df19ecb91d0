/*
 * Shows the selected categories in a dialog as a ListAdapter of CategoryInDialog rows bound
 * through data binding. DiffUtil matches rows by categoryId and redraws one when any field
 * differs. Every row shares one touch listener that shrinks the row on press, restores it on
 * release and calls performClick only once that release animation ends; the click callback is
 * handed to the binding as a variable.
 */
package lib.wordbit.category.dialog

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.category.CategoryInDialog
import lib.wordbit.databinding.ItemCategoryInDialogBinding

class NewCategoryInDialogAdapter(
    private val onClickCategory: (CategoryInDialog) -> Unit,
) : ListAdapter<CategoryInDialog, RecyclerView.ViewHolder>(
        diffUtil,
    ) {
    companion object {
        private val diffUtil =
            object : DiffUtil.ItemCallback<CategoryInDialog>() {
                override fun areContentsTheSame(
                    oldItem: CategoryInDialog,
                    newItem: CategoryInDialog,
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(
                    oldItem: CategoryInDialog,
                    newItem: CategoryInDialog,
                ): Boolean {
                    // Identity is the category id, so a row whose progress or current flag changes
                    // is updated in place rather than removed and re-added.
                    return oldItem.categoryId == newItem.categoryId
                }
            }
    }

    class ViewHolder(
        private val binding: ItemCategoryInDialogBinding,
        private val onTouchListener: View.OnTouchListener,
        private val onClickCategoryInDialog: (CategoryInDialog) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listener and variables are set again on every bind because holders are recycled across
         * rows; executePendingBindings applies them now instead of on the next frame.
         */
        fun bind(categoryInDialog: CategoryInDialog) {
            with(binding) {
                root.setOnTouchListener(onTouchListener)
                category = categoryInDialog
                onClickCategory = onClickCategoryInDialog
                executePendingBindings()
            }
        }
    }

    /**
     * One listener is shared by all rows. It consumes down, up and cancel by returning true and
     * leaves other actions, such as moves, unconsumed.
     */
    private val itemOnTouchListener =
        View.OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.animate()
                        .scaleX(0.95f)
                        .scaleY(0.95f)
                        .setInterpolator(FastOutSlowInInterpolator())
                        .setDuration(100)
                        .start()
                    // Marks the row pressed so pressed-state drawables show.
                    v.isPressed = true
                    return@OnTouchListener true
                }

                MotionEvent.ACTION_UP -> {
                    // The click waits until the 100 ms scale-back finishes.
                    v.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setInterpolator(FastOutSlowInInterpolator())
                        .setDuration(100)
                        .withEndAction {
                            v.isPressed = true
                            v.performClick()
                        }.start()
                    return@OnTouchListener true
                }

                // A cancelled gesture restores the scale and clears the pressed state without
                // clicking.
                MotionEvent.ACTION_CANCEL -> {
                    v.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setInterpolator(FastOutSlowInInterpolator())
                        .setDuration(100)
                        .start()
                    v.isPressed = false
                    return@OnTouchListener true
                }

                else -> false
            }
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is ViewHolder -> holder.bind(getItem(position))
        }
    }

    /**
     * viewType is ignored, since every row uses the same layout and ViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding =
            ItemCategoryInDialogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return ViewHolder(
            binding = binding,
            onTouchListener = itemOnTouchListener,
            onClickCategoryInDialog = onClickCategory,
        )
    }
}
