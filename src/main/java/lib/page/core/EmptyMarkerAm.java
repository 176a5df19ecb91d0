/*
 * Final class with no members beyond the implicit public no-argument constructor.
 */
package lib.page.core;

public final class EmptyMarkerAm {
}
