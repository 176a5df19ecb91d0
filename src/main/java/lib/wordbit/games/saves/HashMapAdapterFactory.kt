/*
 * Lets Moshi handle HashMap types through UserDataManager.HashMapJsonAdapter, built from Moshi's
 * adapters for the map's key and value types.
 */
package lib.wordbit.games.saves

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class HashMapAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation?>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null makes Moshi fall through to its next factory for every non-HashMap type.
        if (Types.getRawType(type) != HashMap::class.java) return null
        val (keyType, valueType) = (type as ParameterizedType).actualTypeArguments
        return UserDataManager.HashMapJsonAdapter(
            moshi.adapter<Any?>(keyType),
            moshi.adapter(valueType)
        )
    }
}
