/*
 * Returns the default ViewModel factory of an activity assigned after construction; reading the
 * lateinit activity before it is set throws UninitializedPropertyAccessException.
 */
package lib.wordbit.games

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class InlinedViewModelsDefault10 protected constructor() : Function0<ViewModelProvider.Factory> {
    lateinit var activity: ComponentActivity;
     override fun invoke(): ViewModelProvider.Factory {
       return activity.defaultViewModelProviderFactory;
    }

}
