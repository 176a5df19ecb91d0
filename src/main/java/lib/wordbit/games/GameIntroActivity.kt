/*
 * Shows a transparent intro screen over the previous screen. The layout is bound to
 * GameIntroViewModel, and that view model's event flow is collected through IntroEventCollector,
 * which posts RewardEvent or ShowResultEvent and finishes the activity.
 */
package lib.wordbit.games

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.util.EventLogger
import lib.wordbit.databinding.ActivityGameIntroBinding

class GameIntroActivity : BaseActivity2() {

    private lateinit var binding: ActivityGameIntroBinding

    private val viewModel: GameIntroViewModel by viewModels()

    // 투명하게 Activity 처리.
    @SuppressLint("PrivateApi")
    fun Activity.convertActivityToTranslucent() {
        try {
            // Reads the activity's options through the non-public getActivityOptions method so
            // they can be handed to the conversion call.
            val getActivityOptions: Method = Activity::class.java.getDeclaredMethod("getActivityOptions")
            getActivityOptions.isAccessible = true
            val options: Any? = getActivityOptions.invoke(this)

            val classes: Array<Class<*>> = Activity::class.java.declaredClasses
            var translucentConversionListenerClazz: Class<*>? = null
            // Keeps the last nested Activity class whose simple name contains
            // TranslucentConversionListener; it is needed only as a parameter type for the method
            // lookup.
            for (clazz in classes) {
                if (clazz.simpleName.contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz
                }
            }
            val convertToTranslucent: Method = Activity::class.java.getDeclaredMethod(
                "convertToTranslucent",
                translucentConversionListenerClazz, ActivityOptions::class.java
            )
            convertToTranslucent.isAccessible = true
            // No listener is passed, so nothing is notified when the conversion completes.
            convertToTranslucent.invoke(this, null, options)
        } catch (e: CancellationException) {
            // Cancellation is rethrown; any other failure is swallowed and the activity keeps its
            // current state.
            throw e
        } catch (e: Throwable) {
            // 실패 시 무시
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        useLockScreen = false
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // API 30 and above use the public setTranslucent call; older versions use the reflective
        // conversion.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setTranslucent(true)
        } else {
            convertActivityToTranslucent()
        }
        binding = ActivityGameIntroBinding.inflate(layoutInflater).apply {
            viewModel = this@GameIntroActivity.viewModel
            lifecycleOwner = this@GameIntroActivity
        }
        setContentView(binding.root)
        EventLogger.sendEventLog("word_search_unlock_reward_activity")

        // flowWithLifecycle stops collecting below STARTED and resumes later. The channel has no
        // buffer, so a click made while stopped waits in the view model until collection resumes.
        // flowOn moves only the upstream to Default, so the collector runs on the main dispatcher.
        lifecycleScope.launch {
            viewModel.eventChannelFlow
                .flowWithLifecycle(lifecycle)
                .flowOn(Dispatchers.Default)
                .collect(IntroEventCollector(this@GameIntroActivity))
        }
    }

    data class RewardEvent(val type: String = "extend")

    data class ShowResultEvent(val shouldShowResult: Boolean)
}
