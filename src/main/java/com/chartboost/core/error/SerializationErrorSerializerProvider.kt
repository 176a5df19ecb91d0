/*
 * Supplies the serializer for CoreError's SerializationError object; the suppressions allow the
 * internal ObjectSerializer and the unchecked cast to KSerializer<Any>.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.chartboost.core.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object SerializationErrorSerializerProvider : () -> KSerializer<Any> {
    /**
     * Its serial name matches this object's entry in the CoreError sealed serializer.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer(
            serialName = "com.chartboost.core.error.ChartboostCoreError.CoreError.SerializationError",
            objectInstance = ChartboostCoreError.CoreError.SerializationError,
            classAnnotations = emptyArray(),
        ) as KSerializer<Any>
}
