/*
 * Supplies CreationExtras for a view model: the caller's producer wins when given, otherwise the
 * owner's default extras, otherwise an empty set.
 */
package lib.wordbit.aichat.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ResponseGptFragmentExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        // The owner lazy is resolved only when the producer is absent or returns null.
        extrasProducer?.invoke()?.let { return it }
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
