package lib.page.core.ad.banner

import android.content.Context
import com.onnuridmc.exelbid.ExelBid
import com.onnuridmc.exelbid.common.OnMediationOrderResultListener
import com.onnuridmc.exelbid.lib.ads.mediation.MediationOrderResult
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Exelbid SDK 의 매개 요청을 Mutex 로 하나씩 직렬화한다.
 * 요청마다 결과 콜백은 한 번만 전달된다.
 */
object ExelbidSynchronizer {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for every later request.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val mutex = Mutex()

    /**
     * 매개 요청을 Mutex 로 직렬화된 큐에 등록한다.
     *
     * 콜백은 항상 scope.launch(Dispatchers.Main) 로 전달해 SDK 콜백 스레드와 분리한다.
     * MEDIATION_OUTERLIMIT_MS 안에 SDK 콜백이 오지 않으면 onMediationFail(-1, ...) 을 직접 발행한다.
     */
    @OptIn(InternalCoroutinesApi::class)
    fun requestMediationData(
        context: Context,
        unit: String,
        mediationUseList: ArrayList<*>,
        onMediationOrderResult: (MediationOrderResult) -> Unit,
        onMediationFail: (Int, String?) -> Unit,
    ) {
        scope.launch(Dispatchers.Default) {
            // Only one getMediationData call is in flight at a time; later requests suspend here
            // until this one ends.
            mutex.withLock {
                // SDK 콜백 vs 안전망 타이머 간 이중-발행 방지 가드.
                val completed = java.util.concurrent.atomic.AtomicBoolean(false)
                // When the SDK stays silent for 2000 ms, the wait is cancelled and yields null, so
                // the mutex is released and the next queued request can start.
                val result = withTimeoutOrNull(MEDIATION_OUTERLIMIT_MS) {
                    suspendCancellableCoroutine<Unit> { cont ->
                        ExelBid.getMediationData(context, unit, mediationUseList, object : OnMediationOrderResultListener {
                            override fun onMediationFail(errorCode: Int, errorMsg: String?) {
                                if (completed.compareAndSet(false, true)) {
                                    scope.launch(Dispatchers.Main) { onMediationFail.invoke(errorCode, errorMsg) }
                                }
                                // tryResume returns null once the continuation has resumed or been
                                // cancelled by the timeout, so a second or late SDK callback
                                // resumes nothing.
                                cont.tryResume(Unit)?.let { cont.completeResume(it) }
                            }

                            override fun onMediationOrderResult(mediationOrderResult: MediationOrderResult) {
                                if (completed.compareAndSet(false, true)) {
                                    scope.launch(Dispatchers.Main) { onMediationOrderResult.invoke(mediationOrderResult) }
                                }
                                // Same single-resume guard as the failure path; delivery of the
                                // result is decided separately by completed.
                                cont.tryResume(Unit)?.let { cont.completeResume(it) }
                            }
                        })
                        cont.invokeOnCancellation { }
                    }
                }
                // result is null only on timeout. The compareAndSet loses if a callback fired in
                // the meantime, so the caller never gets both a result and a timeout.
                if (result == null && completed.compareAndSet(false, true)) {
                    // 타임아웃: SDK 콜백이 오지 않았다. -1 을 직접 발행.
                    scope.launch(Dispatchers.Main) {
                        onMediationFail(-1, "MEDIATION TIMEOUT(${MEDIATION_OUTERLIMIT_MS}ms)")
                    }
                }
            }
        }
    }

    // SDK 콜백을 기다리는 최대 시간.
    private const val MEDIATION_OUTERLIMIT_MS: Long = 2000L
}
