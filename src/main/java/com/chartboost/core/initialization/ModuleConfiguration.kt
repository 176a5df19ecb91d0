package com.chartboost.core.initialization

/** Holds parameters for bootstrapping initialization. */
public data class ModuleConfiguration(val chartboostApplicationIdentifier: String)
