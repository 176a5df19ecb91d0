// ObjectSerializer and the annotated SealedClassSerializer constructor are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Returns a polymorphic serializer for the sealed InvalidateError hierarchy, built anew on each
 * invoke with nothing cached. It pairs nine subclass types with nine object serializers by array
 * position, so encoding picks the entry matching a value's class and writes its serial name as the
 * type discriminator, while decoding reads that name back and returns the matching singleton. The
 * entries are constructed here directly rather than taken from the per-case serializer objects, so
 * a serial name changed in one place must be changed in the other to keep both encodings alike.
 */
internal object InvalidateErrorSerializerProvider : () -> KSerializer<Any> {
    /**
     * The SealedClassSerializer is typed to InvalidateError and cast without a check to
     * KSerializer<Any>, so only InvalidateError values may be handed to it for encoding.
     */
    override fun invoke(): KSerializer<Any> {
        // The class array and the serializer array must stay the same length and in the same
        // order: the library rejects mismatched sizes at construction, and a shifted pair would
        // encode and decode one case under another case's name. Serial names must also be distinct
        // within the hierarchy, since decoding resolves the subclass by name and an unrecognised
        // name fails. The trailing empty array supplies no class annotations.
        return SealedClassSerializer(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError",
            ChartboostMediationError.InvalidateError::class,
            arrayOf(
                ChartboostMediationError.InvalidateError.AdNotFound::class,
                ChartboostMediationError.InvalidateError.AdapterNotFound::class,
                ChartboostMediationError.InvalidateError.Exception::class,
                ChartboostMediationError.InvalidateError.NotInitialized::class,
                ChartboostMediationError.InvalidateError.PartnerNotIntegrated::class,
                ChartboostMediationError.InvalidateError.Timeout::class,
                ChartboostMediationError.InvalidateError.Unknown::class,
                ChartboostMediationError.InvalidateError.UnsupportedAdFormat::class,
                ChartboostMediationError.InvalidateError.WrongResourceType::class
            ),
            arrayOf(
                ObjectSerializer(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.AdNotFound",
                    ChartboostMediationError.InvalidateError.AdNotFound
                ),
                ObjectSerializer(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.AdapterNotFound",
                    ChartboostMediationError.InvalidateError.AdapterNotFound
                ),
                ObjectSerializer(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.Exception",
                    ChartboostMediationError.InvalidateError.Exception
                ),
                ObjectSerializer(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.NotInitialized",
                    ChartboostMediationError.InvalidateError.NotInitialized
                ),
                ObjectSerializer(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.PartnerNotIntegrated",
                    ChartboostMediationError.InvalidateError.PartnerNotIntegrated
                ),
                ObjectSerializer(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.Timeout",
                    ChartboostMediationError.InvalidateError.Timeout
                ),
                ObjectSerializer(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.Unknown",
                    ChartboostMediationError.InvalidateError.Unknown
                ),
                ObjectSerializer(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.UnsupportedAdFormat",
                    ChartboostMediationError.InvalidateError.UnsupportedAdFormat
                ),
                ObjectSerializer(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.WrongResourceType",
                    ChartboostMediationError.InvalidateError.WrongResourceType
                )
            ),
            arrayOf()
        ) as KSerializer<Any>
    }
}
