/*
 * Uses the supplied extras producer if present; with a null producer, returns the activity's
 * default CreationExtras instead.
 */
package lib.wordbit.games

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AlphaCrossInfinityViewModelDefault15(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
