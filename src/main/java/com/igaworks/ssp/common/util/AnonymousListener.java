/*
 * Base for callbacks whose three onDone overloads do nothing unless overridden.
 */
package com.igaworks.ssp.common.util;

abstract public class AnonymousListener<T> {
    public void onDone(T returnValue) {}

    public void onDone(boolean returnValue) {}

    public void onDone() {}
}
