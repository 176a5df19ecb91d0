/*
 * Switches one drawer between two lists: the past searches from HistoryAdapter2 and the results of
 * the last search in ResultAdapter. A keyword from the keyboard's search key, or one passed to
 * searchHistory, goes through search(). search() stores the keyword, refreshes the history and
 * hands the view model the listener. The listener's callbacks fill the result list and swap which
 * list is visible. Tapping a result passes its item to open(), which makes it current in
 * WordBitItemManager and returns control to MainActivity.
 */
package lib.wordbit.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.BaseItemController
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.search.history.HistoryAdapter2

/**
 * The search drawer of the main screen: a search box over the past searches (kept in user.db) and
 * the words the search server finds (searchWord). A word found becomes the current card: the
 * content's item of that id, shown on the study tab.
 */
class SearchDrawerFragment : Fragment() {

    interface SearchListener {
        fun onSearchResult(count: Int, list: List<Item3>)
        fun onSearchFailed()
    }

    private val viewModel: SearchDrawerFragmentViewModel by viewModels()
    private lateinit var historyAdapter: HistoryAdapter2
    private val resultAdapter = ResultAdapter()
    private lateinit var searchEdit: EditText
    private lateinit var listHistory: RecyclerView
    private lateinit var listResult: RecyclerView

    /**
     * Callbacks given to searchWord. On a result, toList copies the list, so the adapter keeps its
     * own snapshot, and the results replace the history on screen. On a failure, the results are
     * emptied but visibility is left as it is, so whichever list was showing stays.
     */
    private val listener = object : SearchListener {
        override fun onSearchResult(count: Int, list: List<Item3>) {
            resultAdapter.items = list.toList()
            resultAdapter.notifyDataSetChanged()
            listHistory.visibility = View.GONE
            listResult.visibility = View.VISIBLE
        }

        override fun onSearchFailed() {
            resultAdapter.items = emptyList()
            resultAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_search_drawer, container, false)
        searchEdit = root.findViewById(R.id.search_edit)
        listHistory = root.findViewById(R.id.list_history)
        listResult = root.findViewById(R.id.list_result)
        historyAdapter = HistoryAdapter2(this)
        listHistory.layoutManager = LinearLayoutManager(inflater.context)
        listHistory.adapter = historyAdapter
        listResult.layoutManager = LinearLayoutManager(inflater.context)
        listResult.adapter = resultAdapter
        // Only the keyboard's search action runs a search and is consumed. Other actions return
        // false and keep their default handling.
        searchEdit.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.text.toString())
                true
            } else false
        }
        // an emptied box brings the past searches back
        searchEdit.doAfterTextChanged { if (it.isNullOrEmpty()) { listResult.visibility = View.GONE; listHistory.visibility = View.VISIBLE } }
        historyAdapter.refreshData()
        return root
    }

    /** Runs a past search again. */
    fun searchHistory(keyword: String) {
        // Setting the text fires doAfterTextChanged, but a non-empty keyword leaves the lists as
        // they are; the swap comes with the search result.
        searchEdit.setText(keyword)
        search(keyword)
    }

    private fun search(keyword: String) {
        // A blank keyword stops here, so it is neither stored nor sent to the view model.
        if (keyword.isBlank()) return
        // Saving comes before the refresh so the new keyword already appears in the history list.
        DataManager.saveSearchHistory(keyword)
        historyAdapter.refreshData()
        viewModel.searchWord(keyword, 0, listener)
    }

    private fun open(item: Item3) {
        // If no item has that id, nothing is updated, but the activity steps below still run.
        WordBitItemManager.getItem(item.itemId)?.let { WordBitItemManager.updateItem(it) }
        (activity as? MainActivity)?.let {
            // the study card shows it now; a study tab opened later starts on it
            if (it.mLearnFragment.isAdded) it.mLearnFragment.subscribeCategory(BaseItemController.Move.CURRENT)
            it.showSearch(false)
        }
    }

    /**
     * An inner class, so a row's tap can reach open(). The listener replaces items whole and then
     * redraws every row.
     */
    inner class ResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<Item3> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_search_result, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(R.id.text_word).text = item.getDisplayText()
            holder.itemView.setOnClickListener { open(item) }
        }

        override fun getItemCount(): Int = items.size
    }
}
