/*
 * Supplies the serializer for InitializationError's Unknown object, whose serial name carries the
 * InitializationError path and so differs from the CoreError Unknown name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.chartboost.core.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object InitializationErrorUnknownSerializerProvider : () -> KSerializer<Any> {
    /**
     * Decoding returns the existing singleton, not a copy.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer(
            serialName = "com.chartboost.core.error.ChartboostCoreError.InitializationError.Unknown",
            objectInstance = ChartboostCoreError.InitializationError.Unknown,
            classAnnotations = emptyArray(),
        ) as KSerializer<Any>
}
