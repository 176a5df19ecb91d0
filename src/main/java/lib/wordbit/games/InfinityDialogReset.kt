package lib.wordbit.games

/*
 * The dialog steps of the infinite word search and its review stage: each closes its dialog and
 * gives the banners back to the screen.
 */

internal object ContinueDialogHelper {
    fun dismissContinueDialog(activity: AlphaCrossInfinityActivity) = dismissGameDialog(activity, activity.continueDialogFragmentTag)
}

internal object OnCreate5Helper {
    fun dismissTutorialDialog(activity: AlphaCrossInfinityActivity) = dismissGameDialog(activity, activity.tutorialDialogFragmentTag)
}

internal object OnCreate6Helper {
    fun dismissPauseDialog(activity: AlphaCrossInfinityActivity) = dismissGameDialog(activity, activity.pauseDialogFragmentTag)
}

internal object ContinueHelper {
    fun release(activity: AlphaCrossReviewInfinityActivity) = dismissGameDialog(activity, activity.continueDialogFragmentTag)
}

internal object TutorialHelper {
    fun release(activity: AlphaCrossReviewInfinityActivity) = dismissGameDialog(activity, activity.tutorialDialogFragmentTag)
}

internal object PauseHelper {
    fun release(activity: AlphaCrossReviewInfinityActivity) = dismissGameDialog(activity, activity.pauseDialogFragmentTag)
}
