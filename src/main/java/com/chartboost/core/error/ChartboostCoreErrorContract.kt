package com.chartboost.core.error

/**
 * Every error exposes code, message and resolution, and only cause may be null.
 */
interface ChartboostCoreErrorContract {
    /**
     * The code of the error.
     */
    val code: Int

    /**
     * The message of the error.
     */
    val message: String

    /**
     * The resolution of the error.
     */
    val resolution: String

    /**
     * The cause of the error.
     */
    val cause: String?
}
