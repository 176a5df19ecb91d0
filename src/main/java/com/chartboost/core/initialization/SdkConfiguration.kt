package com.chartboost.core.initialization

/**
 * Represents the initialization configuration for the Chartboost SDK.
 *
 * @param chartboostApplicationIdentifier The identifier of the application.
 * @param modules The list of modules to be initialized.
 * @param skippedModuleIdentifiers The identifiers of modules to skip.
 */
public data class SdkConfiguration(
    val chartboostApplicationIdentifier: String,
    val modules: List<Module>,
    val skippedModuleIdentifiers: Set<String> = emptySet(),
)
