/*
 * Entries of one flat list: a type header, a category row that repeats its type's id, title and
 * position alongside its own fields, or a separator holding two ids. Because the hierarchy is
 * sealed, a when over an entry can match every case without an else branch.
 */
package lib.wordbit.hanja.data

import androidx.compose.runtime.Immutable

//noinspection SwitchIntDef
@Immutable
sealed class FlattenCategory {
    @Immutable
    sealed class Data : FlattenCategory() {
        @Immutable
        data class Type(
            val typeId: Int,
            val title: String,
            val typePos: Int
        ) : Data()

        @Immutable
        data class Category(
            val typeId: Int,
            val title: String,
            val typePos: Int,

            val id: Int,
            val pos: Int,
            val count: Int,
            val isDefault: Boolean,

            val icon: String,
            val description: String?,

            val isCurrent: Boolean = false
        ) : Data()
    }

    @Immutable
    data class Separator(
        val prevId: Int,
        val nextId: Int
    ) : FlattenCategory()
}
