/*
 * Wraps a function as a LiveData observer that passes each value to it.
 */
package lib.wordbit.delivery.others

import androidx.lifecycle.Observer

internal class DeliveryOthersObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers of the same function compare
     * as one observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other is DeliveryOthersObserver) {
            return function == other.function
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
