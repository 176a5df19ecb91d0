/*
 * Returns, on each invoke, a fresh ObjectSerializer for the DialogShowError object, registered
 * under its fully qualified name with no class annotations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.core.error

internal object ConsentErrorDialogShowErrorSerializer :
    kotlin.jvm.functions.Function0<kotlinx.serialization.KSerializer<ChartboostCoreError.ConsentError.DialogShowError>> {
    /**
     * Decoding returns the object itself, since it has no fields.
     */
    override fun invoke(): kotlinx.serialization.KSerializer<ChartboostCoreError.ConsentError.DialogShowError> =
        kotlinx.serialization.internal.ObjectSerializer("com.chartboost.core.error.ChartboostCoreError.ConsentError.DialogShowError", ChartboostCoreError.ConsentError.DialogShowError, arrayOf())
}
