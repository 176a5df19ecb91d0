package lib.wordbit.games

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager

private const val NEW_SEASON_BANNER_UNTIL = "SHOW_NEW_SEASON_BANNER_UNTIL"

/**
 * The time attack new-season banner of the review, matching and memo screens. While a new season
 * runs (until SHOW_NEW_SEASON_BANNER_UNTIL, which closing the banner sets to 0) it is shown and its
 * close and click handlers are set; else it is hidden.
 */
fun showNewSeasonBanner(
    scope: CoroutineScope,
    context: Context,
    onBannerShow: () -> Unit,
    onBannerHide: () -> Unit,
    onBannerClose: () -> Unit,
    onBannerClick: () -> Unit
) {
    scope.launch {
        val show = withContext(Dispatchers.IO) {
            System.currentTimeMillis() < SharedPreferenceManager.getLong(NEW_SEASON_BANNER_UNTIL, 0L)
        }
        if (show) {
            onBannerShow()
            onBannerClose()
            onBannerClick()
        } else {
            onBannerHide()
        }
    }
}

/** The banner was closed or followed: it stays hidden for the rest of this season. */
fun saveNewSeasonBannerClosed() {
    SharedPreferenceManager.putLong2(NEW_SEASON_BANNER_UNTIL, 0L)
}

fun enableCoachmark() = saveNewSeasonBannerClosed()

/** Opens the game menu from another screen. */
fun startChooseGame(context: Context) = context.launchChooseGame()
