/*
 * Parcelable choice of item list source: a my-list learn level, or a study category with its item
 * count.
 */
package lib.wordbit.category.dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class CategoryType : Parcelable {
    @Parcelize
    data class My(
        val learnLevel: Int,
    ) : CategoryType()

    @Parcelize
    data class Study(
        val categoryId: Int,
        val itemCount: Int,
    ) : CategoryType()
}
