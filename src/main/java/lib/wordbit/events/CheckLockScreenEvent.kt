/*
 * Declares an empty event type whose meaning comes solely from its class.
 */
package lib.wordbit.events

class CheckLockScreenEvent()
