package lib.wordbit.popup

import lib.wordbit.AppManager
import lib.wordbit.R

/** Reminds to back up the study records to Google; the button opens the settings screen. */
class DialogGoogleBackupRemind : DialogAlertBase(
    icon = R.drawable.ic_lockscreen_popup,
    title = R.string.title_google_backup,
    descriptionRes = R.string.popup_google_backup_remind,
    okText = R.string.goto_setting,
    cancelText = R.string.close,
    onOk = { AppManager.topActivity?.let { AppManager.openSettingActivity(it) } }
)
