package lib.wordbit.games

/**
 * Loading / content / error state of a value produced in the background.
 */
sealed class LCE<out T> {
    object Loading : LCE<Nothing>()
    data class Content<out T>(val data: T) : LCE<T>()
    data class Error(val throwable: Throwable? = null) : LCE<Nothing>()
}
