/*
 * Declares a field-free event type, so instances differ only by class.
 */
package lib.wordbit.events

class AdInterstitialEvent()
