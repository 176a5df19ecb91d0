/*
 * States a ResponseFormat can report, one for each factory function in its companion.
 */
package lib.wordbit.aichat.util

enum class Status{
    SUCCESS, ERROR, UNAUTHORIZED, LOADING, END
}
