/*
 * Compares each emitted list of word meanings with the previous list in meansRef and updates the
 * rows in the activity's evenWordMeanList to match, with one row per word found by the word stored
 * in its view tag. The first newly inserted word is kept in bannerRef and passed to setupBanner
 * once the rows are updated.
 */
package lib.wordbit.games

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.updateMarginsRelative
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.util.EventLogger
import lib.page.core.util.UiUtil
import lib.page.core.util.ViewExtensions
import lib.wordbit.R
import lib.wordbit.databinding.GameCrossItemMeanInfinityBinding

/**
 * bannerRef and meansRef are mutable holders shared with whoever creates this collector, and every
 * emission both reads and rewrites them.
 */
class SetupRecyclerViewCollector(
    private val bannerRef: Ref.ObjectRef<String>,
    private val meansRef: Ref.ObjectRef<List<WordMean>?>,
    private val activity: AlphaCrossInfinityActivity,
): FlowCollector<List<WordMean>> {
    override suspend fun emit(value: List<WordMean>) {
        updateMeanViews(value)
    }

    private fun onMeanClicked(activity: AlphaCrossInfinityActivity, mean: WordMean, view: View) {
        EventLogger.sendEventLog("word_search_infinite_click_mean")
        activity.showInfo(mean.word.lowercase(), true)
    }

    /**
     * Steps run in order: insert new words, remove missing ones, move kept and new ones to their new
     * index, update changed text, then reset margins.
     */
    private suspend fun updateMeanViews(list: List<WordMean>) {
        // Cleared first, so the banner can only come from a word inserted by this emission.
        bannerRef.element = ""

        // A null previous list counts as empty, so the first emission inserts every word.
        val oldWordMeanList = meansRef.element.orEmpty()
        val oldWords = oldWordMeanList.associateBy { it.word }
        // associateBy keeps one entry per word, holding the last duplicate's value at the first
        // occurrence's position. The indices below are therefore positions among unique words.
        val words = list.associateBy { it.word }
        val indexedWordList = words.toList().mapIndexed { index, it -> Pair(index, it) }

        val insertedWords: List<Pair<Int, Pair<String, WordMean>>> = indexedWordList.filter {
            !oldWords.keys.contains(it.second.first)
        }
        for (word in insertedWords.map { it.second }) {
            val mean = word.second
            if (bannerRef.element.isEmpty()) {
                bannerRef.element = word.first
            }

            val binding = GameCrossItemMeanInfinityBinding.inflate(activity.layoutInflater, activity.binding.evenWordMeanList, false)
            binding.textViewMean.text = mean.means.elementAtOrNull(mean.meanIndex)
            // The tag holds the exact word, which the later steps look up with findViewWithTag.
            // The maps below use the lowercased word instead.
            binding.root.tag = mean.word
            binding.refreshImage.visibility = View.GONE

            ViewExtensions.onThrottleClick(binding.textViewMean) { onMeanClicked(activity, mean, it) }
            binding.executePendingBindings()
            activity.meanViewMap[mean.word.lowercase()] = binding.root
            activity.meanViewMap2[mean.word.lowercase()] = binding.root
            activity.binding.evenWordMeanList.addView(binding.root)
        }

        val removedWords: Map<String, WordMean> = oldWords.filter { item: Map.Entry<String, WordMean> ->
            item.key !in indexedWordList.map { it.second.first }
        }.toList().toMap()
        // Scroll to each word that is no longer listed, then remove its view
        for (word in removedWords.map { it.value }) {
            val view = activity.binding.evenWordMeanList.findViewWithTag<LinearLayout>(word.word)

            // Scrolls so the scroll x equals the row's left edge minus its left margin, then
            // suspends 100 ms before the row is removed.
            activity.binding.attrField.scrollTo(view.left - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0), 0)

            delay(100)
            activity.meanViewMap.remove(word.word.lowercase())
            activity.binding.evenWordMeanList.removeView(view)
        }

        // Every entry is either an old word or an inserted one, so this keeps all current words.
        val staticWords: List<Pair<Int, Pair<String, WordMean>>> = indexedWordList.filter {
            oldWords[it.second.first] != null || insertedWords.contains(it)
        }
        for (pair in staticWords) {
            val i = activity.binding.evenWordMeanList.children.indexOfFirst { child ->
                (child.tag == pair.second.second.word)
            }

            // Example: with children [a, b] and new list [b, a], b is found at index 1, removed
            // and re-added at index 0, giving [b, a]. Then a is already at index 1 and is left
            // alone.
            if (i != -1 && i != pair.first) {
                val view = activity.binding.evenWordMeanList.findViewWithTag<LinearLayout>(pair.second.second.word)
                view.findViewById<TextView>(R.id.text_view_mean).text = pair.second.second.means.elementAtOrNull(pair.second.second.meanIndex)
                activity.binding.evenWordMeanList.removeViewAt(i)
                activity.binding.evenWordMeanList.addView(view, pair.first)
                // Resets the transform and alpha so a moved row shows at full size and opacity.
                view.translationX = 0f
                view.scaleX = 1f
                view.scaleY = 1f
                view.alpha = 1f
                view.invalidate()
            }
        }

        val changedWords = indexedWordList.mapNotNull {
            oldWords[it.second.first]?.apply {
                // Values are compared with equals, so a kept word whose value differs counts as
                // changed.
                if (this != it.second.second) {
                    return@mapNotNull it
                }
            }
            return@mapNotNull null
        }
        for (item in changedWords.map {it.second.second}) {
            // change mean
            val view = activity.binding.evenWordMeanList.findViewWithTag<LinearLayout>(item.word)
            // elementAtOrNull returns null instead of throwing when meanIndex is outside means.
            view.findViewById<TextView>(R.id.text_view_mean).text = item.means.elementAtOrNull(item.meanIndex)
        }

        // The first row gets start margin 20. Later rows get start 12, and the last row also gets
        // end 20. A single row takes only the first branch, so its end margin stays as it was.
        activity.binding.evenWordMeanList.children.forEachIndexed { viewIndex, aView ->
            if (viewIndex == 0) {
                val params = aView.layoutParams as LinearLayout.LayoutParams
                params.updateMarginsRelative(
                    UiUtil.getPixel(20),
                    params.topMargin,
                    params.marginEnd,
                    params.bottomMargin
                )
                aView.layoutParams = params
            } else if (viewIndex == activity.binding.evenWordMeanList.childCount - 1) {
                val params = aView.layoutParams as LinearLayout.LayoutParams
                params.updateMarginsRelative(
                    UiUtil.getPixel(12),
                    params.topMargin,
                    UiUtil.getPixel(20),
                    params.bottomMargin
                )
                aView.layoutParams = params
            } else {
                val params = aView.layoutParams as LinearLayout.LayoutParams
                params.updateMarginsRelative(
                    UiUtil.getPixel(12),
                    params.topMargin,
                    params.marginEnd,
                    params.bottomMargin
                )
                aView.layoutParams = params
            }
        }

        // Saved after the views are updated, so the next emission is compared against this list.
        meansRef.element = list
        activity.setupBanner(bannerRef.element)
    }
}
