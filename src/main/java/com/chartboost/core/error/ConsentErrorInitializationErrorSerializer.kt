/*
 * Wraps the InitializationError singleton in an ObjectSerializer when invoked; the suppression at
 * the top lets this code construct that internal library class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.core.error

internal object ConsentErrorInitializationErrorSerializer :
    kotlin.jvm.functions.Function0<kotlinx.serialization.KSerializer<ChartboostCoreError.ConsentError.InitializationError>> {
    /**
     * The serial name matches the InitializationError entry in ConsentErrorChildSerializers.
     */
    override fun invoke(): kotlinx.serialization.KSerializer<ChartboostCoreError.ConsentError.InitializationError> =
        kotlinx.serialization.internal.ObjectSerializer("com.chartboost.core.error.ChartboostCoreError.ConsentError.InitializationError", ChartboostCoreError.ConsentError.InitializationError, arrayOf())
}
