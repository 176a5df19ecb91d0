/*
 * Exposes an activity's default ViewModel factory as a no-argument function value.
 */
package lib.wordbit.games.waddle

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** activity 의 default ViewModelProvider.Factory 를 돌려준다. */
internal class ViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    /**
     * Read from the activity on each call; nothing is cached here.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
