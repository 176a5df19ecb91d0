/*
 * Holds one lazily created OrtbFactoryImpl built with the shared JSON provider; getFactory and
 * resolveFactory both return that same instance, built on first access.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.JsonProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class OrtbComponentsKt {
    @NotNull
    public static final Lazy factoryLazy = LazyKt.lazy(OrtbComponentsKt::createHandler);

    @NotNull
    public static final OrtbFactory getFactory() {
        return resolveFactory();
    }

    public static final OrtbFactoryImpl createHandler() {
        return new OrtbFactoryImpl(JsonProvider.get());
    }

    public static final OrtbFactory resolveFactory() {
        return (OrtbFactory) factoryLazy.getValue();
    }
}
