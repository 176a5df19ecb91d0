package lib.wordbit.setting

import android.content.Context
import android.os.PowerManager
import androidx.core.content.ContextCompat

/**
 * True only when PowerManager is available and this package is exempt from battery optimizations.
 */
fun Context.isIgnoringBatteryOptimizations(): Boolean {
    // Context를 통해 PowerManager 서비스 요청
    val powerManager = ContextCompat.getSystemService(this, PowerManager::class.java)

    // powerManager가 null이 아니면(정상적으로 가져오면)
    if (powerManager != null) {
        // 현재 앱의 패키지 이름(packageName)으로 배터리 최적화 예외 상태 확인
        return powerManager.isIgnoringBatteryOptimizations(packageName)
    }

    // 서비스를 가져오는 데 실패하면 안전하게 false 반환
    return false
}
