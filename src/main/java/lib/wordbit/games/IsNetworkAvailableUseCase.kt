package lib.wordbit.games

import android.content.Context

/**
 * Whether the device can reach the internet now.
 */
class IsNetworkAvailableUseCase(private val context: Context) {
    operator fun invoke(): Boolean = GameUtils.isNetworkAvailable()
}
