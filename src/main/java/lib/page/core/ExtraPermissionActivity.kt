/*
 * Shows an overlay-permission guide screen whose look depends on the running app's package name.
 * onCreate logs an event and then takes one of two paths. The JOYMEMORY type gets the newer layout
 * from showNewOverlayGuide. Every other type gets the classic guide: launcher icon, a tinted
 * comment bubble and a themed close button. getAppType checks packageName substrings in a fixed
 * order and is called again at each styling step, so all steps agree on one type. Tapping the root
 * or the close button finishes the activity.
 */
package lib.page.core

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.databinding.ActivityExtraPermissionBinding
import lib.page.core.permissions.CommonPermissionBottomSheetDialog.AppType
import lib.page.core.util.EventLogger
import lib.page.core.util.UiUtil
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.page.core.util.ViewExtensions.onThrottleScaleAnimClick

class ExtraPermissionActivity : BaseActivity2() {

    lateinit var binding: ActivityExtraPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_extra_permission)

        // Stretches the window to full screen after the content view is set, so the guide covers
        // the whole display.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        try {
            EventLogger.sendEventLog("show_overlay_extra_permission")

            // Returning here leaves onCreate entirely, so for JOYMEMORY the close listeners, the
            // button theming and the back-press callback below are never registered;
            // showNewOverlayGuide attaches its own click handlers instead.
            if (getAppType() == AppType.JOYMEMORY) {
                showNewOverlayGuide()
                return
            }

            binding.fieldOverlayGuide.visibility = View.VISIBLE

            // The tmtm and hobbybit branches load the same mipmap icon; every other package gets
            // the drawable launcher icon.
            if (packageName.contains("tmtm")) {
                binding.imgAppIcon.setImageResource(R.mipmap.ic_launcher)
            } else {
                if (packageName.contains("hobbybit")) {
                    binding.imgAppIcon.setImageResource(R.mipmap.ic_launcher)
                } else {
                    binding.imgAppIcon.setImageResource(R.drawable.ic_launcher)
                }
            }

            binding.root.onThrottleClick { finish() }

            binding.imgPermission.visibility = View.GONE
            binding.imgClose.visibility = View.GONE
            binding.txtTitle.visibility = View.GONE

            binding.textGuideComment.visibility = View.VISIBLE

            // Colors use the #AARRGGBB form, so the E6 prefix gives an alpha of 230 out of 255, a
            // roughly 90% opaque bubble.
            val commentBg = when (getAppType()) {
                AppType.FEELBIT,
                AppType.BIBLE -> Color.parseColor("#E67658f0")

                AppType.WELLBIT -> Color.parseColor("#E627cbd7")
                AppType.WEATHER -> Color.parseColor("#E67d00fe")
                // NONE also strips the bubble's compound drawables; it yields null like the
                // unlisted types, so the layout's default background stays.
                AppType.NONE -> {
                    binding.textGuideComment.setCompoundDrawables(null, null, null, null)
                    null
                }

                else -> null
            }

            commentBg?.let {
                val bg = ContextCompat.getDrawable(this, R.drawable.bg_overlay_guide_comment)
                // The tint is applied only when the resource inflates as a GradientDrawable;
                // otherwise the bubble keeps its layout background.
                if (bg is GradientDrawable) {
                    bg.setColor(commentBg)
                    binding.textGuideComment.background = bg
                }
            }

        } catch (e: Exception) {
            // Failures are only printed, so setup carries on and the close listeners below are
            // still attached.
            e.printStackTrace()
        }

        binding.imgClose.onThrottleClick { finish() }
        binding.btnPermissionClose.onThrottleScaleAnimClick { finish() }

        try {
            // The WEATHER branch has side effects before yielding its drawable: a dark top-rounded
            // panel, dark button text and a hidden comment bubble. Types with no case here, such
            // as MYSTERY, READ and NONE, keep the button's layout background.
            val closeBtnBg = when (getAppType()) {
                AppType.WEATHER -> {
                    val bg = ContextCompat.getDrawable(this, R.drawable.round_top_dark)
                    binding.fieldOverlayGuide.background = bg

                    binding.btnPermissionClose.setTextColor(Color.parseColor("#1a1a20"))
                    binding.textGuideComment.visibility = View.GONE
                    R.drawable.bg_permission_btn_theme_weather
                }

                AppType.BIBLE -> R.drawable.bg_permission_btn_theme_bible
                AppType.WORDBIT -> R.drawable.bg_permission_btn_theme_wordbit
                AppType.WELLBIT -> R.drawable.bg_permission_btn_theme_wellbit
                AppType.TMTM -> R.drawable.bg_permission_btn_theme_tmtm
                AppType.JOYMEMORY -> R.drawable.bg_permission_btn_theme_hanja
                AppType.FEELBIT -> R.drawable.bg_permission_btn_theme_yessi
                AppType.DAYWORD -> R.drawable.bg_permission_btn_theme_dayword
                else -> null
            }

            closeBtnBg?.let {
                binding.btnPermissionClose.setBackgroundResource(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        intent.getBooleanExtra("force", false)
        // Back navigation is ignored while the "force" extra is set
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When force is false, the callback disables itself before re-dispatching;
                // otherwise the dispatcher would call this same callback again instead of the
                // default handler that closes the activity.
                if (!intent.getBooleanExtra("force", false)) {
                    this.isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Builds the JOYMEMORY layout. It hides the top field and shows the new overlay field, then
     * styles the comment bubble with a gradient, a safe icon and pixel padding from
     * UiUtil.getPixel. It also colors part of the title and themes the close button.
     */
    private fun showNewOverlayGuide() {
        binding.fieldOverlayGuide.visibility = View.VISIBLE
        binding.fieldOverlayTop.visibility = View.GONE
        binding.fieldNewOverlay.visibility = View.VISIBLE
        // This sets the icon at once; the Glide request below replaces it with a rounded-corner
        // copy when loading finishes.
        binding.imgOverlayAppIcon.setImageResource(R.drawable.ic_launcher)

        binding.root.onThrottleClick { finish() }

        binding.imgPermission.visibility = View.GONE
        binding.imgClose.visibility = View.GONE
        binding.txtTitle.visibility = View.GONE

        binding.textGuideComment.visibility = View.VISIBLE
        with(binding.textGuideComment) {
            setBackgroundResource(R.drawable.bg_overlay_guide_gradient_comment)
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_safe, 0,0,0)
            setText(R.string.txt_overlay_new_guide_safe)
            setPadding(
                UiUtil.getPixel(18),
                UiUtil.getPixel(11),
                UiUtil.getPixel(22),
                UiUtil.getPixel(11))
            textSize = 18f
        }

        binding.btnPermissionClose.setBackgroundResource(R.drawable.bg_permission_btn_theme_hanja)
        binding.btnPermissionClose.setText(R.string.txt_overlay_new_guide_close)

        val title = getString(R.string.txt_overlay_new_guide_top)
        val titleSpan = getString(R.string.txt_overlay_new_guide_top_span)
        val spannable = SpannableString(title)
        // If the span text is missing from the title, indexOf returns -1 and the title stays
        // uncolored. For example, a title of "Tap Allow now" with span "Allow" gives start 4 and
        // end 9.
        val spanStart = title.indexOf(titleSpan)
        if (spanStart >= 0) {
            val spanEnd = spanStart + titleSpan.length
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#1343bf")),
                spanStart,
                spanEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Converts 6 dp to pixels; at density 3.0 this gives 18 px, and toInt truncates any
        // fraction.
        val radiusPx = (6 * resources.displayMetrics.density).toInt()
        Glide.with(this)
            .load(R.drawable.ic_launcher)
            .transform(CenterCrop(), RoundedCorners(radiusPx))
            .into(binding.imgOverlayAppIcon)
        binding.imgArrowClose.visibility = View.VISIBLE
        binding.txtOverlayTitle.text = spannable

        binding.imgClose.onThrottleClick { finish() }
        binding.btnPermissionClose.onThrottleScaleAnimClick { finish() }
    }

    /**
     * Checks run top to bottom and the first match wins. A package containing both "read" and
     * "wordbit" maps to READ because "read" is tested first. A null packageName makes every
     * comparison false and returns NONE.
     */
    fun getAppType(): AppType {
        if (packageName?.contains("mystery") == true) {
            return AppType.MYSTERY
        } else if (packageName?.contains("read") == true) {
            return AppType.READ
        } else if (packageName?.contains("wordbit") == true) {
            return AppType.WORDBIT
        } else if (packageName?.contains("dydbook") == true
            || packageName?.contains("bitbible") == true
            || packageName?.contains("quickquran") == true
            || packageName?.contains("quicktanakh") == true) {
                return AppType.BIBLE
        } else if (packageName?.contains("feelbit") == true) {
            return AppType.FEELBIT
        } else if (packageName?.contains("wellbit") == true) {
            return AppType.WELLBIT
        } else if (packageName?.contains("weather") == true) {
            return AppType.WEATHER
        } else if (packageName?.contains("tmtm") == true
            || packageName?.contains("tesbit") == true
            || packageName?.contains("examebit") == true) {
            return AppType.TMTM
        } else if (packageName?.contains("joymemory") == true) {
            return AppType.JOYMEMORY
        } else if (packageName?.contains("dayword") == true) {
            return AppType.DAYWORD
        }
        return AppType.NONE
    }
}
