/*
 * Declares an event type with no fields; its class is its only content.
 */
package lib.wordbit.events

class ChangeOverlayDelayEvent()
