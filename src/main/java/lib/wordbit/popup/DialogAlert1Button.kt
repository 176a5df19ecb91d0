package lib.wordbit.popup

/** A message with one OK button, over the top activity. */
class DialogAlert1Button(description: Int, listener: Popup.Listener1Button?) :
    DialogAlertBase(descriptionRes = description, onOk = listener?.let { { it.onClick() } })
