/*
 * Declares a final class with no fields, methods or behavior.
 */
package lib.page.core;

public final class Reserved34 {
}
