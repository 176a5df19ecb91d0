/*
 * On invoke, yields one polymorphic serializer for the ConsentError hierarchy, so any of its six
 * listed subtypes can be encoded and decoded through the base type. The file-level opt-in and
 * suppression let this code call SealedClassSerializer and the internal ObjectSerializer. Each
 * subtype's serial name is its fully qualified class name. The standalone per-subtype serializers
 * in this package use the same strings, so both paths agree on how a subtype is identified in
 * encoded output.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.chartboost.core.error

// Builds the sealed serializer covering every ConsentError subtype; each subtype is an object.
internal object ConsentErrorChildSerializers :
    kotlin.jvm.functions.Function0<kotlinx.serialization.KSerializer<com.chartboost.core.error.ChartboostCoreError.ConsentError>> {
    /**
     * The class array and the serializer array are paired by index, so a new subtype must be added
     * at the same position in both. Their lengths must match and each serial name must be
     * distinct, or construction fails. The trailing empty array means the base class carries no
     * class annotations.
     */
    override fun invoke(): kotlinx.serialization.KSerializer<com.chartboost.core.error.ChartboostCoreError.ConsentError> =
        kotlinx.serialization.SealedClassSerializer("com.chartboost.core.error.ChartboostCoreError.ConsentError",
            com.chartboost.core.error.ChartboostCoreError.ConsentError::class,
            arrayOf(com.chartboost.core.error.ChartboostCoreError.ConsentError.ActionNotAllowed::class, com.chartboost.core.error.ChartboostCoreError.ConsentError.DialogShowError::class, com.chartboost.core.error.ChartboostCoreError.ConsentError.InitializationError::class, com.chartboost.core.error.ChartboostCoreError.ConsentError.MissingAdapter::class, com.chartboost.core.error.ChartboostCoreError.ConsentError.MissingInitializationParameters::class, com.chartboost.core.error.ChartboostCoreError.ConsentError.Unknown::class),
            arrayOf(kotlinx.serialization.internal.ObjectSerializer("com.chartboost.core.error.ChartboostCoreError.ConsentError.ActionNotAllowed", com.chartboost.core.error.ChartboostCoreError.ConsentError.ActionNotAllowed, arrayOf()), kotlinx.serialization.internal.ObjectSerializer("com.chartboost.core.error.ChartboostCoreError.ConsentError.DialogShowError", com.chartboost.core.error.ChartboostCoreError.ConsentError.DialogShowError, arrayOf()), kotlinx.serialization.internal.ObjectSerializer("com.chartboost.core.error.ChartboostCoreError.ConsentError.InitializationError", com.chartboost.core.error.ChartboostCoreError.ConsentError.InitializationError, arrayOf()), kotlinx.serialization.internal.ObjectSerializer("com.chartboost.core.error.ChartboostCoreError.ConsentError.MissingAdapter", com.chartboost.core.error.ChartboostCoreError.ConsentError.MissingAdapter, arrayOf()), kotlinx.serialization.internal.ObjectSerializer("com.chartboost.core.error.ChartboostCoreError.ConsentError.MissingInitializationParameters", com.chartboost.core.error.ChartboostCoreError.ConsentError.MissingInitializationParameters, arrayOf()), kotlinx.serialization.internal.ObjectSerializer("com.chartboost.core.error.ChartboostCoreError.ConsentError.Unknown", com.chartboost.core.error.ChartboostCoreError.ConsentError.Unknown, arrayOf())),
            arrayOf())
}
