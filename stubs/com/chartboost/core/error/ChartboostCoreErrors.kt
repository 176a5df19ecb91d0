// Stands in for the Chartboost Core SDK error tree (ChartboostCoreError and its three groups),
// written from the serializer providers in this package that name them.
package com.chartboost.core.error

sealed class ChartboostCoreError(
    override val code: Int,
    override val message: String,
) : ChartboostCoreErrorContract {
    override val resolution: String get() = "See the log for details and retry later."
    override val cause: String? get() = null
    override fun toString(): String = "$code: $message"

    sealed class CoreError(code: Int, message: String) : ChartboostCoreError(code, message) {
        data object ExponentialBackoffRetriesExhausted : CoreError(100, "Core failed: exponential backoff retries exhausted.")
        data object NoConnectivityError : CoreError(101, "Core failed: no connectivity error.")
        data object SerializationError : CoreError(102, "Core failed: serialization error.")
        data object Unknown : CoreError(103, "Core failed: unknown.")
        data object UnknownNetworkingError : CoreError(104, "Core failed: unknown networking error.")
    }

    sealed class InitializationError(code: Int, message: String) : ChartboostCoreError(code, message) {
        data object ActivityRequired : InitializationError(200, "Initialization failed: activity required.")
        data object ConsentAdapterPreviouslyInitialized : InitializationError(201, "Initialization failed: consent adapter previously initialized.")
        data object Exception : InitializationError(202, "Initialization failed: exception.")
        data object InterfaceNotImplemented : InitializationError(203, "Initialization failed: interface not implemented.")
        data object ModuleAlreadyInitialized : InitializationError(204, "Initialization failed: module already initialized.")
        data object MultipleConsentAdapters : InitializationError(205, "Initialization failed: multiple consent adapters.")
        data object Timeout : InitializationError(206, "Initialization failed: timeout.")
        data object Unknown : InitializationError(207, "Initialization failed: unknown.")
    }

    sealed class ConsentError(code: Int, message: String) : ChartboostCoreError(code, message) {
        data object ActionNotAllowed : ConsentError(300, "Consent failed: action not allowed.")
        data object DialogShowError : ConsentError(301, "Consent failed: dialog show error.")
        data object InitializationError : ConsentError(302, "Consent failed: initialization error.")
        data object MissingAdapter : ConsentError(303, "Consent failed: missing adapter.")
        data object MissingInitializationParameters : ConsentError(304, "Consent failed: missing initialization parameters.")
        data object Unknown : ConsentError(305, "Consent failed: unknown.")
    }
}
