package lib.wordbit.aichatbot.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import lib.wordbit.R

/** Orders of the situation history: by last update, or by number of chats. */
enum class SortOrder(@DrawableRes val iconRes: Int, @StringRes val titleRes: Int) {
    LATEST(R.drawable.ai_placeholder, R.string.txt_ai_chat_sort_latest),
    OLDEST(R.drawable.ai_placeholder, R.string.txt_ai_chat_sort_oldest),
    MOST(R.drawable.ai_placeholder, R.string.txt_ai_chat_sort_most),
    LEAST(R.drawable.ai_placeholder, R.string.txt_ai_chat_sort_least),
}
