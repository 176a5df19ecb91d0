/*
 * Supplies CreationExtras for view-model creation, preferring the caller's optional producer and
 * falling back to the activity's default extras.
 */
package lib.wordbit.games

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class LeaderBoardViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Both a missing producer and a producer that returns null lead to the default extras.
        val extrasProducer = extrasProducer?.invoke()
        if (extrasProducer != null) {
            return extrasProducer
        }
        return activity.defaultViewModelCreationExtras
    }
}
