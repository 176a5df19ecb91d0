package com.chartboost.chartboostmediationsdk.utils

/**
 * BackgroundTimeMonitor implements this by creating a fresh operator per call.
 */
internal interface BackgroundTimeMonitoring {

    /**
     * Starts monitoring an operation for time spent in background.
     */
    fun startMonitoringOperation(): BackgroundTimeMonitorOperator
}
