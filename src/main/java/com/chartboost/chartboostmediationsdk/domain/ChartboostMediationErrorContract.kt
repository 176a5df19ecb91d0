package com.chartboost.chartboostmediationsdk.domain

/**
 * Describes the contract of a concrete [ChartboostMediationError] subclass.
 */
public interface ChartboostMediationErrorContract {
    /**
     * The cause of the error.
     */
    public val cause: String

    /**
     * The error code.
     */
    public val code: String

    /**
     * The error message.
     */
    public val message: String

    /**
     * Suggestion for resolving the error.
     */
    public val resolution: String

    /**
     * The error code name string as received from the server.
     */
    public val serverErrorName: String
}
