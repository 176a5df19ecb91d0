/*
 * Suspends the calling coroutine for one second, then returns with no other effect.
 */
package lib.page.core

import kotlinx.coroutines.delay

/**
 *  지연 실행
 */
internal suspend fun BaseActivity2.delayOnPause() {
    delay(1000)
}
