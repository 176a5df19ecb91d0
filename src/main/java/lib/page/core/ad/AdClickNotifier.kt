package lib.page.core.ad

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.StabilityInferred
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 광고 클릭 이벤트를 등록된 콜백에 메인 스레드에서 전달하는 콜백 레지스트리.
 * 콜백 예외는 무시된다.
 */
@StabilityInferred(parameters = 0)
object AdClickNotifier {
    private val listeners = CopyOnWriteArraySet<(String) -> Unit>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun notifyClick(source: String) {
        if (listeners.isEmpty()) return
        // Listeners are read when the posted task runs on the main thread, not when notifyClick is
        // called.
        mainHandler.post {
            for (cb in listeners) {
                // A throwing callback does not stop the callbacks after it.
                runCatching { cb(source) }
            }
        }
    }
}
