/*
 * Keeps the first element of each pair, in order, e.g. [(3, "a"), (7, "b")] gives [3, 7].
 */
package lib.wordbit.games

private class CategoryIdsMapper {
    operator fun invoke(it: List<Pair<Int, String>>): List<Int> {
        return it.map { it.first }
    }
}
