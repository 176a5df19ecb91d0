/*
 * Shows a congratulation dialog that pulses its share button, paints its title with a gradient and
 * sends the user to a share sheet. When the view is created, the fragment registers on the default
 * EventBus, wires both buttons, starts the animations and fills the count text from
 * CongratulationReceiver. Sharing ends in one of two ways: a ChooseAppEvent handled by
 * onShareAppClick, or the shareLauncher result. Both add a DialogReward to the activity's fragment
 * manager and dismiss this dialog. The EventBus registration and the pulse animator are released
 * in onDestroyView.
 */
package lib.wordbit.popup.congratulation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.databinding.DialogCongratulationBinding
import lib.wordbit.lockservice.AppChooserReceiver
import lib.wordbit.lockservice.ChooseAppEvent
import lib.wordbit.lockservice.CongratulationReceiver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DialogCongratulation : BaseCoreDialogFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView.
     */
    private var _binding: DialogCongratulationBinding? = null
    /**
     * Throws if read outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Kept so onDestroyView can cancel the endless loop; otherwise it would keep restarting
     * animatorRun after the view is gone.
     */
    private var pulseAnimator: ValueAnimator? = null

    companion object {
        const val KEY_IS_CLICK_SHARE = "KEY_IS_CLICK_SHARE"
        const val KEY_IS_SHOW_ENABLE_SHARE = "KEY_IS_SHOW_ENABLE_SHARE"
        /**
         * Set to true by both the share button and the close button.
         */
        const val KEY_IS_SHOW_ALREADY_SHARE = "KEY_IS_SHOW_ALREADY_SHARE"
        /**
         * Passed by DialogReward to openSettingActivity.
         */
        const val SHOW_THEME_DIALOG = "SHOW_THEME_DIALOG"

        fun newInstance(
        ): DialogCongratulation {
            return DialogCongratulation()
        }
    }

    /**
     * Registered as a field, so it is in place before the fragment starts, as
     * registerForActivityResult requires. The result is ignored: any outcome, even a cancel, shows
     * DialogReward and closes this dialog.
     */
    var shareLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->

            activity?.supportFragmentManager?.let { it.beginTransaction().add(DialogReward.newInstance(), "DialogReward").commitAllowingStateLoss() }
            dismissAllowingStateLoss()
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // onCreateView later replaces all window attributes, so it sets this style again.
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = DialogCongratulationBinding.inflate(inflater, container, false)
        val windowManager = WindowManager.LayoutParams()
        // A fresh LayoutParams replaces all window attributes, keeping only the dim flag at 80%
        // and the animation style.
        windowManager.windowAnimations = R.style.DialogAnimation
        windowManager.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        windowManager.dimAmount = 0.8f
        dialog?.window?.attributes = windowManager
        // Transparent window background, so only the inflated layout's own background shows.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onViewCreated; events posted after this no longer reach the
        // fragment.
        EventBus.getDefault().unregister(this)
        pulseAnimator?.cancel()
        pulseAnimator = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

        // Runs after the view exists: full width, height wrapping the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setClickListener()
        setAnimation()
        setGradientShader()
        // The receiver's count is formatted into the string resource.
        binding.textTop2.text = resources.getString(R.string.str_congratulation_des, CongratulationReceiver.instance.getReceiverData().count)
    }

    /**
     * One cycle of animatorRun scales the share button down from 1 to 0.9 over 300 ms, holds it
     * for about 1000 ms, then scales it back over 300 ms, about 1.6 s in all.
     */
    fun setAnimation() {
        val btnScaleDown = ObjectAnimator.ofFloat(binding.btnShare, View.SCALE_X, 1f, .9f).setDuration(300)
        val btnScaleDown2 = ObjectAnimator.ofFloat(binding.btnShare, View.SCALE_Y, 1f, .9f).setDuration(300)
        val btnScaleUp = ObjectAnimator.ofFloat(binding.btnShare, View.SCALE_X, .9f, 1.0f).setDuration(300)
        val btnScaleUp2 = ObjectAnimator.ofFloat(binding.btnShare, View.SCALE_Y, .9f, 1.0f).setDuration(300)

        val scaleAnimatorSet = AnimatorSet().apply {
            playTogether(btnScaleDown, btnScaleDown2)
        }
        val scaleAnimatorSet2 = AnimatorSet().apply {
            playTogether(btnScaleUp, btnScaleUp2)
        }

        // With a single value this animates alpha from its current value to 1. While alpha is
        // already 1 it changes nothing and only adds a pause: 500 ms delay plus 500 ms duration
        // gives 1000 ms between the two scale steps.
        val startDelay = ObjectAnimator.ofFloat(binding.btnShare, View.ALPHA, 1f).setDuration(500).apply {
            this.startDelay = 500
        }
        val animatorRun = AnimatorSet()
        animatorRun.playSequentially(scaleAnimatorSet, startDelay, scaleAnimatorSet2)
        // The update listener fires on every frame of this endless 0..1 animator and restarts
        // animatorRun as soon as it has finished, so the pulse repeats with no gap.
        ValueAnimator.ofInt(0, 1).also { pulseAnimator = it }.apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART

            addUpdateListener {

                if (!animatorRun.isStarted) animatorRun.start()
            }
        }.start()

        binding.lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Starts animatorRun 1500 ms after the Lottie animation begins; the delay runs on
                // IO and start() is switched back to the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(1500)
                    withContext(Dispatchers.Main) {
                        animatorRun.start()
                    }
                }
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }


    /**
     * Delivered on the main thread; leads to the same outcome as the shareLauncher callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareAppClick(event: ChooseAppEvent) {
        CLog.d("JDOE", "onShareAppClick = " + event.getChosenApp())
        activity?.supportFragmentManager?.let { it.beginTransaction().add(DialogReward.newInstance(), "DialogReward").commitAllowingStateLoss() }

        dismissAllowingStateLoss()
    }

    @SuppressLint
    fun setClickListener() {

        binding.btnShare.onThrottleClick {
            EventLogger.sendEventLog("click_congrats_dialog_share")
            // Set before the share attempt, so the flag stays true even if nothing is shared.
            SharedPreferenceManager.putBoolean(KEY_IS_SHOW_ALREADY_SHARE, true)
            val notificationManager = requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Removes the notification posted with id 100001.
            notificationManager.cancel(100001)

            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            // Takes the last dot-separated segment of the package name, e.g. "a.b.c" gives "c".
            val _packageName = it.context.packageName.split(".").lastOrNull() ?: return@onThrottleClick

            try {
                // If formatting fails, the error is only printed and the intent is sent with no
                // text.
                sendIntent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.str_congratulation_share, _packageName))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The chooser reports the picked app to AppChooserReceiver; without it, fall back to a plain launch
            try {
                // Android 12 and later require an explicit mutability flag; a mutable intent lets
                // the system add the chosen component to the broadcast.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }

                val intent = Intent(requireContext(), AppChooserReceiver::class.java)

                // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every
                // click.
                val pendingIntent = PendingIntent.getBroadcast(requireContext(), 0, intent, flags)

                startActivity(Intent.createChooser(sendIntent, null, pendingIntent.intentSender))
            } catch (e: Exception) {
                // Fallback path: the plain send intent's result comes back through shareLauncher.
                shareLauncher.launch(sendIntent)
            }
        }

        // Closing sets the same flag as sharing but shows no reward.
        binding.btnClose.onThrottleClick {
            EventLogger.sendEventLog("click_congrats_dialog_close")
            SharedPreferenceManager.putBoolean(KEY_IS_SHOW_ALREADY_SHARE, true)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Measures the title's current text once, so the gradient spans from (0, 0) to (text width,
     * text size). With null positions the three colors are spread evenly, and CLAMP holds the end
     * colors beyond that span. Text changed later is not re-measured.
     */
    fun setGradientShader() {
        val width = binding.textTitle.paint.measureText(binding.textTitle.text.toString())
        val color01 = 0xFFBB64FF.toInt()
        val color02 = 0xFF4FD2F6.toInt()
        val colorPrimary = 0xFF0FCEC0.toInt()

        val textShader: Shader = LinearGradient(
            0f, 0f, width, binding.textTitle.textSize, intArrayOf(color01, color02, colorPrimary), null, Shader.TileMode.CLAMP,
        )
        binding.textTitle.paint.shader = textShader
    }
}
