/*
 * Provides, through invoke, the serializer for the MissingAdapter object, which encodes no fields
 * and decodes back to the same instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.core.error

internal object ConsentErrorMissingAdapterSerializer :
    kotlin.jvm.functions.Function0<kotlinx.serialization.KSerializer<ChartboostCoreError.ConsentError.MissingAdapter>> {
    /**
     * The empty array passes no class annotations.
     */
    override fun invoke(): kotlinx.serialization.KSerializer<ChartboostCoreError.ConsentError.MissingAdapter> =
        kotlinx.serialization.internal.ObjectSerializer("com.chartboost.core.error.ChartboostCoreError.ConsentError.MissingAdapter", ChartboostCoreError.ConsentError.MissingAdapter, arrayOf())
}
