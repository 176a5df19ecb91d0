/*
 * Items of a learning-level list: either a level row, whose fields all default to zero or false,
 * or a separator holding two ids.
 */
package lib.wordbit.hanja.data

import androidx.compose.runtime.Immutable

//noinspection SwitchIntDef
@Immutable
sealed class LearnLevel {
    @Immutable
    data class Data(
        val level: Int = 0,
        val titleRes: Int = 0,

        val iconRes: Int = 0,
        val count: Int = 0,

        val isCurrent: Boolean = false,
    ) : LearnLevel()

    @Immutable
    data class Separator(
        val prevId: Int,
        val nextId: Int
    ) : LearnLevel()
}
