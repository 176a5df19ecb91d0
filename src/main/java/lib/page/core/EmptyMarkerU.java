/*
 * Abstract class with no members; it cannot be instantiated, only subclassed.
 */
package lib.page.core;

public abstract class EmptyMarkerU {
}
