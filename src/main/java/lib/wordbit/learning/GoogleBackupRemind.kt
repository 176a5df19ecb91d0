/*
 * Shows the backup reminder only when shownCount > threshold and shownCount < 900.
 */
package lib.wordbit.learning

internal fun LearnFragment.remindGoogleBackupIfNeeded(shownCount: Int, threshold: Int) {
    if (shownCount > threshold && shownCount < 900) {
        showDialogGoogleBackupRemind()
    }
}
