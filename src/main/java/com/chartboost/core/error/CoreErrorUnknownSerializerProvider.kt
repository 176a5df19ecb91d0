/*
 * Supplies the serializer for CoreError's Unknown object; its serial name keeps the CoreError
 * path, so it stays distinct from the InitializationError Unknown object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.chartboost.core.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object CoreErrorUnknownSerializerProvider : () -> KSerializer<Any> {
    /**
     * Builds a new instance on each call.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer(
            serialName = "com.chartboost.core.error.ChartboostCoreError.CoreError.Unknown",
            objectInstance = ChartboostCoreError.CoreError.Unknown,
            classAnnotations = emptyArray(),
        ) as KSerializer<Any>
}
