/*
 * Declares an empty abstract class that has no fields or methods.
 */
package lib.page.core;

public abstract class Reserved61 {
}
