/*
 * Provides a generic RecyclerView holder around a data-binding layout. create inflates the layout
 * and sets its listViewModel variable once per holder. bind sets the activity variable for each
 * item and applies it at once.
 */
package lib.page.core.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import lib.page.core.BR

open class GeneralViewHolder<DATA>(
    private val binding: ViewDataBinding, // binding 객체는 Inflator 를 통해서 생성되된다.
    ) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun <DATA> create(parent: ViewGroup, @LayoutRes layout: Int, viewModel: ViewModel): GeneralViewHolder<DATA> {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                layout,
                parent,
                false
            )
            // 바인딩 객체에 바인팅 번수를 설정한다.
            binding.setVariable(BR.listViewModel, viewModel)
            return GeneralViewHolder(binding)
        }
    }

    /**
     * need to init data
     */
    open fun bind(item: DATA) {
        // If the layout declares no activity variable, setVariable returns false and the item is
        // not bound.
        binding.setVariable(BR.activity, item)
        CLog.e("Bind : item " + item)
        binding.executePendingBindings()
    }

    fun getBinding(): ViewDataBinding {
        return binding
    }

}
