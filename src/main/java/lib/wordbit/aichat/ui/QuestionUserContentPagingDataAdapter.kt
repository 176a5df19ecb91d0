/*
 * Pages a mixed list of question entries and separators into a RecyclerView. It uses three view
 * types chosen from the item's class, and a null paged item is shown as a blank placeholder. The
 * comparator matches content items by id and separators by showDashedLine. When edit mode is the
 * only relevant change, it emits an "isEditMode" payload, and the payload overload of
 * onBindViewHolder then updates just the icon or the separator binding instead of rebinding the
 * whole row. The delete and item-click callbacks come in through the constructor and are passed to
 * each content holder, then into its data binding.
 */
package lib.wordbit.aichat.ui

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import lib.page.core.util.CLog
import lib.wordbit.aichat.data.model.QuestionUserContent
import lib.wordbit.aichat.data.model.QuestionUserContentItem
import lib.wordbit.databinding.ItemQuestionUserContentBinding
import lib.wordbit.databinding.ItemQuestionUserContentSeparatorBinding
import lib.wordbit.utils.TagsHandler

class QuestionUserContentPagingDataAdapter(
    private val onClickDelete: (QuestionUserContent) -> Unit,
    private val onClickItem: (QuestionUserContentItem.Content) -> Unit,
) :
    PagingDataAdapter<QuestionUserContentItem, RecyclerView.ViewHolder>(
        QuestionUserContentItemComparator()
    ) {

    /**
     * Returns the enum ordinal, which onCreateViewHolder turns back into the enum with
     * ViewType.values(). The two stay consistent whatever the constant order is.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is QuestionUserContentItem.Separator -> ViewType.Separator
            is QuestionUserContentItem.Content -> ViewType.Content
            // PagingDataAdapter.getItem returns null for positions that are counted but not loaded
            // yet.
            null -> ViewType.PlaceHolder
        }.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (ViewType.values()[viewType]) {
            ViewType.Separator -> {
                val binding =
                    ItemQuestionUserContentSeparatorBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                SeparatorViewHolder(binding)
            }
            ViewType.Content -> {
                val binding =
                    ItemQuestionUserContentBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                ContentViewHolder(binding, onClickDelete, onClickItem)
            }
            // Placeholders reuse the content layout, but under their own view type, so a row that
            // loads later gets a new ContentViewHolder rather than this one.
            ViewType.PlaceHolder -> {
                val binding =
                    ItemQuestionUserContentBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                PlaceHolderViewHolder(binding)
            }
        }
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when (val item = getItem(position)) {
            is QuestionUserContentItem.Content -> {
                // An empty payload list means a full rebind. A non-empty list can only come from
                // getChangePayload, which signals edit-mode changes only.
                if (payloads.isEmpty()) {
                    onBindViewHolder(holder, position)
                }else{
                    // In edit mode the icon shows for enabled items and stays INVISIBLE, keeping
                    // its space, for disabled ones. Outside edit mode, or when the flag is null,
                    // it is GONE. This mirrors ContentViewHolder.bind, so the two must change
                    // together.
                    CLog.d("GHLEE","item.questionUserContent.isEditMode = ${item.questionUserContent.isEditMode} ")
                    (holder as ContentViewHolder).binding.imageView4.visibility =
                        if (item.questionUserContent.isEditMode == true){
                            if (item.questionUserContent.dataEnable) View.VISIBLE else View.INVISIBLE
                        } else View.GONE
                }
            }
            is QuestionUserContentItem.Separator -> {
                if (payloads.isEmpty()) {
                    onBindViewHolder(holder, position)
                } else {
                    (holder as SeparatorViewHolder).binding.setQuestionUserContentWithStyle(item)
                }
            }
            // A placeholder has no partial update, so it always takes the full bind.
            null -> onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is QuestionUserContentItem.Separator -> (holder as SeparatorViewHolder).bind(item)
            is QuestionUserContentItem.Content -> (holder as ContentViewHolder).bind(item)
            null -> (holder as PlaceHolderViewHolder).bind()
        }
    }

    class ContentViewHolder(
        val binding: ItemQuestionUserContentBinding,
        private val onClickDelete: (QuestionUserContent) -> Unit,
        private val onClickItem: (QuestionUserContentItem.Content) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(questionUserContentItem: QuestionUserContentItem.Content) {
            binding.setQuestionUserContentWithStyle(questionUserContentItem)
            // Passes the click callbacks into the layout's binding variables, which wire them to
            // the row's views.
            binding.setOnClickDelete(onClickDelete)
            binding.setOnClickItem(onClickItem)
            binding.setIcDeleteMinus(lib.wordbit.R.drawable.ic_delete_minus)

            binding.imageView4.visibility = if (questionUserContentItem.questionUserContent.isEditMode == true){
                if (questionUserContentItem.questionUserContent.dataEnable) View.VISIBLE else View.INVISIBLE
            } else View.GONE

            // A disabled item shows a fixed string resource in place of its question.
            binding.question.text = if (questionUserContentItem.questionUserContent.dataEnable) {
                if (questionUserContentItem.questionUserContent.sentenceSpan.isNotBlank()) {
                    val spannableString = SpannableString(TagsHandler.A(
                        questionUserContentItem.questionUserContent.question ?: ""
                    ))
                    val start = spannableString.indexOf(questionUserContentItem.questionUserContent.sentenceSpan)
                    if (start != -1) {
                        val end = start + questionUserContentItem.questionUserContent.sentenceSpan.length
                        spannableString.apply { setSpan(ForegroundColorSpan(Color.parseColor("#4ed3f6")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
                    }
                    spannableString
                } else {
                    TagsHandler.A(questionUserContentItem.questionUserContent.question ?: "")
                }
            } else {
                binding.root.context.resources.getText(lib.wordbit.R.string.my_delivery_edit_remove_toast)
            }

            // The meaning is hidden when it is empty or the item is disabled, but its text is
            // still assigned in both branches.
            if (questionUserContentItem.questionUserContent.meaning.isEmpty() || questionUserContentItem.questionUserContent.dataEnable.not()) {
                binding.meaning.visibility = View.GONE
                binding.meaning.text = questionUserContentItem.questionUserContent.meaning
            } else {
                binding.meaning.visibility = View.VISIBLE
                binding.meaning.text = questionUserContentItem.questionUserContent.meaning
            }

            // A non-null isFirst overrides the visibility chosen above, even for disabled items; a
            // null isFirst leaves it as set.
            questionUserContentItem.questionUserContent.isFirst?.let {
                binding.meaning.isVisible = it
            }

            // Applies pending binding values right away, so the row holds its data before
            // RecyclerView measures it.
            binding.executePendingBindings()
        }
    }

    class SeparatorViewHolder(val binding: ItemQuestionUserContentSeparatorBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(questionUserContentItem: QuestionUserContentItem.Separator) {
            binding.setQuestionUserContentWithStyle(questionUserContentItem)
            binding.executePendingBindings()
        }
    }

    class PlaceHolderViewHolder(val binding: ItemQuestionUserContentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.question.text = ""
            binding.executePendingBindings()
        }
    }

    class QuestionUserContentItemComparator : DiffUtil.ItemCallback<QuestionUserContentItem>() {
        override fun areItemsTheSame(
            oldItem: QuestionUserContentItem,
            newItem: QuestionUserContentItem
        ): Boolean {
            return when {
                oldItem is QuestionUserContentItem.Content && newItem is QuestionUserContentItem.Content -> {
                    // Content rows count as the same item when their ids are equal.
                    oldItem.questionUserContent.id == newItem.questionUserContent.id
                }
                oldItem is QuestionUserContentItem.Separator && newItem is QuestionUserContentItem.Separator -> {
                    // Separators have no id, so any two with equal showDashedLine count as the
                    // same item. If the flag changes, the diff treats it as a removal plus an
                    // insertion.
                    oldItem.showDashedLine == newItem.showDashedLine
                }
                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: QuestionUserContentItem, newItem: QuestionUserContentItem): Boolean {
            // Relies on the equals of the item classes.
            return oldItem == newItem
        }

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame matched but areContentsTheSame
         * did not. For example, a content item whose isEditMode goes from false to true yields
         * "isEditMode", while one whose only change is its meaning yields null and gets a full
         * bind.
         */
        override fun getChangePayload(
            oldItem: QuestionUserContentItem,
            newItem: QuestionUserContentItem
        ): Any? {
            return when {
                oldItem is QuestionUserContentItem.Content && newItem is QuestionUserContentItem.Content -> {
                    if (oldItem.questionUserContent.isEditMode != newItem.questionUserContent.isEditMode) {
                        "isEditMode"
                    } else {
                        null
                    }
                }
                oldItem is QuestionUserContentItem.Separator && newItem is QuestionUserContentItem.Separator -> {
                    if (oldItem.isEditMode != newItem.isEditMode) {
                        "isEditMode"
                    } else {
                        null
                    }
                }
                else -> null
            }
        }
    }


    enum class ViewType {
        Content, Separator, PlaceHolder
    }
}
