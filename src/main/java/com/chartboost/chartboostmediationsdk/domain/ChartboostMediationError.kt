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
 * Each sealed subclass is registered as a polymorphic subclass with its serializer.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
public val errorSerializersModule: SerializersModule = SerializersModule {
    polymorphic(ChartboostMediationError::class) {
        // sealedSubclasses lists direct subclasses only, so objects nested deeper are not
        // registered here.
        ChartboostMediationError::class.sealedSubclasses.forEach {
            val serializer = it.serializer()
            subclass(it as KClass<ChartboostMediationError>, serializer as KSerializer<ChartboostMediationError>)
        }
    }
}

/**
 * Registers every sealed subclass of [T] as a polymorphic subclass of [T] on this builder,
 * together with its serializer.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
public inline fun <reified T : Any> SerializersModuleBuilder.registerAllSubclasses() {
    T::class.sealedSubclasses.forEach {
        // This throws when a subclass has no serializer.
        val serializer = it.serializer()
        polymorphic(T::class, it as KClass<T>, serializer as KSerializer<T>)
    }
}
