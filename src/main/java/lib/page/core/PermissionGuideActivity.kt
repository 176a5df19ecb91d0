package lib.page.core

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.delay
import lib.page.core.databinding.ActivityPermissionGuideBinding
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.page.core.util.ViewExtensions.onThrottleScaleAnimClick

@StabilityInferred(parameters = 0)
class PermissionGuideActivity : BaseActivity2() {
    private lateinit var binding: ActivityPermissionGuideBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 전체 화면을 채움
        window.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Intent에서 데이터 추출
        binding.textTitle.text = intent.getStringExtra(EXTRA_TITLE) ?: ""
        binding.textSubtitle.text = intent.getStringExtra(EXTRA_SUBTITLE) ?: ""
        binding.textGuidePath.text = intent.getStringExtra(EXTRA_PATH) ?: ""

        // 0 means no icon was given. The layout's default image stays.
        val iconRes = intent.getIntExtra(EXTRA_ICON, 0)
        if (iconRes != 0) {
            binding.iconLocation.setImageResource(iconRes)
        }

        intent.getStringExtra(EXTRA_BUTTON)?.let { binding.btnAllow.text = it }

        // An empty permType turns off both the show and the destroy event logs.
        val permType = intent.getStringExtra(EXTRA_PERM_TYPE) ?: ""
        if (permType.isNotEmpty()) {
            EventLogger.sendEventLog("show_overlay_${permType}_permission")
        }

        // 어두운 영역 탭 시 닫기
        binding.rootDim.onThrottleClick { finish() }

        // 버튼 클릭 시 닫기
        binding.btnAllow.onThrottleScaleAnimClick {
            // Only the button sends the destroy log. Tapping the dim area finishes without it.
            if (permType.isNotEmpty()) {
                EventLogger.sendEventLog("destroy_overlay_${permType}_permission")
            }
            finish()
        }
    }

    companion object {
        const val EXTRA_TITLE = "guide_title"
        const val EXTRA_SUBTITLE = "guide_subtitle"
        const val EXTRA_PATH = "guide_path"
        const val EXTRA_ICON = "guide_icon"
        const val EXTRA_BUTTON = "guide_button"
        const val EXTRA_PERM_TYPE = "guide_perm_type"

        /**
         * 앱 설정 화면을 열고, 권한 가이드를 표시합니다.
         *
         * @param context Context
         * @param title 타이틀 텍스트
         * @param subtitle 부제목 텍스트
         * @param path 설정 경로 텍스트
         * @param iconRes 아이콘 리소스 ID (0 이면 기본 아이콘 유지)
         * @param buttonText 버튼 텍스트 (null 이면 기본 텍스트 유지)
         * @param permType 이벤트 로그용 권한 타입 (비어 있으면 로그 없음)
         */
        suspend fun start(
            context: Context,
            title: String,
            subtitle: String,
            path: String,
            iconRes: Int,
            buttonText: String? = null,
            permType: String = ""
        ) {
            // An ActivityNotFoundException from either startActivity call is only logged. If the
            // settings screen fails to open, the guide is never shown.
            try {
                // 먼저 앱 설정 화면 열기
                val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The "package:" URI scopes the details screen to this app's own entry.
                    data = Uri.parse("package:${context.packageName}")
                }
                // Settings opens first so the guide, started 500 ms later, lands on top of it.
                // Cancelling the calling coroutine during the delay leaves settings open with no
                // guide.
                context.startActivity(settingsIntent)

                // 설정 화면이 열린 후 가이드 Activity 표시 (500ms 대기)
                delay(500)

                // 가이드 Activity 표시
                val guideIntent = Intent(context, PermissionGuideActivity::class.java).apply {
                    putExtra(EXTRA_TITLE, title)
                    putExtra(EXTRA_SUBTITLE, subtitle)
                    putExtra(EXTRA_PATH, path)
                    putExtra(EXTRA_ICON, iconRes)
                    // Extras are added only when present, so the activity keeps its default button
                    // text and skips event logging when they are absent.
                    buttonText?.let { putExtra(EXTRA_BUTTON, it) }
                    if (permType.isNotEmpty()) putExtra(EXTRA_PERM_TYPE, permType)
                }
                context.startActivity(guideIntent)
            } catch (e: ActivityNotFoundException) {
                CLog.e("PermissionGuide", "Failed to open settings: ${e.message}")
            }
        }
    }
}
