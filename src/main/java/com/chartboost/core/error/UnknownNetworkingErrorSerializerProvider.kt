/*
 * Supplies the serializer for CoreError's UnknownNetworkingError object, using the same serial
 * name as in the CoreError sealed serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.chartboost.core.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object UnknownNetworkingErrorSerializerProvider : () -> KSerializer<Any> {
    /**
     * The unchecked cast relies on callers passing only this object.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer(
            serialName = "com.chartboost.core.error.ChartboostCoreError.CoreError.UnknownNetworkingError",
            objectInstance = ChartboostCoreError.CoreError.UnknownNetworkingError,
            classAnnotations = emptyArray(),
        ) as KSerializer<Any>
}
