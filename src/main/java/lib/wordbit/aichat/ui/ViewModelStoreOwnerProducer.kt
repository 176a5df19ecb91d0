/*
 * Wraps an untyped owner producer and casts its result to ViewModelStoreOwner on every call, so a
 * result that is not an owner throws ClassCastException.
 */
package lib.wordbit.aichat.ui

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
