/*
 * Supplies the serializer for MissingInitializationParameters as a Function0, so callers get it
 * only by invoking this object; the result treats the value as a stateless singleton.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.core.error

internal object ConsentErrorMissingInitializationParametersSerializer :
    kotlin.jvm.functions.Function0<kotlinx.serialization.KSerializer<ChartboostCoreError.ConsentError.MissingInitializationParameters>> {
    /**
     * This serial name must stay identical to the one in the sealed serializer list.
     */
    override fun invoke(): kotlinx.serialization.KSerializer<ChartboostCoreError.ConsentError.MissingInitializationParameters> =
        kotlinx.serialization.internal.ObjectSerializer("com.chartboost.core.error.ChartboostCoreError.ConsentError.MissingInitializationParameters", ChartboostCoreError.ConsentError.MissingInitializationParameters, arrayOf())
}
