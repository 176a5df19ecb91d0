/*
 * Resolves creation extras. A caller-given producer wins; otherwise the lazily created owner
 * supplies its default extras.
 */
package lib.page.core.util

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * ownerDelegate.value is read only when no extras producer is given, and reading it creates
     * the owner on first use.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                // An owner without a default factory has no extras to offer, so an empty set is
                // used.
                CreationExtras.Empty
            }
        }
}
