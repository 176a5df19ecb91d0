/*
 * Keeps the row of meaning views in the activity's evenWordMeanList in step with each emitted list
 * of WordMean, comparing it by word against the previous list held in ref. Each emission goes
 * through fixed steps: it inflates views for new words, scrolls to and removes the views of
 * dropped words, moves views into the new order, refreshes the text or alpha of changed items,
 * resets margins, and then stores the list in ref for the next comparison. A click on a view asks
 * the view model to replace that word's item with one showing its next meaning.
 */
package lib.wordbit.games

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import lib.page.core.util.EventLogger
import lib.page.core.util.UiUtil
import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.databinding.GameCrossItemMeanBinding

class MeanListCollector(
    private val ref: Ref.ObjectRef<List<WordMean>?>,
    private val activity: AlphaCrossActivity
) : FlowCollector<List<WordMean>> {
    override suspend fun emit(value: List<WordMean>) {
        renderMeans(value)
    }

    private suspend fun renderMeans(list: List<WordMean>) {
        // A null ref, as on the first emission, counts as an empty list, so every word is treated
        // as new.
        val oldWordMeanMap = (ref.element ?: listOf()).associateBy { it.word }
        val newWordMeanMap = list.associateBy { it.word }
        // associateBy keeps one entry per word, the last one, at the first occurrence's position,
        // so indexes count distinct words. For example, [a, b, a] gives a at 0 (the later item)
        // and b at 1.
        val newWordMeanWithIndex = newWordMeanMap.toList().mapIndexed { i, pair -> i to pair }

        // Add views for means that were not shown before
        newWordMeanWithIndex
            .filterNot { pair -> oldWordMeanMap.containsKey(pair.second.first) }
            .map { pair -> pair.second }
            .toList()
            .forEach { entry ->
                val mean = entry.second
                // The view is not attached here because addView below attaches it, and it is
                // always appended at the end; the reorder pass moves it later.
                val _view = GameCrossItemMeanBinding.inflate(
                    activity.layoutInflater,
                    activity.binding.evenWordMeanList,
                    false
                )
                _view.apply {
                    // getOrNull leaves the text null when meanIndex is outside means.
                    textViewMean.text = mean.means.toList().getOrNull(mean.meanIndex)
                    refreshImage.visibility = if (mean.means.size > 1) View.VISIBLE else View.GONE
                    // The tag is the word exactly as given, and all later lookups by tag compare
                    // against it, while meanViewMap is keyed by the lowercased word.
                    root.tag = mean.word
                    root.alpha = if (mean.hasAnswered) 0.2f else 1f

                    // The captured mean is only used for its word; cycleMeanOnClick looks up the
                    // current item in the view model, so later meanIndex changes are respected.
                    root.onThrottleClick { clickedView ->
                        cycleMeanOnClick(activity, mean, clickedView)
                    }
                    executePendingBindings()
                }

                activity.meanViewMap[mean.word.lowercase()] = _view.root
                activity.binding.evenWordMeanList.addView(_view.root)
            }

        // Removed items are the words in the old list that are missing from the new one.
        val removedItems = oldWordMeanMap.filter { pair -> pair.key !in newWordMeanMap.keys }.values.toMutableList()

        // Scroll to each removed item, then drop its view after a short pause
        removedItems.forEach { item ->
            activity.binding.evenWordMeanList.findViewWithTag<LinearLayout>(item.word)!!.apply {
                // The scroll target is the view's left edge minus its left margin.
                val moveToX = left - ((layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
                activity.binding.attrField.scrollTo(moveToX, 0)
                // delay suspends the collector, so removals run one after another. With three
                // removed words, the reorder step starts after roughly 300 ms.
                delay(100)
                activity.binding.evenWordMeanList.removeView(this)
            }
        }

        // Move kept and new views to their new positions
        newWordMeanWithIndex
            .forEach { pair ->
                val index = pair.first
                val item = pair.second.second

                // The position is read from the live children, so it reflects earlier moves in
                // this loop; -1 means no view carries the tag.
                val currentIndex = activity.binding.evenWordMeanList.children.indexOfFirst { it.tag == item.word }

                // Example: with views [a, b, c] and new order [b, a, c], b moves from 1 to 0,
                // giving [b, a, c], and a and c then already match.
                if (currentIndex != -1 && currentIndex != index) {
                    val wordView = activity.binding.evenWordMeanList.findViewWithTag<LinearLayout>(item.word)

                    wordView!!.findViewById<TextView>(R.id.text_view_mean).text =
                        item.means.toList().getOrNull(item.meanIndex)

                    // The view is removed and then re-added at the target index.
                    activity.binding.evenWordMeanList.removeViewAt(currentIndex)
                    activity.binding.evenWordMeanList.addView(wordView, index)

                    wordView.run {
                        // Any translation or scale on the moved view is cleared, and the alpha for
                        // its answered state is reapplied.
                        translationX = 0f
                        scaleX = 1f
                        scaleY = 1f
                        alpha = if (item.hasAnswered) 0.2f else 1f

                        invalidate()
                    }
                }
            }

        // Triple of (changed, changed property, indexed item)
        val updatedItems = newWordMeanWithIndex
            .map { pair ->
                val item = pair.second.second
                val oldItem = oldWordMeanMap[item.word]

                // The first value is true only for a word that existed before and whose item is no
                // longer equal. The property check tests meanIndex first, so when both fields
                // changed, only the text is updated.
                Triple(
                    oldItem != null && oldItem != item,
                    when {
                        oldItem != null && oldItem.meanIndex != item.meanIndex -> "meanIndex"
                        oldItem != null && oldItem.hasAnswered != item.hasAnswered -> "hasAnswered"
                        else -> ""
                    },
                    pair
                )
            }

        // Changed items tagged "" match no branch and are left untouched.
        updatedItems
            .filter { pair -> pair.first }
            .forEach { pair ->
                val item = pair.third.second.second

                activity.binding.evenWordMeanList.findViewWithTag<LinearLayout>(item.word)!!.apply {
                    when (pair.second) {
                        "meanIndex" -> {
                            findViewById<TextView>(R.id.text_view_mean).text = item.means.toList().getOrNull(item.meanIndex)
                        }

                        "hasAnswered" -> {
                            // The view is disabled only when its tag equals the lowercased
                            // activity._lastCorrectWord.
                            isEnabled = (tag != activity._lastCorrectWord?.lowercase())
                            alpha = if (item.hasAnswered) 0.2f else 1f
                        }
                    }
                }
            }

        activity.binding.evenWordMeanList.run {
            val childCount = activity.binding.evenWordMeanList.childCount
            for (i in 0..<childCount) {
                val r = getChildAt(i)
                val params = (r.layoutParams as LinearLayout.LayoutParams)

                // The first child gets UiUtil.getPixel(20) at the start. With a single child, the
                // i == 0 branch wins, so its end margin is 0.
                val marginStart = when {
                    i == 0 -> UiUtil.getPixel(20)
                    i == (activity.binding.evenWordMeanList.childCount - 1) -> UiUtil.getPixel(12)
                    else -> UiUtil.getPixel(12)
                }
                val marginEnd = when {
                    i == 0 -> 0
                    i == (activity.binding.evenWordMeanList.childCount - 1) -> UiUtil.getPixel(20)
                    else -> 0
                }

                // Top and bottom margins are written back unchanged; only the start and end
                // margins are recomputed.
                val topMargin = params.topMargin
                val bottomMargin = params.bottomMargin

                params.marginStart = marginStart
                params.topMargin = topMargin
                params.marginEnd = marginEnd
                params.bottomMargin = bottomMargin

                r.layoutParams = params
            }
        }

        // The list is stored only after all view work finishes, so the next emission is compared
        // against it. If the collector is cancelled during a delay, ref keeps the older list.
        ref.element = list
    }

    companion object {
        fun cycleMeanOnClick(activity: AlphaCrossActivity, mean: WordMean, view: View) {
            // An unknown word gives -1, so getOrNull returns null and withCycledMean returns an
            // unchanged copy.
            val index = activity._viewModel.evenMeanMap.value.indexOfFirst { it.word == mean.word }
            val evenMeanMap = activity._viewModel.evenMeanMap.value.getOrNull(index)

            // The index comes from the current value and is applied to the list passed in by
            // updateEvenMeans, so both are taken to have the same order.
            activity._viewModel.updateEvenMeans { withCycledMean(evenMeanMap, index, it) }
            EventLogger.sendEventLog("word_search_click_to_change_mean")
        }

        /**
         * Returns a copy in which the item at index shows its next meaning, wrapping around. For
         * example, meanIndex 2 with 3 means becomes (2 + 1) % 3 = 0.
         */
        fun withCycledMean(item: WordMean?, index: Int, list: List<WordMean>): List<WordMean> {
            return list.toMutableList().also { array ->
                if (item != null) {
                    array[index] =
                        item.copy(meanIndex = (item.meanIndex + 1) % item.means.size)
                }
            }
        }
    }
}
