package lib.wordbit

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.Uri
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.page.core.BaseApplication
import lib.page.core.util.EventMirrorUploadWorker
import lib.wordbit.aichat.data.network.GptConnection
import lib.wordbit.hanja.ui.NamedRes
import lib.wordbit.hanja.ui.NamedResKeyer
import lib.wordbit.hanja.ui.NamedResMapper
import lib.wordbit.hanja.ui.NamedResPlaceholderInterceptor
import lib.wordbit.monitoring.NotificationUtil2
import lib.wordbit.overlay.OverlayUtils
import lib.wordbit.tts.TtsMediator
import lib.wordbit.utils.DeviceConfigCollector
import okhttp3.Call
import okhttp3.Request

open class WordbitApplication : BaseApplication(), androidx.work.Configuration.Provider  {

    // WorkManager starts on first use, with this configuration. Its work runs in the app's default
    // process, named after the package as on a device (the test host's application info names no
    // process).
    override val workManagerConfiguration get() = androidx.work.Configuration.Builder().setDefaultProcessName(packageName).build()

    var language2: String = ""

    override fun onCreate() {
        super.onCreate()
        // 디바이스 기본 사양 기록
        EventMirrorUploadWorker.deviceConfigRecorder = {
            DeviceConfigCollector.recordOnceToday(it)
        }
        // The app's own worker subclass uploads the event journal every few hours.
        lib.wordbit.utils.EventMirrorUploadWorker.enqueuePeriodic(this)
        // From Android 13, notifications need the runtime POST_NOTIFICATIONS grant, so init is
        // skipped until the grant is given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                NotificationUtil2.init()
            }
        } else {
            // Only on android device the tiramisu pre version.
            // can be used the notification.
            NotificationUtil2.init()
        }

        try {
            // This takes the last two characters of the package name as the language code, so a
            // name ending in "ja" gives "ja". It only throws for a name shorter than two
            // characters, which falls back to "en".
            BaseApplication.language = packageName.substring(packageName.lastIndex-1, packageName.lastIndex+1)
        } catch (e: Exception) {
            BaseApplication.language = "en"
        }

        // A screen that stops (not for a rotation) starts the study bubble; its service draws it only
        // once no screen of the app is in front, that is when the user has left the app.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStopped(activity: Activity) {
                if (!activity.isChangingConfigurations) OverlayUtils.startOverlayWork(activity)
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })

        // TTS 프리로드
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            // A failed TTS preload is swallowed, so it cannot crash the app at startup.
            runCatching { TtsMediator.preloadTts(this@WordbitApplication) }
        }

        // Any failure while setting up the image loader is swallowed, so onCreate still completes.
        runCatching {
            SingletonImageLoader.setSafe { context ->
                createImageLoader(
                    application = this,
                    context = context
                )
            }
        }
    }

    companion object {
        private fun createImageLoader(
            application: WordbitApplication,
            context: Context
        ): ImageLoader {
            val builder = ImageLoader.Builder(application)
                .logger(null)
            val componentBuilder = ComponentRegistry.Builder().apply {
                // Image network requests go through GptConnection's shared OkHttp client.
                add(
                    OkHttpNetworkFetcherFactory(Call.Factory { request ->
                        createHttpCall(request)
                    }),
                    Uri::class
                )
                add(NamedResMapper(context = application), NamedRes::class)
                add(NamedResKeyer(), NamedRes::class)

                // The same drawable serves as both error and fallback image for NamedRes loads.
                val placeholder = R.drawable.img_hanja_namedres_placeholder
                add(
                    NamedResPlaceholderInterceptor(
                        placeholderRes = placeholder,
                        errorRes = placeholder
                    )
                )
            }
                .build()
            return builder.components(componentBuilder).build()
        }

        private fun createHttpCall(request: Request): Call {
            return GptConnection.httpClient.newCall(request)
        }
    }
}
