/*
 * Declares an empty final class, so it has no members and no subclasses.
 */
package lib.page.core;

public final class LongExtras {
}
