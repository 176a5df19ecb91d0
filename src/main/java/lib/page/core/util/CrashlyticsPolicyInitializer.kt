/*
 * Runs at app startup through AndroidX Startup and applies the CollectionPolicy to Firebase
 * Crashlytics, Analytics and Performance. The policy is read first, then FirebaseApp is
 * initialized, and if that fails nothing else is applied. Each of the three products is configured
 * in its own runCatching, so a failure in one is logged and the others still run. All three follow
 * the single collect flag.
 */
package lib.page.core.util

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance

private const val TAG = "PAGE_APP"

class CrashlyticsPolicyInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // Because of() caches its result, this call fixes the policy that later
        // CollectionPolicy.current() calls return.
        val policy = CollectionPolicy.of(context)
        // This branch only logs. The debuggable flag already makes collect false, and the steps
        // below apply that.
        if (policy.debuggable) {
            Log.d(TAG, "CrashlyticsPolicy: 디버그 빌드라 수집 안 함 " +
                    "(testLab=${policy.testLab}, testHarness=${policy.testHarness})")
        }

        // Firebase 초기화가 실패하면 로그만 남기고 이후 적용은 건너뛴다.
        val firebaseApp = runCatching { FirebaseApp.initializeApp(context) }
            .onFailure { Log.e(TAG, "CrashlyticsPolicy: Firebase 초기화 실패", it) }
            .getOrNull()
        if (firebaseApp == null) return

        runCatching {
            val crashlytics = FirebaseCrashlytics.getInstance()
            // This is enabled only when collect is true, so both debug builds and bot devices turn
            // it off.
            crashlytics.setCrashlyticsCollectionEnabled(policy.collect)
            if (policy.bot) {
                // 봇 기기에서 쌓인 미전송 리포트를 폐기한다.
                crashlytics.deleteUnsentReports()
            }
            if (policy.collect) {
                // 수집 대상 기기면 기기 정보를 커스텀 키로 남긴다.
                crashlytics.setCustomKeys(
                    CustomKeysAndValues.Builder()
                        .putString("dev_model", Build.MODEL.orEmpty())
                        .putString("dev_device", Build.DEVICE.orEmpty())
                        .putString("dev_product", Build.PRODUCT.orEmpty())
                        .putString("dev_hardware", Build.HARDWARE.orEmpty())
                        .putString("dev_board", Build.BOARD.orEmpty())
                        .putString("dev_abi", Build.SUPPORTED_ABIS.joinToString(","))
                        .putString("dev_fingerprint", Build.FINGERPRINT.orEmpty())
                        .build()
                )
            }
        }.onFailure { Log.e(TAG, "CrashlyticsPolicy: Crashlytics 적용 실패", it) }

        runCatching {
            val analytics = FirebaseAnalytics.getInstance(context)
            // Uses the same flag as Crashlytics. Whenever collection is off, stored analytics data
            // is also reset on every start.
            analytics.setAnalyticsCollectionEnabled(policy.collect)
            if (!policy.collect) {
                // 수집하지 않으면 로컬 분석 데이터를 초기화한다.
                analytics.resetAnalyticsData()
            }
        }.onFailure { Log.e(TAG, "CrashlyticsPolicy: Analytics 적용 실패", it) }

        runCatching {
            // Performance monitoring follows the same flag, with no extra cleanup step.
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(policy.collect)
        }.onFailure { Log.e(TAG, "CrashlyticsPolicy: Performance 적용 실패", it) }
    }

    /**
     * No other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
