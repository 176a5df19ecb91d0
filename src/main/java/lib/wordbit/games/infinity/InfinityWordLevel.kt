/*
 * Models a selectable word level as one of two immutable variants that share the same study
 * fields, so callers can read id, selection, study flags, stage, duration and answer counts
 * without checking the variant. Beginner adds a list of Int and String pairs and can be built from
 * a name alone, while Normal has no such list and must be given an id.
 */
package lib.wordbit.games.infinity

sealed class InfinityWordLevel {

    abstract val id: Int
    abstract val name: String
    abstract val selected: Boolean
    abstract val isMostStudied: Boolean
    abstract val isRecentlyStudied: Boolean
    /**
     * Null means no stage is set, which is the default in both variants, as is a null duration.
     */
    abstract val stage: Int?
    abstract val duration: Long?
    abstract val correctCount: Int
    /**
     * Both counts default to 0 in each variant.
     */
    abstract val totalCount: Int

    /**
     * The id defaults to -1, so a Beginner can be created with only a name; categories defaults to
     * an empty list.
     */
    data class Beginner(
        override val id: Int = -1,
        override val name: String,
        override val selected: Boolean = false,
        override val isMostStudied: Boolean = false,
        override val isRecentlyStudied: Boolean = false,
        val categories: List<Pair<Int, String>> = emptyList(),
        override val stage: Int? = null,
        val isCleared: Boolean = false,
        override val duration: Long? = null,
        override val correctCount: Int = 0,
        override val totalCount: Int = 0
    ) : InfinityWordLevel()

    /**
     * Unlike Beginner, the id has no default and must be passed.
     */
    data class Normal(
        override val id: Int,
        override val name: String,
        override val selected: Boolean = false,
        override val isMostStudied: Boolean = false,
        override val isRecentlyStudied: Boolean = false,
        override val stage: Int? = null,
        val isCleared: Boolean = false,
        override val duration: Long? = null,
        override val correctCount: Int = 0,
        override val totalCount: Int = 0
    ) : InfinityWordLevel()
}
