/*
 * Supplies the serializer for the ConsentAdapterPreviouslyInitialized object, written as an empty
 * structure under its full serial name; the suppressions allow the internal ObjectSerializer and
 * the unchecked cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.chartboost.core.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object ConsentAdapterPreviouslyInitializedSerializerProvider : () -> KSerializer<Any> {
    /**
     * The serial name matches this object's entry in the InitializationError sealed serializer.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer(
            serialName = "com.chartboost.core.error.ChartboostCoreError.InitializationError.ConsentAdapterPreviouslyInitialized",
            objectInstance = ChartboostCoreError.InitializationError.ConsentAdapterPreviouslyInitialized,
            classAnnotations = emptyArray(),
        ) as KSerializer<Any>
}
