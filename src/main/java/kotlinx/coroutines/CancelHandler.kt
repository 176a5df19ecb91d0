/*
 * Defines a cancellation callback that is also a NotCompleted marker, with UserSupplied forwarding
 * each invoke call, cause included, to a wrapped lambda.
 */
package kotlinx.coroutines

internal interface CancelHandler : NotCompleted {
    fun invoke(cause: Throwable?)

    class UserSupplied(@JvmField val handler: (Throwable?) -> Unit) : CancelHandler {
        override fun invoke(cause: Throwable?) {
            handler.invoke(cause)
        }

        override fun toString(): String = "CancelHandler.UserSupplied[${handler.classSimpleName}@$hexAddress]"
    }
}
