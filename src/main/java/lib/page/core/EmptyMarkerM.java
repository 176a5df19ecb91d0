/*
 * Abstract class whose sole member is a static method with an empty body.
 */
package lib.page.core;

public abstract class EmptyMarkerM {

    public static void noop() {
    }
}
