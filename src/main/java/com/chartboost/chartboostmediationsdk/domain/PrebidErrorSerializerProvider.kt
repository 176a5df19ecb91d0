/*
 * Assembles a sealed-class serializer for PrebidError that maps each of its ten object subtypes to
 * its own ObjectSerializer. The suppressions reach the internal ObjectSerializer, and the opt-in
 * is needed because the SealedClassSerializer constructor is marked as internal serialization API.
 * Subtype serializers are built inline here rather than taken from the per-subtype provider
 * objects. A serial name changed in one place therefore has to be changed in the other to keep the
 * two identical.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Builds the polymorphic serializer for PrebidError with one object serializer per subtype.
internal object PrebidErrorSerializerProvider : () -> KSerializer<*> {
    /**
     * Every invocation constructs a new sealed serializer plus ten new object serializers, since
     * nothing here caches them. A PrebidError subclass not listed in the first array below cannot
     * be encoded through the result.
     */
    override fun invoke(): SealedClassSerializer<ChartboostMediationError.PrebidError> {
        // The subclass array and the serializer array are paired by position, so they need the
        // same length and the same order. For example, Timeout sits at index 5 in both. In formats
        // such as JSON, encoding a Timeout writes its fully qualified serial name as the type
        // discriminator, and decoding looks that name up to return the Timeout object. Serial
        // names must therefore be unique across the entries. The final empty array carries no
        // class annotations.
        return SealedClassSerializer(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError",
            ChartboostMediationError.PrebidError::class,
            arrayOf(
                ChartboostMediationError.PrebidError.AdapterNotFound::class,
                ChartboostMediationError.PrebidError.Exception::class,
                ChartboostMediationError.PrebidError.InvalidArgument::class,
                ChartboostMediationError.PrebidError.NetworkingError::class,
                ChartboostMediationError.PrebidError.PartnerNotIntegrated::class,
                ChartboostMediationError.PrebidError.Timeout::class,
                ChartboostMediationError.PrebidError.Uninitialized::class,
                ChartboostMediationError.PrebidError.Unknown::class,
                ChartboostMediationError.PrebidError.UnsupportedAdFormat::class,
                ChartboostMediationError.PrebidError.UnsupportedOsVersion::class
            ),
            arrayOf(
                ObjectSerializer<ChartboostMediationError.PrebidError.AdapterNotFound>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.AdapterNotFound", ChartboostMediationError.PrebidError.AdapterNotFound,
                    emptyArray()
                ),
                ObjectSerializer<ChartboostMediationError.PrebidError.Exception>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.Exception", ChartboostMediationError.PrebidError.Exception,
                    emptyArray()
                ),
                ObjectSerializer<ChartboostMediationError.PrebidError.InvalidArgument>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.InvalidArgument", ChartboostMediationError.PrebidError.InvalidArgument,
                    emptyArray()
                ),
                ObjectSerializer<ChartboostMediationError.PrebidError.NetworkingError>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.NetworkingError", ChartboostMediationError.PrebidError.NetworkingError,
                    emptyArray()
                ),
                ObjectSerializer<ChartboostMediationError.PrebidError.PartnerNotIntegrated>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.PartnerNotIntegrated", ChartboostMediationError.PrebidError.PartnerNotIntegrated,
                    emptyArray()
                ),
                ObjectSerializer<ChartboostMediationError.PrebidError.Timeout>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.Timeout", ChartboostMediationError.PrebidError.Timeout,
                    emptyArray()
                ),
                ObjectSerializer<ChartboostMediationError.PrebidError.Uninitialized>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.Uninitialized", ChartboostMediationError.PrebidError.Uninitialized,
                    emptyArray()
                ),
                ObjectSerializer<ChartboostMediationError.PrebidError.Unknown>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.Unknown", ChartboostMediationError.PrebidError.Unknown,
                    emptyArray()
                ),
                ObjectSerializer<ChartboostMediationError.PrebidError.UnsupportedAdFormat>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.UnsupportedAdFormat", ChartboostMediationError.PrebidError.UnsupportedAdFormat,
                    emptyArray()
                ),
                ObjectSerializer<ChartboostMediationError.PrebidError.UnsupportedOsVersion>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.UnsupportedOsVersion", ChartboostMediationError.PrebidError.UnsupportedOsVersion,
                    emptyArray()
                )
            ),
            emptyArray()
        )
    }
}
