package com.chartboost.core.initialization

/**
 * Represents an observer that can listen to the initialization completion event of different Chartboost modules.
 */
public interface ModuleObserver {
    /**
     * Called when a module's initialization is completed.
     *
     * @param result A [ModuleInitializationResult] containing information about the completion of the
     * module's initialization process.
     */
    public fun onModuleInitializationCompleted(result: ModuleInitializationResult)
}
