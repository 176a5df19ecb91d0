/*
 * Orders pairs by the length of the longest space-separated word in the Item3's plain word. For
 * example, "ice cream" gives 5, while a null or blank word gives null, which sorts first.
 */
package lib.wordbit.games

import kotlin.comparisons.compareValues
import lib.wordbit.data.data3.Item3

class MaxWordLengthComparator<T> : Comparator<Pair<T, Item3>> {
    override fun compare(o1: Pair<T, Item3>, o2: Pair<T, Item3>): Int {
        return compareValues(
            o1.second.getPlainWord().orEmpty().split(" ").filter { it.isNotEmpty() }.maxOfOrNull { it.length },
            o2.second.getPlainWord().orEmpty().split(" ").filter { it.isNotEmpty() }.maxOfOrNull { it.length })
    }
}
