/*
 * Gathers Android helpers in one object. They cover version-dependent lookups of package info and
 * Serializable intent extras, and a coroutine launcher tied to the STARTED lifecycle state. They
 * also include a shake animation for an image view, limited to ten runs. The block at the top
 * exposes the same helpers as plain functions, each forwarding to an extension defined below. The
 * shake helper keeps its state in shared preferences: a guide-done flag and a run counter that
 * persists across calls.
 */
package lib.wordbit.utils

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lib.page.core.SharedPreferenceManager
import lib.wordbit.R
import lib.wordbit.userdelivery.MyMemoDeliverySettingActivity

object Extensions {
    // The call forms the callers use: as plain functions of this object, and the shorter names.
    @JvmField val instance = this
    /**
     * The plain form and the extension form compile to the same JVM signature, because the
     * receiver becomes the first parameter. JvmName gives the plain form a distinct name so the
     * two don't clash.
     */
    @JvmName("getPackageInfoCompatOf")
    fun getPackageInfoCompat(pm: PackageManager, packageName: String, flags: Int): PackageInfo = pm.getPackageInfoCompat(packageName, flags)
    @JvmName("getSerializableExtraCompatOf")
    fun <T : Serializable?> getSerializableExtraCompat(intent: Intent, key: String, clazz: Class<T>): T? = intent.getSerializableExtraCompat(key, clazz)
    fun LifecycleOwner.launchRepeatOnStarted(block: suspend CoroutineScope.() -> Unit): Job = repeatOnStarted(block)
    @JvmName("launchRepeatOnStartedOf")
    fun launchRepeatOnStarted(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job = owner.repeatOnStarted(block)
    fun shake(view: ImageView) = view.playShakeAnimation()

    /**
     * Plays only while the guide flag is false and the stored counter is below 10, and each run
     * stores the counter plus one. With the counter at 9, the animation plays and 10 is stored, so
     * every later call skips. The icon is tinted with the highlight colour for the length of the
     * animation and cleared when it ends.
     */
    @JvmStatic
    fun ImageView.playShakeAnimation() {
        if (!SharedPreferenceManager.getBoolean(
                MyMemoDeliverySettingActivity.keyMyMemoMainGuideDone,
                false
            )
        ) {
            var shakeAniCount = SharedPreferenceManager.getInt(
                MyMemoDeliverySettingActivity.myDeliveryAniCountKey, 0)
            if (shakeAniCount < 10) {
                val animShake =
                    AnimationUtils.loadAnimation(context, R.anim.ani_expand_shake)

                startAnimation(animShake)
                animShake.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        this@playShakeAnimation.setColorFilter(this@playShakeAnimation.context.getColor(R.color.color_memo_highlight))
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        this@playShakeAnimation.setColorFilter(null)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })

                SharedPreferenceManager.putInt2(
                    MyMemoDeliverySettingActivity.myDeliveryAniCountKey, ++shakeAniCount)
            }
        }
    }

    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo {
        // From API 33 (TIRAMISU) the flags go through PackageInfoFlags, and older versions use the
        // deprecated int overload. An unknown package name makes getPackageInfo throw
        // NameNotFoundException.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))!!
        } else {
            @Suppress("DEPRECATION")
            getPackageInfo(packageName, flags)!!
        }
    }

    fun <T : Serializable?> Intent.getSerializableExtraCompat(
        key: String,
        clazz: Class<T>
    ): T? {
        // From API 33 the typed overload checks the class. Older versions fall back to an
        // unchecked cast of the untyped extra, and a missing key yields null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra(key, clazz)
        } else {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            getSerializableExtra(key) as T?
        }
    }


    /**
     * Inside lifecycleScope, repeatOnLifecycle starts block each time the owner reaches STARTED
     * and cancels it when the owner drops below. Cancelling the returned Job stops the whole
     * cycle, and destroying the owner ends it too.
     */
    fun LifecycleOwner.repeatOnStarted(block: suspend CoroutineScope.() -> Unit) : Job {
        return lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED, block)
        }
    }
}
