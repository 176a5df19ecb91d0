/*
 * Wraps a Kotlin function as a LiveData Observer and passes each changed value to it. Equality and
 * hash follow the wrapped function, so a new adapter around the same function equals an existing
 * one.
 */
package lib.wordbit.delivery.matching

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserverAdapter(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Anything that is not both an Observer and a FunctionAdapter is unequal.
        if (other is Observer<*>) {
            if (other is FunctionAdapter) {
                return getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
