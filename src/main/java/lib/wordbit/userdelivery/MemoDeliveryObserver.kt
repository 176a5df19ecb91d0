/*
 * Adapts a plain function to a LiveData Observer that passes each value straight through. Equality
 * and hashing use the wrapped function, so two wrappers around the same function compare equal.
 */
package lib.wordbit.userdelivery

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MemoDeliveryObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) return getFunctionDelegate() == other.getFunctionDelegate()
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
