// Stands in for the Chartboost Mediation SDK background-time monitor operation, written from
// BackgroundTimeMonitor: it measures how long the app spent in the background while it runs.
package com.chartboost.chartboostmediationsdk.utils

interface BackgroundTimeMonitorOperator {
    fun onBackground()
    fun onForeground()
    fun backgroundTimeMillis(): Long
}

class BackgroundTimeMonitorOperation : BackgroundTimeMonitorOperator {
    private var backgroundSince = 0L
    private var total = 0L

    override fun onBackground() { backgroundSince = System.currentTimeMillis() }

    override fun onForeground() {
        if (backgroundSince > 0) total += System.currentTimeMillis() - backgroundSince
        backgroundSince = 0
    }

    override fun backgroundTimeMillis(): Long = total
}
