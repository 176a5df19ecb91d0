/*
 * Declares a field-free event type whose instances carry no state at all.
 */
package lib.wordbit.events

class PageScrollEvent()
