/*
 * Declares an abstract class whose static reset method does nothing.
 */
package lib.page.core;

public abstract class Reserved15 {

    public static void reset() {
    }
}
