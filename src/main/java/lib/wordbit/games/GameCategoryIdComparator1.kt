/*
 * Orders game categories by ascending id, using compareValues on each category's id.
 */
package lib.wordbit.games

import java.util.Comparator

private class GameCategoryIdComparator1 : Comparator<lib.wordbit.games.GameCategory> {
    override fun compare(a: lib.wordbit.games.GameCategory, b: lib.wordbit.games.GameCategory): Int {
        return compareValues(a.id, b.id)
    }
}
