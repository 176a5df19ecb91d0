package lib.page.core.ad

import android.content.Context
import com.bytedance.sdk.openadsdk.api.PAGMInitSuccessModel
import com.bytedance.sdk.openadsdk.api.init.PAGMConfig
import com.bytedance.sdk.openadsdk.api.init.PAGMSdk
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel

/**
 * Singleton gate for [PAGMSdk.init]; records whether initialization succeeded.
 */
object PangleMediationSdk {

    /**
     * Written from the SDK callback, which may run on another thread; volatile makes the write
     * visible to readers.
     */
    @Volatile
    private var initialized: Boolean = false

    val isInitialized: Boolean get() = initialized

    /**
     * Single entry point for Pangle Mediation SDK initialization.
     * Reports the result through [onResult]; on failure the message is "code:message".
     */
    fun init(context: Context, appId: String, onResult: (success: Boolean, errorMsg: String?) -> Unit) {
        // Each call initializes the SDK again; isInitialized is not checked here.
        PAGMSdk.init(
            context,
            PAGMConfig.Builder()
                .appId(appId)
                .supportMultiProcess(false)
                .debugLog(false)
                .build(),
            object : PAGMSdk.PAGMInitCallback {
                override fun fail(error: PAGErrorModel) {
                    // A failure leaves the flag as it was, so an earlier success still reads as
                    // initialized.
                    onResult(false, "${error.errorCode}:${error.errorMessage}")
                }

                override fun success(model: PAGMInitSuccessModel) {
                    initialized = true
                    onResult(true, null)
                }
            },
        )
    }
}
