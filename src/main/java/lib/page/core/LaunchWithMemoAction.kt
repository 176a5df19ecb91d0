/*
 * Runs the given action once, directly in the caller's coroutine, and returns.
 */
package lib.page.core

internal suspend fun BaseActivity2.launchWithMemoAction(action: () -> Unit) {
    action()
}
