package com.chartboost.core.error

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.SerializersModuleBuilder
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.serializer
import kotlin.reflect.KClass

val coreErrorSerializersModule: SerializersModule = SerializersModule {
    polymorphic(ChartboostCoreError::class) {
        registerAllSubclasses<ChartboostCoreError>()
    }
}

/**
 * Registers every sealed subclass of [T] as a polymorphic subclass of [T] on this builder,
 * together with its serializer.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T : Any> SerializersModuleBuilder.registerAllSubclasses() {
    // Only direct sealed subclasses are listed, so a non-sealed T registers nothing.
    for (subclass in T::class.sealedSubclasses) {
        val serializer = subclass.serializer()
        // Registers the subclass under the base class T.
        polymorphic(T::class, subclass as KClass<T>, serializer as KSerializer<T>)
    }
}
