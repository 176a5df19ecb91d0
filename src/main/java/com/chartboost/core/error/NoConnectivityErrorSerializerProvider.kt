/*
 * Supplies the serializer for CoreError's NoConnectivityError object, encoding it as an empty
 * structure named by its full path.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.chartboost.core.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object NoConnectivityErrorSerializerProvider : () -> KSerializer<Any> {
    /**
     * Decoding yields the existing singleton instance.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer(
            serialName = "com.chartboost.core.error.ChartboostCoreError.CoreError.NoConnectivityError",
            objectInstance = ChartboostCoreError.CoreError.NoConnectivityError,
            classAnnotations = emptyArray(),
        ) as KSerializer<Any>
}
