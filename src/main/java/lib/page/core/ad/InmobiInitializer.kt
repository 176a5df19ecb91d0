package lib.page.core.ad

import android.content.Context
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import lib.page.core.util.CLog

/**
 * InMobi SDK 초기화 공용 헬퍼
 * - 초기화되지 않았고 진행 중이 아닐 때만 실제 initialize 호출
 * - 동시 호출 안전
 */
object InmobiInitializer {

    @Volatile
    private var initialized = false

    private val initializing = AtomicBoolean(false)


    /** 비동기 init (이미 초기화됐거나 진행 중이면 no-op) */
    fun init(context: Context, accountId: String?) {
        if (initialized || accountId.isNullOrBlank()) return
        // Only the caller that flips false to true starts SDK init; concurrent callers return and
        // rely on the listener.
        if (!initializing.compareAndSet(false, true)) return
        InMobiSdk.init(
            context.applicationContext,
            accountId,
            null,
            object : SdkInitializationListener {
                override fun onInitializationComplete(error: Error?) {
                    initialized = (error == null)
                    if (error != null) {
                        CLog.w("InMobi init fail: ${error.message}")
                    }
                    // A failed init leaves initialized false and clears this flag, so a later call
                    // retries.
                    initializing.set(false)
                }
            }
        )
    }

    /**
     * init 완료까지 폴링하며 최대 [timeoutMs] 대기.
     */
    suspend fun ensureInitialized(
        context: Context,
        accountId: String?,
        timeoutMs: Long = 3000L,
    ): Boolean {
        init(context, accountId)
        if (initialized) return true
        return withTimeoutOrNull(timeoutMs) {
            // Polls every 100 ms, about 30 checks at the default 3000 ms. Returns false on
            // timeout, including when init failed.
            while (!initialized) delay(100)
            true
        } == true
    }
}
