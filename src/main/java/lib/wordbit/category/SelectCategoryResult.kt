/*
 * Sealed, parcelable result of a category screen: either the category ids to study with a progress
 * flag, or the id of a selected learn level.
 */
package lib.wordbit.category

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

@Immutable
@Parcelize
sealed class SelectCategoryResult: Parcelable {

    @Immutable
    @Parcelize
    data class Study(
        val categoryIds: List<Int>,
        val isAlreadyProgress: Boolean,
    ): SelectCategoryResult() {
        /**
         * Returns the same value as isAlreadyProgress.
         */
        val alreadyProgress: Boolean get() = isAlreadyProgress
    }

    @Immutable
    @Parcelize
    data class LearnLevel(
        val selectedId: Int,
    ): SelectCategoryResult()

}
