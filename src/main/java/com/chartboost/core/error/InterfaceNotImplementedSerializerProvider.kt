/*
 * Supplies the serializer for the InterfaceNotImplemented initialization error object; the
 * file-level suppressions let it use the library's internal ObjectSerializer and cast to
 * KSerializer<Any>.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.chartboost.core.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object InterfaceNotImplementedSerializerProvider : () -> KSerializer<Any> {
    /**
     * The serial name matches this object's entry in the InitializationError sealed serializer.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer(
            serialName = "com.chartboost.core.error.ChartboostCoreError.InitializationError.InterfaceNotImplemented",
            objectInstance = ChartboostCoreError.InitializationError.InterfaceNotImplemented,
            classAnnotations = emptyArray(),
        ) as KSerializer<Any>
}
