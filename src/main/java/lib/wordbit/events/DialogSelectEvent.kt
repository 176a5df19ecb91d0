/*
 * Declares an event type that carries one integer, fixed at construction.
 */
package lib.wordbit.events

class DialogSelectEvent(
    val type: Int
)
