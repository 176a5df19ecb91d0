/*
 * Declares an event type holding no values, distinguished purely by its class.
 */
package lib.wordbit.events

class LearnedCountEvent()
