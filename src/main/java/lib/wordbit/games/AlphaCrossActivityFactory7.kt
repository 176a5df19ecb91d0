/*
 * Saves the receiver in a shared field and returns a lambda that reads the field's default
 * view-model provider factory.
 */
package lib.wordbit.games

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AlphaCrossActivityFactory7 {
    lateinit var alphaCrossActivity: ComponentActivity

    fun ComponentActivity.defaultViewModelProviderFactory(): () -> ViewModelProvider.Factory {
        // Each call replaces the stored activity, so every earlier lambda follows the most recent
        // receiver.
        alphaCrossActivity = this
        return {
            alphaCrossActivity.defaultViewModelProviderFactory
        }
    }
}
