/*
 * Builds one polymorphic serializer for the five object subtypes of the sealed CoreError type, so
 * a caller can encode any of them through the base type and decode back to the right singleton.
 * Each subtype is paired with an ObjectSerializer whose serial name matches the one in that
 * subtype's standalone provider, so both routes write the same name. The opt-in and suppressions
 * let the file call the internal-API SealedClassSerializer and ObjectSerializer constructors and
 * cast the result to KSerializer<Any>.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package com.chartboost.core.error

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlin.reflect.KClass

/**
 * Builds the polymorphic serializer for the sealed [ChartboostCoreError.CoreError] hierarchy.
 */
internal object CoreErrorSerializerProvider : () -> KSerializer<Any> {
    /**
     * The class array and the serializer array are matched by index, so a subtype added to one
     * must go in the same position in the other; the library rejects arrays of different length
     * and duplicate serial names. With a default Json, encoding NoConnectivityError writes
     * {"type":"com.chartboost.core.error.ChartboostCoreError.CoreError.NoConnectivityError"}, and
     * a discriminator outside these five names fails to decode.
     */
    override fun invoke(): KSerializer<Any> =
        SealedClassSerializer<ChartboostCoreError.CoreError>(
            "com.chartboost.core.error.ChartboostCoreError.CoreError",
            ChartboostCoreError.CoreError::class,
            arrayOf<KClass<out ChartboostCoreError.CoreError>>(
                ChartboostCoreError.CoreError.ExponentialBackoffRetriesExhausted::class,
                ChartboostCoreError.CoreError.NoConnectivityError::class,
                ChartboostCoreError.CoreError.SerializationError::class,
                ChartboostCoreError.CoreError.Unknown::class,
                ChartboostCoreError.CoreError.UnknownNetworkingError::class,
            ),
            arrayOf<KSerializer<out ChartboostCoreError.CoreError>>(
                ObjectSerializer(
                    serialName = "com.chartboost.core.error.ChartboostCoreError.CoreError.ExponentialBackoffRetriesExhausted",
                    objectInstance = ChartboostCoreError.CoreError.ExponentialBackoffRetriesExhausted,
                    classAnnotations = emptyArray(),
                ),
                ObjectSerializer(
                    serialName = "com.chartboost.core.error.ChartboostCoreError.CoreError.NoConnectivityError",
                    objectInstance = ChartboostCoreError.CoreError.NoConnectivityError,
                    classAnnotations = emptyArray(),
                ),
                ObjectSerializer(
                    serialName = "com.chartboost.core.error.ChartboostCoreError.CoreError.SerializationError",
                    objectInstance = ChartboostCoreError.CoreError.SerializationError,
                    classAnnotations = emptyArray(),
                ),
                ObjectSerializer(
                    serialName = "com.chartboost.core.error.ChartboostCoreError.CoreError.Unknown",
                    objectInstance = ChartboostCoreError.CoreError.Unknown,
                    classAnnotations = emptyArray(),
                ),
                ObjectSerializer(
                    serialName = "com.chartboost.core.error.ChartboostCoreError.CoreError.UnknownNetworkingError",
                    objectInstance = ChartboostCoreError.CoreError.UnknownNetworkingError,
                    classAnnotations = emptyArray(),
                ),
            ),
            emptyArray(),
        ) as KSerializer<Any>
}
