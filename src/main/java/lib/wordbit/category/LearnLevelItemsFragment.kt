package lib.wordbit.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lib.page.core.BaseFragment

/** The learn-level tab: the user's lists (unknown, uncertain, learned, favourites, wrong). */
class LearnLevelItemsFragment : BaseFragment() {
    private val viewModel by activityViewModels<SelectCategoryViewModel>()
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = viewModel.learnLevelAdapter
            recyclerView = this
        }
    }

    override fun onDestroyView() {
        recyclerView?.adapter = null
        recyclerView = null
        super.onDestroyView()
    }

    fun scrollTo(position: Int) {
        recyclerView?.post { recyclerView?.scrollToPosition(position.coerceAtLeast(0)) }
    }
}
