/*
 * Returns the ViewModelStore of a lazily resolved owner; the first call reads the Lazy value,
 * which creates the owner if it does not exist yet.
 */
package lib.wordbit.aichat.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

private class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
