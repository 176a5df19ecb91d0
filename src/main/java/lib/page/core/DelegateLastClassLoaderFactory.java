/*
 * Creates a DelegateLastClassLoader over the given dex path, using the given parent loader, on
 * every call.
 */
package lib.page.core;

import dalvik.system.DelegateLastClassLoader;

public abstract class DelegateLastClassLoaderFactory {

  public static DelegateLastClassLoader create(String dexPath, ClassLoader parent) {
    return new DelegateLastClassLoader(dexPath, parent);
  }
}
