/*
 * Supplies, when invoked, a serializer for the ActionNotAllowed object, using the library's
 * internal ObjectSerializer, which the file-level suppression lets this code reach.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.core.error

internal object ConsentErrorActionNotAllowedSerializer :
    kotlin.jvm.functions.Function0<kotlinx.serialization.KSerializer<com.chartboost.core.error.ChartboostCoreError.ConsentError.ActionNotAllowed>> {
    /**
     * Each call builds a new serializer, and decoding through it yields the singleton itself.
     */
    override fun invoke(): kotlinx.serialization.KSerializer<com.chartboost.core.error.ChartboostCoreError.ConsentError.ActionNotAllowed> =
        kotlinx.serialization.internal.ObjectSerializer("com.chartboost.core.error.ChartboostCoreError.ConsentError.ActionNotAllowed", com.chartboost.core.error.ChartboostCoreError.ConsentError.ActionNotAllowed, arrayOf())
}
