package lib.page.core.permissions

import lib.page.core.util.BaseCoreBottomSheetDialog

/**
 * The permission chain's shared names: the entries of a permission request list
 * (intent extra "PERMISSION_REQUEST_LIST"), the preference keys of the overlay request and of
 * the request order, and the app families the guides are coloured for.
 */
open class CommonPermissionBottomSheetDialog : BaseCoreBottomSheetDialog() {

    enum class AppType { NONE, WORDBIT, BIBLE, FEELBIT, WELLBIT, WEATHER, TMTM, JOYMEMORY, DAYWORD, READ, MYSTERY, WHYBIT, ZENLOCK, Ahanews }

    companion object {
        private const val NOTI_PERMISSION = "permission_noti"
        private const val OVERLAY_PERMISSION = "permission_overlay"
        private const val BATTERY_PERMISSION = "permission_battery"
        private const val OVERLAY_REQUEST_KEY = "permission_overlay_requested"
        private const val PERMISSION_ORDER_KEY = "permission_request_order"
        private const val PERMISSION_ORDER_VALUE_A = "A"
        private const val PERMISSION_ORDER_VALUE_B = "B"
        private const val PREF_KEY = "permission_overlay_guide_shown"

        @JvmStatic fun getNotiPermission(): String = NOTI_PERMISSION
        @JvmStatic fun getOverlayPermission(): String = OVERLAY_PERMISSION
        @JvmStatic fun getBatteryPermission(): String = BATTERY_PERMISSION

        /** Set while the system overlay settings page is open; the next resume logs the answer. */
        @JvmStatic fun getOverlayRequestKey(): String = OVERLAY_REQUEST_KEY
        @JvmStatic fun getPermissionOrderKey(): String = PERMISSION_ORDER_KEY
        @JvmStatic fun getPermissionOrderValueA(): String = PERMISSION_ORDER_VALUE_A
        @JvmStatic fun getPermissionOrderValueB(): String = PERMISSION_ORDER_VALUE_B

        /** Set once the overlay guide has been seen. */
        @JvmStatic fun prefKey(): String = PREF_KEY
    }
}
