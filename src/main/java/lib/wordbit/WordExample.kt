package lib.wordbit

import android.view.View
import android.widget.TextView
import lib.page.core.SharedPreferenceManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.databinding.LayoutItemExamplesBinding

/**
 * The example sentences of a word's card (its phrases), each followed by its translation. The
 * translations are hidden in quiz mode and while the example mode is "hide_mean".
 */
class WordExample(private val binding: LayoutItemExamplesBinding) {
    private var quizMode = false
    private val meaningViews = ArrayList<TextView>()

    private fun phrases(item: Item3): List<List<String>> = (item.itemData as? ItemDataWord)?.phrases.orEmpty()

    fun hasMeanings(item: Item3): Boolean = phrases(item).any { !it.getOrNull(1).isNullOrEmpty() }

    fun setQuizMode(quizMode: Boolean) {
        this.quizMode = quizMode
        applyMeaningVisibility()
    }

    fun bind(item: Item3) {
        val layout = binding.layoutExample
        layout.removeAllViews()
        meaningViews.clear()
        val examples = phrases(item)
        examples.forEach { phrase ->
            layout.addView(TextView(layout.context).apply {
                text = phrase.getOrNull(0).orEmpty()
                setTextColor(ThemeManager.getDetailTextColor())
            })
            val meaning = phrase.getOrNull(1)
            if (!meaning.isNullOrEmpty()) {
                val meaningView = TextView(layout.context).apply {
                    text = meaning
                    setTextColor(ThemeManager.getModelTextColor())
                }
                meaningViews.add(meaningView)
                layout.addView(meaningView)
            }
        }
        binding.root.visibility = if (examples.isEmpty()) View.GONE else View.VISIBLE
        applyMeaningVisibility()
    }

    private fun applyMeaningVisibility() {
        val hide = quizMode || SharedPreferenceManager.getString("key_example_mode", "") == "hide_mean"
        meaningViews.forEach { it.visibility = if (hide) View.GONE else View.VISIBLE }
    }
}
