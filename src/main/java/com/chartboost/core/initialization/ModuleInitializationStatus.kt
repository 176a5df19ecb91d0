package com.chartboost.core.initialization

/**
 * Enum representing the different initialization statuses a module can have.
 * * [ModuleInitializationStatus.INITIALIZED]: Represents the status where a module is initialized
 * successfully.
 * * [ModuleInitializationStatus.NOT_INITIALIZED]: Represents the status when the module is not initialized.
 * * [ModuleInitializationStatus.INITIALIZING]: Represents the status where the module is in the process of initializing.
 */
enum class ModuleInitializationStatus {
    /**
     * Declaration order fixes each constant's ordinal and compareTo result, so reordering changes
     * any order-based comparison of statuses.
     */
    INITIALIZED,
    NOT_INITIALIZED,
    INITIALIZING,
}
