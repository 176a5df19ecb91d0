/*
 * Re-enables every child view in both the even and the odd word-meaning lists.
 */
package lib.wordbit.games

import androidx.core.view.children

internal suspend fun AlphaCrossActivity.enableWordMeans(){
    val views = binding.evenWordMeanList.children.toList() +
            binding.oddWordMeanList.children.toList()
    views.forEach { view ->
        view.isEnabled = true
    }
}
