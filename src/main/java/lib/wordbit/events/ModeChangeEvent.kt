/*
 * Declares an event type without fields, so every instance is interchangeable.
 */
package lib.wordbit.events

class ModeChangeEvent()
