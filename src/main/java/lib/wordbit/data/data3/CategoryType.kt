/*
 * Immutable pairing of a category type id with its type name, for Compose.
 */
package lib.wordbit.data.data3

import androidx.compose.runtime.Immutable

@Immutable
data class CategoryType(val typeId : Int, val typeName : String)
