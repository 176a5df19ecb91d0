/*
 * Shows a see-through reward popup over the game and passes the user's choice to other screens
 * through EventBus. onCreate makes the window transparent and binds the layout to
 * WordSearchAddInfoViewModel. It then collects the view model's events: Close posts
 * ShowResultEvent, ShowAd posts RewardEvent, and either one finishes the activity. The
 * ALREADY_UNLOCKED extra chooses which analytics names are logged.
 */
package lib.wordbit.games.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.util.EventLogger
import lib.wordbit.databinding.DialogInfoPopupReward1Binding
import lib.wordbit.games.GameUtils
import lib.wordbit.games.WordSearchAddInfoViewModel
import org.greenrobot.eventbus.EventBus

class WordSearchAddInfoActivity : BaseActivity2() {
    lateinit var binding: DialogInfoPopupReward1Binding
    private val viewModel: WordSearchAddInfoViewModel by viewModels()

    @SuppressLint("PrivateApi")
    fun convertActivityToTranslucent(activity: Activity) {
        try {
            val method = Activity::class.java.getDeclaredMethod("getActivityOptions");
            method.isAccessible = true;
            var options = method.invoke(activity);

            // Now convert the activity
            val mTranslucentConversionListenerClazz = Activity::class.java.declaredClasses
                .lastOrNull { it.simpleName.contains("TranslucentConversionListener") }
            var convertToTranslucent = Activity::class.java.getDeclaredMethod("convertToTranslucent", mTranslucentConversionListenerClazz, ActivityOptions::class.java);

            convertToTranslucent.isAccessible = true;
            convertToTranslucent.invoke(activity, null, options);
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Reflection failures are ignored
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        useLockScreen = false
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // From API 30 the public setTranslucent does the conversion, while older versions use the
        // reflective helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setTranslucent(true)
        } else {
            convertActivityToTranslucent(this)
        }

        binding = DialogInfoPopupReward1Binding.inflate(layoutInflater)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        setContentView(binding.root)


        binding.textView45.visibility = View.INVISIBLE

        // Defaults to false when the extra is absent, which selects the log names without af.
        val alreadyUnlocked = intent.getBooleanExtra(ALREADY_UNLOCKED, false)
        if (alreadyUnlocked) EventLogger.sendEventLog("game_infinite_af_unlock_reward_activity")
        else EventLogger.sendEventLog("game_infinite_unlock_reward_activity")


        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least started. flowOn moves
            // only the upstream to Dispatchers.Default, so the collect block and finish() still
            // run on the lifecycleScope main dispatcher.
            viewModel.eventChannelFlow.flowWithLifecycle(lifecycle)
                .flowOn(Dispatchers.Default)
                .collect { event ->
                    when (event) {
                        is WordSearchAddInfoViewModel.Event.Close -> {
                            // Posted before finish, so subscribers learn whether to show the
                            // result as this popup closes.
                            EventBus.getDefault().post(ShowResultEvent(event.shouldShowResult))
                            finish()
                            if (alreadyUnlocked) {
                                EventLogger.sendEventLog("game_infinite_af_unlock_reward_cancel")
                            } else {
                                EventLogger.sendEventLog("game_infinite_unlock_reward_cancel")
                            }
                        }
                        WordSearchAddInfoViewModel.Event.ShowAd -> {
                            // No RewardEvent is posted when the KEYWORD extra is missing, but the
                            // activity still finishes.
                            intent.getStringExtra("KEYWORD")?.let {
                                EventBus.getDefault().post(RewardEvent(it))
                            }
                            finish()

                            if (alreadyUnlocked) {
                                EventLogger.sendEventLog("game_infinite_af_unlock_reward_call")
                            } else {
                                EventLogger.sendEventLog("game_infinite_unlock_reward_call")
                            }
                        }
                    }
                }
        }

        this.binding.tooltip.visibility = if (GameUtils.showTooltip(this)) View.VISIBLE else View.GONE

    }

    data class ShowResultEvent(val shouldShowResult: Boolean)

    /**
     * type falls back to "extend" when only the word is given, as the ShowAd branch does.
     */
    data class RewardEvent(val word: String, val type: String = "extend")

    companion object {
        const val ALREADY_UNLOCKED = "ALREADY_UNLOCKED"
    }

}
