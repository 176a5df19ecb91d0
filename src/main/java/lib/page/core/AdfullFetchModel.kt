/*
 * Mutable holder for the state of a full-screen ad fetch: whether a fetch is running, the action
 * string, the dialog and the last load time. equals, hashCode and toString cover all four fields,
 * as a data class would.
 */
package lib.page.core

import lib.page.core.ad.dialog.AdFullDialog

class AdfullFetchModel(
    var isFetching: Boolean = false,
    var adAction: String = "",
    var adFullDialog: AdFullDialog? = null,
    var lastLoadTime: Long = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdfullFetchModel) return false

        if (isFetching != other.isFetching) return false
        if (adAction != other.adAction) return false
        if (adFullDialog != other.adFullDialog) return false
        if (lastLoadTime != other.lastLoadTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isFetching.hashCode()
        result = 31 * result + adAction.hashCode()
        // A null dialog contributes 0 to the hash.
        result = 31 * result + (adFullDialog?.hashCode() ?: 0)
        result = 31 * result + lastLoadTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdfullFetchModel(isFetching=$isFetching, adAction=$adAction, adFullDialog=$adFullDialog, lastLoadTime=$lastLoadTime)"
    }
}
