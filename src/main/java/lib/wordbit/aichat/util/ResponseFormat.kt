/*
 * Wraps a result with a Status, optional data and an optional message; the companion's factory
 * functions each fix one status, and only error and authorizeError set a message.
 */
package lib.wordbit.aichat.util

/**
 * The out variance lets a ResponseFormat of a subtype stand where one of its supertype is
 * expected.
 */
data class ResponseFormat<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {

        fun <T> error(message: String, data: T? = null): ResponseFormat<T> {
            return ResponseFormat(Status.ERROR, data, message)
        }

        fun <T> authorizeError(message: String, data: T? = null): ResponseFormat<T> {
            return ResponseFormat(Status.UNAUTHORIZED, data, message)
        }

        fun <T> loading(data: T? = null): ResponseFormat<T> {
            return ResponseFormat(Status.LOADING, data, null)
        }

        fun <T> end(data: T?): ResponseFormat<T> {
            return ResponseFormat(Status.END, data, null)
        }

        fun <T> success(data: T?): ResponseFormat<T> {
            return ResponseFormat(Status.SUCCESS, data, null)
        }
    }

}
