/*
 * On invoke, returns a serializer for the Unknown consent error object; the sealed ConsentError
 * serializer identifies it by the same serial name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.core.error

internal object ConsentErrorUnknownSerializer :
    kotlin.jvm.functions.Function0<kotlinx.serialization.KSerializer<ChartboostCoreError.ConsentError.Unknown>> {
    /**
     * A new serializer instance is built on every call.
     */
    override fun invoke(): kotlinx.serialization.KSerializer<ChartboostCoreError.ConsentError.Unknown> =
        kotlinx.serialization.internal.ObjectSerializer("com.chartboost.core.error.ChartboostCoreError.ConsentError.Unknown", ChartboostCoreError.ConsentError.Unknown, arrayOf())
}
