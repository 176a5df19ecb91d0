/*
 * Declares an event type with no fields, identified only by its class.
 */
package lib.wordbit.events

class HanjaSettingsInitEvent()
