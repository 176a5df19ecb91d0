package com.chartboost.core.initialization

import android.content.Context
import org.json.JSONObject

/**
 * Interface that declares the entry point for initializing/integrating a partner.
 * Partners can also receive credentials via the [updateCredentials] method.
 */
public interface Module {

    /** Identifier of the module. */
    public val moduleId: String

    /** Version of the module. */
    public val moduleVersion: String

    /**
     * Initializes the module.
     * @param context              A context.
     * @param moduleConfiguration  The configuration values for the module.
     * @return A successful [Result] if the initialization succeeded; a failed [Result] otherwise.
     */
    public suspend fun initialize(context: Context, moduleConfiguration: ModuleConfiguration): Result<Unit>

    /**
     * Passes new credentials to the module.
     * @param context      A context.
     * @param credentials  An object holding untyped credentials information, as they can vary per partner.
     */
    public fun updateCredentials(context: Context, credentials: JSONObject)
}
