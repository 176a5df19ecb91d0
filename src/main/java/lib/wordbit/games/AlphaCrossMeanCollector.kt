/*
 * Renders the strip of odd-word meanings by comparing each emitted WordMean list, word by word,
 * against the previous list kept in oldMeans, and then patching the activity's LinearLayout
 * instead of rebuilding it. New words get freshly inflated views tagged with their word. Words
 * that are gone are scrolled to and removed. Views that moved are reinserted at their new index,
 * and changed entries get new text or alpha. Finally the margins are reset and the list is stored
 * for the next comparison.
 */
package lib.wordbit.games

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.forEachIndexed
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import lib.page.core.util.UiUtil
import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.databinding.GameCrossItemMeanBinding

class AlphaCrossMeanCollector (
    private val oldMeans: Ref.ObjectRef<List<WordMean>?>,
    private val activity: AlphaCrossActivity
) : FlowCollector<List<WordMean>> {



    /**
     * A click cycles which of the word's meanings is shown. The word is looked up again in the
     * view model's current list, so a word that is no longer there gives position -1, a null mean
     * and an unchanged list.
     */
    private fun onMeanClicked(self: AlphaCrossActivity, mean: WordMean, v: View) {
        val pos = self._viewModel.oddMeanMap.value.indexOfFirst { it.word == mean.word }
        val mean = self._viewModel.oddMeanMap.value.getOrNull(pos)
        self._viewModel.updateOddMeans { rotateMeanIndex(mean, pos, it) }
    }



    private fun rotateMeanIndex (mean: WordMean?, pos: Int, it: List<WordMean>): List<WordMean>{
        val items = it.toMutableList()
        mean?.let {
            // The index wraps around: with three meanings, index 2 becomes (2 + 1) % 3 = 0.
            items[pos] = it.copy(meanIndex = (it.meanIndex + 1) % it.means.size)
        }
        return items
    }



    private suspend fun renderOddMeans(list: List<WordMean>) {
        // associateBy keeps the last entry when a word appears twice, so each word maps to exactly
        // one view.
        val oldMeanMap = oldMeans.element.orEmpty().associateBy { it.word }
        val newMeanMap = list.associateBy { it.word }
        // Pairs each target position with its (word, WordMean) entry; the reordering pass below
        // uses that position.
        val newIndexedMeanMap = newMeanMap.toList().mapIndexed { p, it -> p to it }
        val addedMeans = newIndexedMeanMap.filterNot { oldMeanMap.containsKey(it.second.first) }
            .map { it.second }.toList()

        addedMeans.forEach { pair ->
            val mean = pair.second
            GameCrossItemMeanBinding.inflate(
                activity.layoutInflater, activity.binding.oddWordMeanList, false
            ).also { binding ->
                binding.textViewMean.text = mean.means.elementAtOrNull(mean.meanIndex)
                binding.refreshImage.visibility =  if(mean.means.size>1) View.VISIBLE else View.GONE
                // The tag holds the word, and every later findViewWithTag lookup of this view
                // depends on it.
                binding.root.tag = mean.word
                binding.root.onThrottleClick { view ->
                    onMeanClicked(activity, mean, view)
                }
                binding.executePendingBindings()

                activity.meanViewMap[mean.word.lowercase()] = binding.root
                activity.binding.oddWordMeanList.addView(binding.root)
            }
        }

        val removedPositions =
            oldMeanMap.filterKeys { !newMeanMap.containsKey(it) }.values.toList()

        // Each removal first scrolls attrField to the child's left edge minus its start margin,
        // then suspends for 100 ms before removing the child, so removals happen one after
        // another.
        removedPositions.forEach { it ->
            val child = activity.binding.oddWordMeanList.findViewWithTag<LinearLayout>(it.word)
            activity.binding.attrField.scrollTo(child.left - ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0),0)
            delay(100)
            activity.binding.oddWordMeanList.removeView(child)
        }

        val updatedChildMeans =
            newIndexedMeanMap
        updatedChildMeans.forEach {
            val child =  it.second.second
            val pos = activity.binding.oddWordMeanList.children
                .indexOfFirst { it.tag == child.word }
            // Only views that are present but sit at the wrong index are moved. Each is removed
            // from its current slot and reinserted at the target index, with translation and scale
            // reset and alpha set to 0.2 when answered and 1 otherwise.
            if (pos != -1 && pos != it.first) {
                val meanWrap = activity.binding.oddWordMeanList.findViewWithTag<LinearLayout>(child.word)
                meanWrap.findViewById<TextView>(R.id.text_view_mean).text = child.means.elementAtOrNull(child.meanIndex)
                activity.binding.oddWordMeanList.removeViewAt(pos)
                activity.binding.oddWordMeanList.addView(meanWrap, it.first)
                meanWrap.translationX = 0f
                meanWrap.scaleY = 1f
                meanWrap.scaleX = 1f
                meanWrap.alpha = if(child.hasAnswered) 0.2f else 1f
                meanWrap.invalidate()
            }
        }

        val comparedMeans = newIndexedMeanMap.map { it ->
            val newValue = it.second.second
            val oldValue = oldMeanMap[newValue.word]
            // Entries that are new in this emission are skipped here, because they were just
            // inflated with current values.
            val isChanged = oldValue != null && oldValue != newValue
            // A changed meanIndex takes priority over a changed hasAnswered. A difference in any
            // other field yields an empty label, and the view is not updated.
            val th = when {
                oldValue == null -> ""
                oldValue.meanIndex != newValue.meanIndex -> "meanIndex"
                oldValue.hasAnswered == newValue.hasAnswered -> ""
                else -> "hasAnswered"
            }
            Triple(isChanged, th, it)
        }

        comparedMeans.filter { it.first }.forEach { compared ->
            val newValue = compared.third.second.second
            val child =
                activity.binding.oddWordMeanList.findViewWithTag<LinearLayout>(newValue.word)
            when (compared.second) {
                "meanIndex" -> {
                    child.findViewById<TextView>(R.id.text_view_mean).text =
                        newValue.means.elementAtOrNull(newValue.meanIndex)
                }

                "hasAnswered" -> {
                    this.activity.run {
                        // The view stays enabled unless its tag equals the lowercased last correct
                        // word.
                        child.isEnabled = child.getTag() != (_lastCorrectWord?.lowercase())
                        child.alpha = if (newValue.hasAnswered) 0.2f else 1f
                    }
                }
            }
        }

        // Margins are set by position, in pixels from UiUtil.getPixel: the first child gets start
        // 20 and end 0, the last gets start 12 and end 20, and the rest get start 12 and end 0. A
        // single child takes the first-child branch. Top and bottom margins are kept.
        activity.binding.oddWordMeanList.forEachIndexed { index, view ->
            if (index == 0) {
                (view.layoutParams as LinearLayout.LayoutParams).run {
                    val meanMarginStart = UiUtil.getPixel(20)

                    val originalTopMargin = topMargin
                    val originalBottomMargin = bottomMargin

                    setMarginStart(meanMarginStart) // API 17+
                    topMargin = originalTopMargin
                    setMarginEnd(0) // API 17+
                    bottomMargin = originalBottomMargin

                    // Reassigning layoutParams makes the view apply the changed margins.
                    view.layoutParams = this
                }

            } else if (index == activity.binding.oddWordMeanList.childCount - 1) {
                (view.layoutParams as LinearLayout.LayoutParams).run {
                    val marginBegin = UiUtil.getPixel(12)
                    val meanMarginEnd = UiUtil.getPixel(20)

                    val originalTopMargin = topMargin
                    val originalBottomMargin = bottomMargin

                    setMarginStart(marginBegin) // API 17+
                    topMargin = originalTopMargin
                    setMarginEnd(meanMarginEnd) // API 17+
                    bottomMargin = originalBottomMargin

                    view.layoutParams = this
                }
            } else {
                (view.layoutParams as LinearLayout.LayoutParams).run {
                    val marginBegin = UiUtil.getPixel(12)

                    val originalTopMargin = topMargin
                    val originalBottomMargin = bottomMargin

                    setMarginStart(marginBegin) // API 17+
                    topMargin = originalTopMargin
                    setMarginEnd(0) // API 17+
                    bottomMargin = originalBottomMargin
                    view.layoutParams = this
                }
            }
        }
        // This is stored last so that the whole comparison above runs against the previous
        // emission.
        oldMeans.element = list.toMutableList()

    }

    /**
     * Each emission is fully rendered before emit returns, including the 100 ms delay for every
     * removed word.
     */
    override suspend fun emit(value: List<WordMean>) {
        renderOddMeans(value)
    }
}
