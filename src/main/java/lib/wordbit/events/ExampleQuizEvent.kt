/*
 * Declares an event type with one flag; omitting it gives fromMain true.
 */
package lib.wordbit.events

class ExampleQuizEvent(val fromMain: Boolean = true)
