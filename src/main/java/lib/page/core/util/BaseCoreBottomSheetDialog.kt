package lib.page.core.util

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets: the host activity's banner is paused while the sheet's view
 * exists and started again when it goes.
 */
open class BaseCoreBottomSheetDialog : BottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pauseBannerWhileCreated()
    }
}
