/*
 * Empty event type; it carries no data, only its type.
 */
package lib.wordbit.games

class ChooseCloseEvent
