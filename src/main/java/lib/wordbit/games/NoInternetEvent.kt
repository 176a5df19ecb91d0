/*
 * EventBus payload posted when a game cannot start offline. isInternet defaults to false.
 */
package lib.wordbit.games

data class NoInternetEvent(
    val isInternet: Boolean = false
)
