/*
 * Suspending helpers that record sampled full-screen ad failure and request events, each waiting
 * with join until the insert job finishes.
 */
package lib.page.core.ad.dialog

import android.content.Context
import android.os.Bundle
import lib.page.core.util.SampledEvent
import lib.page.core.util.SampledEventRepository

suspend fun insertAdFullFailEvent(context: Context, bundle: Bundle) {
    SampledEventRepository(context).insertSampledEvent(
        SampledEvent(eventName = "ad_full_fail", params = bundle),
    ).join()
}

suspend fun insertAdFullRequestEvent(dialog: AdFullDialog, bundle: Bundle) {
    SampledEventRepository(dialog.requireContext()).insertSampledEvent(
        SampledEvent(eventName = "ad_full_request", params = bundle),
    ).join()
}

/**
 * Calls the function on the caller's current dispatcher and switches no thread itself.
 */
suspend fun invokeOnMainThread(function: () -> Unit) =
    function()
