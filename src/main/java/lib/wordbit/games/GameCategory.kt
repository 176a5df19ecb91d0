/*
 * Holds what one game category row needs: an id, a name, and flags for selected, most studied and
 * recently studied. A Beginner defaults its id to -1 and may carry subcategories as (id, name)
 * pairs. A Normal must be given an id.
 */
package lib.wordbit.games

/**
 * 게임의 카테고리 id와 카테고리 렌더링을 위한 정보를 가짐.
 * Beginner의 경우 내부적으로 categories를 이용해 하위 카테고리 리스트에 접근가능함.
 */
sealed class GameCategory {
    abstract val id: Int
    abstract val name: String
    abstract val selected: Boolean
    abstract val isMostStudied: Boolean
    abstract val isRecentlyStudied: Boolean
    /**
     * Just mirrors selected.
     */
    val isSelected: Boolean get() = selected

    data class Beginner(
        override val id: Int = -1,
        override val name: String,
        override val selected: Boolean = false,
        override val isMostStudied: Boolean = false,
        override val isRecentlyStudied: Boolean = false,
        val categories: List<Pair<Int, String>> = listOf(),
    ) : GameCategory()
    data class Normal(
        override val id: Int,
        override val name: String,
        override val selected: Boolean = false,
        override val isMostStudied: Boolean = false,
        override val isRecentlyStudied: Boolean = false,
    ) : GameCategory()
}
