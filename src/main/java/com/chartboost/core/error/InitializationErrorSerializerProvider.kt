/*
 * Builds one polymorphic serializer for the eight object subtypes of the sealed
 * InitializationError type, so any of them can be encoded through the base type and decoded back
 * to its singleton. Each subtype gets an ObjectSerializer built the same way as the matching
 * standalone provider, with the same serial name, so the name written does not depend on which
 * serializer was used. The opt-in and suppressions let the file reach the internal
 * SealedClassSerializer and ObjectSerializer constructors that take class annotations, and cast
 * the result to KSerializer<Any>.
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
 * Builds the polymorphic serializer for the sealed [ChartboostCoreError.InitializationError] hierarchy.
 */
internal object InitializationErrorSerializerProvider : () -> KSerializer<Any> {
    /**
     * Subtypes and serializers are paired by position, so the class list and the serializer list
     * must keep the same order and length; the library throws on a length mismatch or on two
     * subtypes sharing a serial name. Because each name carries the full path,
     * InitializationError.Unknown and CoreError.Unknown do not clash. With a default Json,
     * encoding Timeout writes
     * {"type":"com.chartboost.core.error.ChartboostCoreError.InitializationError.Timeout"},
     * decoding that text returns the Timeout singleton, and an unlisted discriminator fails. The
     * final empty array gives the base type no annotations, and each invoke call creates a new
     * serializer.
     */
    override fun invoke(): KSerializer<Any> =
        SealedClassSerializer<ChartboostCoreError.InitializationError>(
            "com.chartboost.core.error.ChartboostCoreError.InitializationError",
            ChartboostCoreError.InitializationError::class,
            arrayOf<KClass<out ChartboostCoreError.InitializationError>>(
                ChartboostCoreError.InitializationError.ActivityRequired::class,
                ChartboostCoreError.InitializationError.ConsentAdapterPreviouslyInitialized::class,
                ChartboostCoreError.InitializationError.Exception::class,
                ChartboostCoreError.InitializationError.InterfaceNotImplemented::class,
                ChartboostCoreError.InitializationError.ModuleAlreadyInitialized::class,
                ChartboostCoreError.InitializationError.MultipleConsentAdapters::class,
                ChartboostCoreError.InitializationError.Timeout::class,
                ChartboostCoreError.InitializationError.Unknown::class,
            ),
            arrayOf<KSerializer<out ChartboostCoreError.InitializationError>>(
                ObjectSerializer(
                    serialName = "com.chartboost.core.error.ChartboostCoreError.InitializationError.ActivityRequired",
                    objectInstance = ChartboostCoreError.InitializationError.ActivityRequired,
                    classAnnotations = emptyArray(),
                ),
                ObjectSerializer(
                    serialName = "com.chartboost.core.error.ChartboostCoreError.InitializationError.ConsentAdapterPreviouslyInitialized",
                    objectInstance = ChartboostCoreError.InitializationError.ConsentAdapterPreviouslyInitialized,
                    classAnnotations = emptyArray(),
                ),
                ObjectSerializer(
                    serialName = "com.chartboost.core.error.ChartboostCoreError.InitializationError.Exception",
                    objectInstance = ChartboostCoreError.InitializationError.Exception,
                    classAnnotations = emptyArray(),
                ),
                ObjectSerializer(
                    serialName = "com.chartboost.core.error.ChartboostCoreError.InitializationError.InterfaceNotImplemented",
                    objectInstance = ChartboostCoreError.InitializationError.InterfaceNotImplemented,
                    classAnnotations = emptyArray(),
                ),
                ObjectSerializer(
                    serialName = "com.chartboost.core.error.ChartboostCoreError.InitializationError.ModuleAlreadyInitialized",
                    objectInstance = ChartboostCoreError.InitializationError.ModuleAlreadyInitialized,
                    classAnnotations = emptyArray(),
                ),
                ObjectSerializer(
                    serialName = "com.chartboost.core.error.ChartboostCoreError.InitializationError.MultipleConsentAdapters",
                    objectInstance = ChartboostCoreError.InitializationError.MultipleConsentAdapters,
                    classAnnotations = emptyArray(),
                ),
                ObjectSerializer(
                    serialName = "com.chartboost.core.error.ChartboostCoreError.InitializationError.Timeout",
                    objectInstance = ChartboostCoreError.InitializationError.Timeout,
                    classAnnotations = emptyArray(),
                ),
                ObjectSerializer(
                    serialName = "com.chartboost.core.error.ChartboostCoreError.InitializationError.Unknown",
                    objectInstance = ChartboostCoreError.InitializationError.Unknown,
                    classAnnotations = emptyArray(),
                ),
            ),
            emptyArray(),
        ) as KSerializer<Any>
}
