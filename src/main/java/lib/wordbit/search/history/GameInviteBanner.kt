package lib.wordbit.search.history

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.R
import lib.wordbit.games.ChooseGameActivity

/**
 * The row among the past searches that invites the user to the word games; a tap opens them.
 */
class GameInviteBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setup() {
        setText(R.string.search_game_invite)
        onThrottleClick { context.startActivity(Intent(context, ChooseGameActivity::class.java)) }
    }
}
