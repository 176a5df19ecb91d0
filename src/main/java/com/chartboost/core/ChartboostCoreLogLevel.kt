package com.chartboost.core

/**
 * Values equal ordinals, 0 to 5; fromInt needs them unique to map back.
 */
enum class ChartboostCoreLogLevel(val value: Int) {
    DISABLED(0),
    ERROR(1),
    WARNING(2),
    INFO(3),
    DEBUG(4),
    VERBOSE(5);
    companion object {

        // Unknown or null values fall back to VERBOSE
        fun fromInt(logLevelInt: Int?): ChartboostCoreLogLevel {
            return entries.firstOrNull { logLevelInt != null && it.value == logLevelInt } ?: VERBOSE
        }
    }
}
