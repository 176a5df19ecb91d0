package lib.wordbit.data.data3

import androidx.compose.runtime.Immutable

/**
 * Tells Compose that instances never change, so equal values can skip recomposition.
 */
@Immutable
data class CategoryType(private val typeId : Int, private val typeName : String){

    fun getTypeId(): Int {
        return typeId
    }

    fun getTypeName(): String {
        return typeName
    }
}
