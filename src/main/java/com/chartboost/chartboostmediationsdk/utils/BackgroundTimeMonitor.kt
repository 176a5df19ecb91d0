/*
 * Implements BackgroundTimeMonitoring by handing out a new BackgroundTimeMonitorOperation for
 * every monitored operation.
 */
package com.chartboost.chartboostmediationsdk.utils

internal class BackgroundTimeMonitor : BackgroundTimeMonitoring {

    override fun startMonitoringOperation(): BackgroundTimeMonitorOperator {
        return BackgroundTimeMonitorOperation()
    }
}
