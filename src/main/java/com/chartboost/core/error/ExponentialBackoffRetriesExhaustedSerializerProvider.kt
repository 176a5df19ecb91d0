/*
 * Supplies the serializer for the ExponentialBackoffRetriesExhausted object of CoreError, using
 * the same serial name as its entry in the CoreError sealed serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.chartboost.core.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object ExponentialBackoffRetriesExhaustedSerializerProvider : () -> KSerializer<Any> {
    /**
     * Because of type erasure, the cast is not checked at runtime.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer(
            serialName = "com.chartboost.core.error.ChartboostCoreError.CoreError.ExponentialBackoffRetriesExhausted",
            objectInstance = ChartboostCoreError.CoreError.ExponentialBackoffRetriesExhausted,
            classAnnotations = emptyArray(),
        ) as KSerializer<Any>
}
