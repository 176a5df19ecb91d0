package lib.wordbit.games

import androidx.fragment.app.DialogFragment

/** Closes the continue dialog and gives the banners back to the screen. */
internal fun resetContinueDialog(activity: AlphaCrossActivity) = dismissGameDialog(activity, activity.continueDialogFragmentTag)

/** Closes the tutorial dialog and gives the banners back to the screen. */
internal fun resetTutorialDialog(activity: AlphaCrossActivity) = dismissGameDialog(activity, activity.tutorialDialogFragmentTag)

/** Closes the game dialog under [tag] and gives the banners back to the screen. */
internal fun dismissGameDialog(activity: lib.page.core.BaseActivity2, tag: String) {
    (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
    activity.adController?.attachActivity(activity)
}
