package lib.wordbit.popup

import lib.wordbit.R

/** Tells that the setting just switched is now on or off. */
class DialogSettingIconNoti(isOn: Boolean) : DialogAlertBase(
    icon = if (isOn) R.drawable.ic_setting_on_popup else R.drawable.ic_setting_off_popup,
    descriptionRes = if (isOn) R.string.popup_setting_turned_on else R.string.popup_setting_turned_off
)
