/*
 * Diffs each list of word meanings emitted by a flow against the previous list, keyed by word, and
 * updates the horizontal meaning list to match. New words get inflated views, dropped words are
 * scrolled to and removed, and remaining views are reordered, re-texted and re-margined. The two
 * Ref holders are shared with the caller and keep state between emissions: lastList holds the
 * previous list and firstWord the first newly added word. The first new word is then shown in the
 * info panel.
 */
package lib.wordbit.games

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.util.EventLogger
import lib.page.core.util.UiUtil
import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.databinding.GameCrossItemMeanInfinityBinding

internal class ReviewMeanListCollector<T>(
    private val firstWord: Ref.ObjectRef<String>,
    private val lastList: Ref.ObjectRef<List<WordMean>?>,
    private val activity: AlphaCrossReviewInfinityActivity,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value is cast to List<WordMean>; a value that is not a List throws
        // ClassCastException.
        updateMeanList(value as List<WordMean>)
    }

    private suspend fun updateMeanList(inputList: List<WordMean>) {
        // Reset so that, after this emission, firstWord holds the first word added by it or stays
        // empty when none was added.
        firstWord.element = ""

        // A null previous list counts as empty; with duplicate words associateBy keeps the last
        // entry.
        val lastListObj = (lastList.element ?: listOf())
            .associateBy { it.word }
        val inputListObj = inputList.associateBy { it.word }

        // Add views for words that were not in the previous list
        inputListObj.toList()
            .mapIndexed { index, item -> index to item }
            .filter { !lastListObj.keys.contains(it.second.first) }
            .map { it.second }
            .toList()
            .forEach { (word, mean) ->
                if (firstWord.element.isEmpty()) firstWord.element = word

                val meanView = GameCrossItemMeanInfinityBinding.inflate(
                    activity.layoutInflater,
                    activity.binding.evenWordMeanList,
                    false
                )
                // Shows the meaning at meanIndex, or null text when meanIndex is out of range.
                meanView.textViewMean.text = mean.means.toList().getOrNull(mean.meanIndex)
                // The word tag is how later steps find this view with findViewWithTag.
                meanView.root.tag = mean.word
                meanView.refreshImage.visibility = View.GONE
                meanView.textViewMean.onThrottleClick {
                    onMeanClick(activity, mean, it)
                }

                meanView.executePendingBindings()

                // Both maps use lowercased keys; only meanViewMap loses its entry when a word is
                // dropped below.
                activity.meanViewMap[mean.word.lowercase()] = meanView.root
                activity.meanViewMap2[mean.word.lowercase()] = meanView.root

                activity.binding.evenWordMeanList.addView(meanView.root)

            }

        // Scroll to and remove views for words that are no longer in the list
        lastListObj.filterKeys { !inputListObj.keys.contains(it) }
            .values
            .toList()
            .forEach { mean ->
                val layout = activity.binding.evenWordMeanList.findViewWithTag(mean.word) as LinearLayout

                // Scrolls so the removed view's left edge, less its left margin, is at the start,
                // then suspends 100 ms before removing it.
                activity.binding.attrField.scrollTo(
                    layout.left - ((layout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0), 0
                )
                delay(100)

                activity.meanViewMap.remove(mean.word.lowercase())
                activity.binding.evenWordMeanList.removeView(layout)

            }

        // Move kept and new views to the position they have in the new list
        inputListObj.toList()
            .mapIndexed { index, item -> index to item }
            .forEach { item ->
                val mean = item.second.second
                val word = mean.word
                val findIndex = activity.binding.evenWordMeanList.children
                    .toList()
                    .indexOfFirst { it.tag == word }

                // Example: new order [a, b, c] with children [b, a, c]: for a, findIndex 1 differs
                // from 0, so the view moves to 0, giving [a, b, c]; b and c already match.
                if (findIndex != -1 && findIndex != item.first) {
                    val view = activity.binding.evenWordMeanList.findViewWithTag(word) as LinearLayout
                    view.findViewById<TextView>(R.id.text_view_mean).text =
                        mean.means.toList().getOrNull(mean.meanIndex)
                    activity.binding.evenWordMeanList.removeViewAt(findIndex)
                    activity.binding.evenWordMeanList.addView(view, item.first)
                    // A moved view gets its translation, scale and alpha reset to defaults.
                    view.translationX = 0F
                    view.scaleX = 1F
                    view.scaleY = 1F
                    view.alpha = 1F
                    view.invalidate()
                }
            }

        // Refresh the text of kept words whose meaning changed
        inputListObj.toList()
            .mapIndexed { index, item -> index to item }
            .filter {
                // A kept word counts as changed when its old and new WordMean differ by equals.
                val mean = lastListObj[it.second.second.word]
                mean != null && mean != it.second.second
            }
            .map { it.second.second }
            .forEach { mean ->
                val layout = activity.binding.evenWordMeanList.findViewWithTag(mean.word) as LinearLayout
                layout.findViewById<TextView>(R.id.text_view_mean).text = mean.means.toList().getOrNull(mean.meanIndex)
            }

        val evenWordMeanList = activity.binding.evenWordMeanList
        val childCount: Int = evenWordMeanList.childCount
        // Example with three children: the first gets left margin getPixel(20), the middle left 12
        // and right 0, the last left 12 and right 20; a lone child gets only the first-child
        // margin.
        for (i in 0 until childCount) {
            val layout = evenWordMeanList.getChildAt(i)
            if (i == 0) {
                val layoutParams = layout.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(UiUtil.getPixel(20), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin)
                layout.layoutParams = layoutParams
            } else if (i == activity.binding.evenWordMeanList.childCount - 1) {
                val layoutParams = layout.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(UiUtil.getPixel(12), layoutParams.topMargin, UiUtil.getPixel(20), layoutParams.bottomMargin)
                layout.layoutParams = layoutParams
            } else {
                val layoutParams = layout.layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(UiUtil.getPixel(12), layoutParams.topMargin, 0, layoutParams.bottomMargin)
                layout.layoutParams = layoutParams
            }
        }

        // Stored so the next emission diffs against this list.
        lastList.element = inputList
        activity.binding.attrField.visibility = View.GONE
        activity.binding.infoLayout.visibility = View.VISIBLE
        activity.binding.emptyInfo.visibility = View.GONE
        // Shows the lowercased first new word, which is empty when this emission added no words.
        activity.showInfo(firstWord.element.lowercase())
    }

    private fun onMeanClick(
        activity: AlphaCrossReviewInfinityActivity,
        mean: WordMean,
        it: View,
    ) {
        EventLogger.sendEventLog("word_search_infinite_click_mean")
        // Unlike the call after a list update, this passes true as the second argument.
        activity.showInfo(mean.word.lowercase(), true)
    }
}
