/*
 * Declares an event type that carries one read-only string set at construction.
 */
package lib.wordbit.events

class GuideEvent(
    val eventStr: String
)
