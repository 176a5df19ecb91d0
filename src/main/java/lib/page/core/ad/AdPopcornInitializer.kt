package lib.page.core.ad

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.igaworks.ssp.AdPopcornSSP
import com.igaworks.ssp.SdkInitListener
import java.util.concurrent.atomic.AtomicBoolean
import lib.page.core.util.CLog

/** AdPopcorn SDK 초기화 헬퍼 */
object AdPopcornInitializer {
    /**
     * Checked in this order by findAppKey, and the first non-blank value wins, so the order sets
     * the priority.
     */
    private val appKeyNames = arrayOf(
        "adpopcorn_app_key",
        "app_key",
        "adpopcorn_native_app_key"
    )

    /**
     * AdPopcorn 초기화 (타임아웃 기반 콜백).
     * - 이미 초기화된 경우: 즉시 `onReady()`만 호출 (타이머 생성 회피)
     * - `onTimeout`이 있으면 init 콜백이 `timeoutMs` 안에 도달하지 않을 때 `onTimeout`을 호출하고,
     *   그 뒤에 도착한 init 콜백은 무시한다.
     * - `onReady()`와 `onTimeout`은 합쳐서 최대 1회만 호출된다.
     * - SDK가 제공하는 콜백에 의존하지 않고, 우리 측에서 타이머를 관리
     */
    @JvmStatic
    fun initWithTimeout(
        context: Context,
        appKey: String?,
        timeoutMs: Long = 2000L,
        onTimeout: (() -> Unit)? = null,
        onReady: () -> Unit
    ) {
        // On this path onReady runs at once on the caller's thread, not posted to the main looper,
        // and no timer is created.
        if (AdPopcornSSP.isInitialized(context)) {
            onReady()
            return
        }

        // The timer and the completion both run on the main looper, so onReady and onTimeout run
        // on the main thread outside the already-initialized path.
        val handler = Handler(Looper.getMainLooper())
        // Whichever of the timeout or the init callback flips this first wins, and the other is
        // dropped, so at most one of them ever runs.
        val completed = AtomicBoolean(false)
        // 타임아웃 경로 (init 콜백이 제시간에 도달하지 못함)
        val timeoutRunnable = Runnable {
            if (completed.compareAndSet(false, true)) {
                CLog.w("AdPopcornInit", "init timeout (${timeoutMs}ms)")
                onTimeout?.invoke()
            }
        }
        // Without onTimeout no timer is posted, so onReady waits for the SDK callback with no
        // limit.
        if (onTimeout != null) {
            handler.postDelayed(timeoutRunnable, timeoutMs)
        }

        initSdk(context, appKey) {
            // 메인 스레드로 post하여 완료 처리
            handler.post {
                if (completed.compareAndSet(false, true)) {
                    handler.removeCallbacks(timeoutRunnable)
                    onReady()
                }
            }
        }
    }

    /** 콜백 없이 초기화한다. */
    @JvmStatic
    fun initSdkNoCallback(context: Context, appKey: String?) {
        initSdk(context, appKey)
    }

    /**
     * AdPopcorn 초기화
     * @param appKey CMS에서 받은 앱 키 (비어 있으면 매니페스트의 키 사용)
     */
    @JvmStatic
    fun initSdk(context: Context, appKey: String?, onInitialized: (() -> Unit)? = null) {
        if (AdPopcornSSP.isInitialized(context)) {
            CLog.i("AdPopcornInit", "already initialized")
            onInitialized?.invoke()
            return
        }
        val initListener = onInitialized?.let { callback ->
            SdkInitListener { callback() }
        }
        // A null or blank key falls back to the overloads that read the key from the manifest.
        if (!appKey.isNullOrBlank()) {
            CLog.i("AdPopcornInit", "init by cms app key : $appKey")
            if (initListener != null) {
                AdPopcornSSP.init(context, appKey, initListener)
            } else {
                AdPopcornSSP.init(context, appKey)
            }
        } else {
            CLog.i("AdPopcornInit", "init by manifest app key (cms key empty)")
            if (initListener != null) {
                AdPopcornSSP.init(context, initListener)
            } else {
                AdPopcornSSP.init(context)
            }
        }
    }

    @JvmStatic
    fun findAppKey(keySet: Map<*, *>?): String? {
        if (keySet == null) return null
        for (name in appKeyNames) {
            // A listed key that maps to a non-null, non-String value makes this cast throw.
            val candidate = keySet[name] as String?
            if (!candidate.isNullOrBlank()) return candidate
        }
        return null
    }

}
