package lib.page.core.util

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialog fragments: the host activity's banner is paused while the dialog's
 * view exists and started again when it goes.
 */
open class BaseCoreDialogFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pauseBannerWhileCreated()
    }
}
