/*
 * Resolves string resource ids through the held Context, so callers need no Context themselves.
 */
package lib.wordbit.aichatbot.repository

import android.content.Context

class GetStringUseCase(private val context: Context) {

    fun loadString(stringResId: Int): String {
        return context.getString(stringResId)
    }


}
