// Stands in for the Chartboost Mediation SDK logger, written from its callers in this SDK fragment.
package com.chartboost.chartboostmediationsdk.utils

import android.util.Log

object LogController {
    private const val TAG = "[CBMediation]"
    fun d(message: String) { Log.d(TAG, message) }
    fun w(message: String) { Log.w(TAG, message) }
    fun e(message: String) { Log.e(TAG, message) }
}
