/*
 * Orders pairs by the longest space-separated word in each item's plain word, so "ice cream"
 * counts as 5; the first element is ignored.
 */
package lib.wordbit.games

import lib.wordbit.data.data3.Item3

internal class ItemLengthComparator : Comparator<Pair<*, Item3>> {
    override fun compare(
        o1: Pair<*, Item3>,
        o2: Pair<*, Item3>,
    ): Int {
        val size1 = o1.second.getPlainWord().orEmpty().split(" ").filter { it.isNotEmpty() }.maxOfOrNull { word -> word.length }
        val size2 = o2.second.getPlainWord().orEmpty().split(" ").filter { it.isNotEmpty() }.maxOfOrNull { word -> word.length }
        // A null or blank word yields null, which compareValues sorts before any length.
        return compareValues(size1, size2)
    }
}
