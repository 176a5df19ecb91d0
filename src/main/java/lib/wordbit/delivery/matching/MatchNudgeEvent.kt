/*
 * Immutable holder of a single action string, with no behaviour.
 */
package lib.wordbit.delivery.matching

class MatchNudgeEvent(
    val action: String
)
