/*
 * Runs changeSubmitButton with the value on the IO dispatcher and suspends until it returns.
 */
package lib.wordbit.games.waddle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WaddleActivity.waddleActivityOnCreate62(value: Int) { withContext(Dispatchers.IO) {
                changeSubmitButton(value)
            }}
