/*
 * Empty abstract class, declaring no fields, methods or constructors of its own.
 */
package lib.page.core;

public abstract class RealmStore {
}
