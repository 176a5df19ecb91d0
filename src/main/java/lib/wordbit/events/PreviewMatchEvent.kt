/*
 * Declares an event type with one flag; omitting it gives fromIcon false.
 */
package lib.wordbit.events

class PreviewMatchEvent(
    val fromIcon: Boolean = false
)
