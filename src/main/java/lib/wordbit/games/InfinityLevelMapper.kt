/*
 * Converts game categories into infinity word levels, one per category in the same order, and
 * marks the selected level using the id given at construction.
 */
package lib.wordbit.games

import lib.wordbit.games.infinity.InfinityWordLevel

internal class InfinityLevelMapper(
    private val selectedId: Int,
) {
    /**
     * Beginner is selected only when selectedId is -1, and Normal only when its id equals
     * selectedId. For example, selectedId 3 selects the Normal with id 3 and no Beginner. The
     * remaining positional arguments are passed as constants.
     */
    fun map(categories: List<GameCategory>): List<InfinityWordLevel> =
        categories.map { category ->
            when (category) {
                is GameCategory.Beginner ->
                    InfinityWordLevel.Beginner(
                        id = category.id,
                        name = category.name,
                        selected = (selectedId == -1),
                        false,
                        false,
                        categories = category.categories,
                        -1,
                        false,
                        0L,
                    )

                is GameCategory.Normal ->
                    InfinityWordLevel.Normal(
                        id = category.id,
                        name = category.name,
                        selected = (selectedId == category.id),
                        false,
                        false,
                        -1,
                        false,
                        0L,
                    )
            }
        }
}
