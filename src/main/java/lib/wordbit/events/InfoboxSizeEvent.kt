/*
 * Declares an empty event type; no data travels with its instances.
 */
package lib.wordbit.events

class InfoboxSizeEvent()
