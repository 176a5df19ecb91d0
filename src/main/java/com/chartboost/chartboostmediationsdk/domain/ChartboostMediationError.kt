package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.SerializersModuleBuilder
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.serializer
import kotlin.reflect.KClass

/**
 * Serializers module for polymorphic [ChartboostMediationError] serialization.
 * Each sealed subclass is registered through a member of [SerializersModuleBuilder]
 * named "subclass", looked up by reflection.
 */
@OptIn(InternalSerializationApi::class)
public val errorSerializersModule: SerializersModule = SerializersModule {
    polymorphic(ChartboostMediationError::class) {
        // sealedSubclasses lists direct subclasses only, so objects nested deeper are not
        // registered here.
        ChartboostMediationError::class.sealedSubclasses.forEach {
            val serializer = it.serializer()
            // The first member named subclass wins; if none matches or the cast fails, the
            // subclass is skipped silently.
            val register = SerializersModuleBuilder::class.members
                .find { member -> member.name == "subclass" } as? (KClass<*>, KSerializer<*>) -> Unit
            register?.invoke(it, serializer)
        }
    }
}

/**
 * Registers every sealed subclass of [T] through a member of this builder named "subclass",
 * looked up by reflection.
 */
@OptIn(InternalSerializationApi::class)
public inline fun <reified T : Any> SerializersModuleBuilder.registerAllSubclasses() {
    T::class.sealedSubclasses.forEach {
        // This throws when a subclass has no serializer, while a failed lookup below skips it
        // silently.
        val serializer = it.serializer()
        val register = this::class.members
            .find { member -> member.name == "subclass" } as? (KClass<*>, KSerializer<*>) -> Unit
        register?.invoke(it, serializer)
    }
}
