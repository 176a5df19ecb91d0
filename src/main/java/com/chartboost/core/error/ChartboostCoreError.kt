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
 * Registers every sealed subclass of [T] by looking up the builder's "subclass" member through reflection
 * and invoking it with the subclass and its serializer.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T : Any> SerializersModuleBuilder.registerAllSubclasses() {
    // Only direct sealed subclasses are listed, so a non-sealed T registers nothing.
    for (subclass in T::class.sealedSubclasses) {
        val serializer = subclass.serializer()
        // Picks the first member named "subclass".
        val subclassFunction = this::class.members.find { it.name == "subclass" }
            as? (KClass<*>, KSerializer<*>) -> Unit
        // When no member matches or the cast yields null, this subclass is silently left
        // unregistered.
        subclassFunction?.invoke(subclass, serializer)
    }
}
