/*
 * A parcelable word entry for hint lists, identified by itemId, with its learn level, favorite
 * flag and optional Item3.
 */
package lib.wordbit.games

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import lib.wordbit.data.data3.Item3

@Parcelize
data class HintWord(
    val itemId: Int, val word: String,
    val learnLevel: Int = 0, val isFavorite: Boolean = false,
    val item3: Item3? = null,
) : Parcelable {
    /** The word's item. */
    val item: Item3? get() = item3
}
