/*
 * Supplies a serializer that writes the InitializationError Exception object as an empty structure
 * and reads it back as that same singleton.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.chartboost.core.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object ExceptionSerializerProvider : () -> KSerializer<Any> {
    /**
     * The serial name must match this object's entry in the sealed serializer.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer(
            serialName = "com.chartboost.core.error.ChartboostCoreError.InitializationError.Exception",
            objectInstance = ChartboostCoreError.InitializationError.Exception,
            classAnnotations = emptyArray(),
        ) as KSerializer<Any>
}
