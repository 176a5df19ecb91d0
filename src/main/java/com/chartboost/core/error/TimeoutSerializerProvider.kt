/*
 * Supplies the serializer for the Timeout initialization error object, which writes an empty
 * structure and reads back the same singleton.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.chartboost.core.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object TimeoutSerializerProvider : () -> KSerializer<Any> {
    /**
     * Builds a new serializer on each call.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer(
            serialName = "com.chartboost.core.error.ChartboostCoreError.InitializationError.Timeout",
            objectInstance = ChartboostCoreError.InitializationError.Timeout,
            classAnnotations = emptyArray(),
        ) as KSerializer<Any>
}
