package com.chartboost.core.initialization

/** Interface for an initialization module factory. */
public interface ModuleFactory {

    /**
     * Ask the factory to instantiate the given Module class name.
     * The className provided might not exist in the project or might not implement the
     * [Module] interface. Handle this by returning null when needed.
     * @param className The class name of the module to be instantiated.
     * @return A [Module] instance based on the className provided or null if the module can't be created based on
     * the given information.
     */
    public suspend fun makeModule(className: String): Module?
}
