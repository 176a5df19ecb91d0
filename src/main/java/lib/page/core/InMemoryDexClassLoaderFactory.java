/*
 * Creates a class loader that defines classes from dex data held in the given buffers and
 * delegates to the given parent loader.
 */
package lib.page.core;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public abstract class InMemoryDexClassLoaderFactory {
    public static InMemoryDexClassLoader create(ByteBuffer[] dexBuffers, ClassLoader parent) {
        return new InMemoryDexClassLoader(dexBuffers, parent);
    }
}
