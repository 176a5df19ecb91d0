// Stands in for the BidMachine rendering ad element and logger, written from AdElementTask.
package io.bidmachine.rendering.internal

import android.util.Log

interface AdElement {
    fun execute()
}

object Logger {
    @JvmStatic
    fun logError(throwable: Throwable) {
        Log.e("BidMachine", throwable.message, throwable)
    }
}
