/*
 * Declares an empty singleton object with no members.
 */
package lib.wordbit.games

object GameSettingsKeys
