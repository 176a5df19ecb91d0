/*
 * Supplies the serializer for the ActivityRequired initialization error object; the suppressions
 * let the file reach the library's internal ObjectSerializer and silence the unchecked cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.chartboost.core.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object ActivityRequiredSerializerProvider : () -> KSerializer<Any> {
    /**
     * Each call builds a new serializer, and decoding yields the existing singleton.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer(
            serialName = "com.chartboost.core.error.ChartboostCoreError.InitializationError.ActivityRequired",
            objectInstance = ChartboostCoreError.InitializationError.ActivityRequired,
            classAnnotations = emptyArray(),
        ) as KSerializer<Any>
}
