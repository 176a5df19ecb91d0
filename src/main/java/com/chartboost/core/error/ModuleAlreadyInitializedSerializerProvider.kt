/*
 * Supplies a serializer for the ModuleAlreadyInitialized object that encodes it as an empty
 * structure and decodes to the same instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.chartboost.core.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object ModuleAlreadyInitializedSerializerProvider : () -> KSerializer<Any> {
    /**
     * Invoking the provider builds a fresh serializer each time, and the cast changes only the
     * static type.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer(
            serialName = "com.chartboost.core.error.ChartboostCoreError.InitializationError.ModuleAlreadyInitialized",
            objectInstance = ChartboostCoreError.InitializationError.ModuleAlreadyInitialized,
            classAnnotations = emptyArray(),
        ) as KSerializer<Any>
}
