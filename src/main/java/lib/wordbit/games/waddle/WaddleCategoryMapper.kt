/*
 * Turns game categories into level entries and marks one entry as selected according to the level
 * given at construction. Beginner entries also carry their category's sub-categories.
 */
package lib.wordbit.games.waddle

import lib.wordbit.games.GameCategory
import lib.wordbit.games.infinity.InfinityWordLevel

class WaddleCategoryMapper(
    private val level: Int
) {
    suspend operator fun invoke(categories: List<GameCategory>): List<InfinityWordLevel> {
        return categories.map { category ->
            when (category) {
                is GameCategory.Beginner -> InfinityWordLevel.Beginner(
                    id = category.id,
                    name = category.name,
                    selected = level == -1,
                    false,
                    false,
                    categories = category.categories,
                    -1,
                    false,
                    0L,
                )
                is GameCategory.Normal -> InfinityWordLevel.Normal(
                    id = category.id,
                    name = category.name,
                    selected = level == category.id,
                    false,
                    false,
                    -1,
                    false,
                    0L,
                )
            }
        }
    }
}
