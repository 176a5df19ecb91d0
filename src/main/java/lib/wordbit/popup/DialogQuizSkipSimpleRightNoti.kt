package lib.wordbit.popup

import lib.wordbit.R

/** Tells whether a right answer now skips its result or shows it. */
class DialogQuizSkipSimpleRightNoti(isOn: Boolean) : DialogAlertBase(
    icon = if (isOn) R.drawable.ic_setting_on_popup else R.drawable.ic_setting_off_popup,
    descriptionRes = if (isOn) R.string.popup_quiz_skip_right_on else R.string.popup_quiz_skip_right_off
)
