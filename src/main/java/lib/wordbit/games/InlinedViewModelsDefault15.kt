/*
 * Supplies CreationExtras for building ViewModels, preferring a caller-given producer over the
 * activity's defaults.
 */
package lib.wordbit.games

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class InlinedViewModelsDefault15(private val extrasProducer: Function0<CreationExtras?>?, private val activity: ComponentActivity) : Function0<CreationExtras> {
     override fun invoke(): CreationExtras {
       // Falls back to the activity's defaults when the producer is null or returns null.
       val extras: CreationExtras  =  extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras;
      return extras;
    }

}
