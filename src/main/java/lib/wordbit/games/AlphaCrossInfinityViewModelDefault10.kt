/*
 * Supplies the activity's default ViewModel factory; assign the activity before invoking, or
 * reading it throws UninitializedPropertyAccessException.
 */
package lib.wordbit.games

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AlphaCrossInfinityViewModelDefault10 : () -> ViewModelProvider.Factory {
    lateinit var activity: ComponentActivity

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
