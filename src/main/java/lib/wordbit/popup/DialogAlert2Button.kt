package lib.wordbit.popup

/** A message with OK and a second button, over the top activity; the listener runs on OK. */
class DialogAlert2Button : DialogAlertBase {
    constructor(description: String, ok: Int, cancel: Int, listener: Popup.Listener2Button?) :
            super(description = description, okText = ok, cancelText = cancel, onOk = listener?.let { { it.onClick() } })

    constructor(icon: Int, title: Int, description: Int, ok: Int, cancel: Int, listener: Popup.Listener2Button?) :
            super(icon = icon, title = title, descriptionRes = description, okText = ok, cancelText = cancel,
                onOk = listener?.let { { it.onClick() } })

    constructor(icon: Int, title: Int, description: String, ok: Int, cancel: Int, listener: Popup.Listener2Button?) :
            super(icon = icon, title = title, description = description, okText = ok, cancelText = cancel,
                onOk = listener?.let { { it.onClick() } })
}
