/*
 * Supplies the serializer for the MultipleConsentAdapters initialization error object under the
 * same serial name it has in the InitializationError sealed serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.chartboost.core.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object MultipleConsentAdaptersSerializerProvider : () -> KSerializer<Any> {
    /**
     * The cast is unchecked, so pass only this object.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer(
            serialName = "com.chartboost.core.error.ChartboostCoreError.InitializationError.MultipleConsentAdapters",
            objectInstance = ChartboostCoreError.InitializationError.MultipleConsentAdapters,
            classAnnotations = emptyArray(),
        ) as KSerializer<Any>
}
