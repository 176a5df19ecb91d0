/*
 * Builds the polymorphic serializer for the whole sealed InitializationError hierarchy. invoke()
 * hands the base class, its 18 subclasses and one ObjectSerializer per subclass to
 * SealedClassSerializer. That serializer picks the subclass serializer by runtime class when
 * encoding, and by the written serial name when decoding. Every subclass is treated as a singleton
 * object, so each encodes with no fields and decodes to its shared instance. The serial names
 * repeat those used by the per-object providers, so a value is labeled the same way through either
 * route.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * A serializer provider for the sealed [ChartboostMediationError.InitializationError] hierarchy.
 */
internal object InitializationErrorSerializerProvider :
    Function0<KSerializer<ChartboostMediationError.InitializationError>> {
    /**
     * SealedClassSerializer is marked as internal serialization API, so calling its constructor
     * needs this opt-in. Nothing is cached, so each invoke() builds a new sealed serializer along
     * with 18 new ObjectSerializers.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<ChartboostMediationError.InitializationError> {
        // The subclasses and subclassSerializers arrays are paired by position: the serializer at
        // index i must handle the class at index i, and kotlinx.serialization rejects arrays of
        // unequal length. For example, a Timeout value, the 17th class, is written by the 17th
        // ObjectSerializer, with its serial name as the type tag. Decoding looks the tag up by
        // serial name, so a name outside these 18 fails with a serialization exception. A new
        // subclass must go into both arrays at the same index. classAnnotations is empty, so the
        // descriptor carries no annotations.
        return SealedClassSerializer(
            serialName = "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError",
            baseClass = ChartboostMediationError.InitializationError::class,
            subclasses = arrayOf(
                ChartboostMediationError.InitializationError.Aborted::class,
                ChartboostMediationError.InitializationError.ActivityNotFound::class,
                ChartboostMediationError.InitializationError.AdBlockerDetected::class,
                ChartboostMediationError.InitializationError.AdapterNotFound::class,
                ChartboostMediationError.InitializationError.Disabled::class,
                ChartboostMediationError.InitializationError.Exception::class,
                ChartboostMediationError.InitializationError.InProgress::class,
                ChartboostMediationError.InitializationError.InternalError::class,
                ChartboostMediationError.InitializationError.InvalidAppConfig::class,
                ChartboostMediationError.InitializationError.InvalidCredentials::class,
                ChartboostMediationError.InitializationError.NetworkingError::class,
                ChartboostMediationError.InitializationError.NoConnectivity::class,
                ChartboostMediationError.InitializationError.OSVersionNotSupported::class,
                ChartboostMediationError.InitializationError.PartnerNotIntegrated::class,
                ChartboostMediationError.InitializationError.ServerError::class,
                ChartboostMediationError.InitializationError.Skipped::class,
                ChartboostMediationError.InitializationError.Timeout::class,
                ChartboostMediationError.InitializationError.Unknown::class
            ),
            subclassSerializers = arrayOf(
                ObjectSerializer<ChartboostMediationError.InitializationError.Aborted>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.Aborted",
                        ChartboostMediationError.InitializationError.Aborted, arrayOf()),
                ObjectSerializer<ChartboostMediationError.InitializationError.ActivityNotFound>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.ActivityNotFound",
                        ChartboostMediationError.InitializationError.ActivityNotFound, arrayOf()),
                ObjectSerializer<ChartboostMediationError.InitializationError.AdBlockerDetected>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.AdBlockerDetected",
                        ChartboostMediationError.InitializationError.AdBlockerDetected, arrayOf()),
                ObjectSerializer<ChartboostMediationError.InitializationError.AdapterNotFound>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.AdapterNotFound",
                        ChartboostMediationError.InitializationError.AdapterNotFound, arrayOf()),
                ObjectSerializer<ChartboostMediationError.InitializationError.Disabled>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.Disabled",
                        ChartboostMediationError.InitializationError.Disabled, arrayOf()),
                ObjectSerializer<ChartboostMediationError.InitializationError.Exception>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.Exception",
                        ChartboostMediationError.InitializationError.Exception, arrayOf()),
                ObjectSerializer<ChartboostMediationError.InitializationError.InProgress>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.InProgress",
                        ChartboostMediationError.InitializationError.InProgress, arrayOf()),
                ObjectSerializer<ChartboostMediationError.InitializationError.InternalError>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.InternalError",
                        ChartboostMediationError.InitializationError.InternalError, arrayOf()),
                ObjectSerializer<ChartboostMediationError.InitializationError.InvalidAppConfig>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.InvalidAppConfig",
                        ChartboostMediationError.InitializationError.InvalidAppConfig, arrayOf()),
                ObjectSerializer<ChartboostMediationError.InitializationError.InvalidCredentials>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.InvalidCredentials",
                        ChartboostMediationError.InitializationError.InvalidCredentials, arrayOf()),
                ObjectSerializer<ChartboostMediationError.InitializationError.NetworkingError>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.NetworkingError",
                        ChartboostMediationError.InitializationError.NetworkingError, arrayOf()),
                ObjectSerializer<ChartboostMediationError.InitializationError.NoConnectivity>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.NoConnectivity",
                        ChartboostMediationError.InitializationError.NoConnectivity, arrayOf()),
                ObjectSerializer<ChartboostMediationError.InitializationError.OSVersionNotSupported>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.OSVersionNotSupported",
                        ChartboostMediationError.InitializationError.OSVersionNotSupported, arrayOf()),
                ObjectSerializer<ChartboostMediationError.InitializationError.PartnerNotIntegrated>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.PartnerNotIntegrated",
                        ChartboostMediationError.InitializationError.PartnerNotIntegrated, arrayOf()),
                ObjectSerializer<ChartboostMediationError.InitializationError.ServerError>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.ServerError",
                        ChartboostMediationError.InitializationError.ServerError, arrayOf()),
                ObjectSerializer<ChartboostMediationError.InitializationError.Skipped>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.Skipped",
                        ChartboostMediationError.InitializationError.Skipped, arrayOf()),
                ObjectSerializer<ChartboostMediationError.InitializationError.Timeout>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.Timeout",
                        ChartboostMediationError.InitializationError.Timeout, arrayOf()),
                ObjectSerializer<ChartboostMediationError.InitializationError.Unknown>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.Unknown",
                        ChartboostMediationError.InitializationError.Unknown, arrayOf())
            ),
            classAnnotations = arrayOf()
        )
    }
}
