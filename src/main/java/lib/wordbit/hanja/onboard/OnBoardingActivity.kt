/*
 * Runs the first-launch onboarding. It builds a list of animated pages from localized strings,
 * shows them in a Compose pager, and when the pager's lambda runs it marks the tutorial as seen
 * and opens MainActivity in place of the task. A separate overlay path starts at requestOverlay,
 * which opens ExtraPermissionActivity; a RESULT_OK from it calls overlayCompleteAction. That
 * method opens the system overlay settings and polls in mainAccessJob for the grant. Navigation
 * then comes from whichever happens first: the poll seeing the permission, or the settings screen
 * returning a non-OK result. The two paths share mainAccessJob, and onDestroy cancels it.
 */
package lib.wordbit.hanja.onboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.Utils
import lib.wordbit.AppManager
import lib.wordbit.MainActivity
import lib.wordbit.R
import lib.wordbit.games.isEnglishPairApp
import lib.page.core.ExtraPermissionActivity

class OnBoardingActivity : ComponentActivity() {

    /**
     * Holds the permission-polling coroutine started by overlayCompleteAction. It is cancelled
     * when the settings screen returns a non-OK result and in onDestroy, so that a live poll
     * cannot start MainActivity later. It is null until the first overlay request and again after
     * destroy.
     */
    var mainAccessJob: Job? = null

    /**
     * Wraps the base context in a configuration that carries the locale from AppManager's
     * constants. Every getString call in makeOnboardingPage therefore resolves in that locale
     * rather than the device locale.
     */
    override fun attachBaseContext(newBase: Context) {
        val b = AppManager.instance
        val locale = b.constants.locale
        // Copies the incoming configuration and only replaces its locale, so density, orientation
        // and the other fields stay as the system set them.
        val config = Configuration(newBase?.resources?.configuration).apply {
            setLocale(locale)
        }
        val ctx = newBase.createConfigurationContext(config)
        super.attachBaseContext(ctx)
    }

    /**
     * Receives the result of ExtraPermissionActivity, which requestOverlay launches. Only
     * RESULT_OK moves on to the system overlay settings; any other result leaves the user on the
     * onboarding pages with nothing else done.
     */
    val extraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                Activity.RESULT_OK -> {

                    // On RESULT_OK it opens the system settings screen and starts the grant poll,
                    // so this launcher hands control over to overlayLauncher and mainAccessJob.
                    overlayCompleteAction()

                }
                else -> {

                }
            }
        }

    /**
     * Any result other than RESULT_OK stops the polling, is logged as a refusal when the
     * permission is still missing, and sends the user to MainActivity, ending onboarding.
     */
    val overlayLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                // Nothing runs here, because navigation after a grant is left to the polling job
                // in overlayCompleteAction.
                Activity.RESULT_OK -> {

                }
                else -> {
                    // Stops the poll first, so it cannot also launch MainActivity while this
                    // branch does the same.
                    mainAccessJob?.cancel()
                    // The poll may already have called finishAffinity after seeing the grant. This
                    // guard then keeps a second MainActivity from being started.
                    if (isFinishing) return@registerForActivityResult
                    // A non-OK result can still come back with the permission granted, so the
                    // refusal event is logged only when canDrawOverlays is really false.
                    if (!Settings.canDrawOverlays(this@OnBoardingActivity)) {
                        EventLogger.sendEventLog("onboarding_overlay_disallow")
                    }
                    // MainActivity is started without extra flags and only this activity is
                    // finished, unlike the pager and poll paths, which use CLEAR_TOP and
                    // finishAffinity.
                    val intent = Intent(this@OnBoardingActivity, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        }


    /**
     * Builds a styled description. A blank focus gives the whole origin in grey regular 20sp.
     * Otherwise the text is split at the first occurrence of focus: the part before it is regular
     * 16sp, focus itself is bold 16sp, then a space is inserted, then the rest is regular. For
     * example, origin "Learn daily words" with focus "daily" gives startIdx 6 and endIdx 11, so
     * "Learn ", bold "daily", " ", then " words". Every caller in this class passes an empty
     * focus, so the grey 20sp branch is the one used.
     */
    fun makeDescriptionAnnotatedStr(origin: String, focus: String): AnnotatedString {
        val b = AnnotatedString.Builder()
        // The indices are computed before the blank check but are only read in the else branch.
        val startIdx = origin.indexOf(focus)
        val endIdx = startIdx + focus.length

        if (focus.isBlank()) {
            b.withStyle(
                SpanStyle(
                    color = Color(0xFF555A64),
                    fontSize = 20.sp,
                    fontFamily = FontFamily(
                        Font(R.font.roboto_regular)
                    )
                )
            ) {
                append(origin)
            }
        } else {
            b.withStyle(
                SpanStyle(
                    color = Color(0xFF292B31),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(
                        Font(R.font.roboto_regular)
                    )
                )
            ) {
                append(origin.substring(0, startIdx))
            }
            b.withStyle(
                SpanStyle(
                    color = Color(0xFF292B31),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(
                        Font(R.font.roboto_bold)
                    )
                )
            ) {
                append(origin.substring(startIdx, endIdx))
            }
            // The space is appended outside any style block, so it takes the builder's default
            // style rather than the 16sp style.
            b.append(" ")
            b.withStyle(
                SpanStyle(
                    color = Color(0xFF292B31),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(
                        Font(R.font.roboto_regular)
                    )
                )
            ) {
                append(origin.substring(endIdx, origin.length))
            }
        }

        return b.toAnnotatedString()
    }

    /**
     * Builds the onboarding pages in display order, and the result depends on the mode. In simple
     * mode it returns up to two pages: the intro page with animation speed 1.0 and a 500 ms next
     * delay, then a page that uses the title_4/desc_4 strings with the onboard_2 animation and a
     * 500 ms delay. Otherwise it returns up to four pages: the intro at speed 0.8 with a 1500 ms
     * delay, the title_2 page with a 0 ms delay, the title_3 page with switching backgrounds, and
     * the title_4 page. A page is left out whenever its title string is blank in the current
     * locale, so the list can be shorter or empty.
     */
    fun makeOnboardingPage(): List<OnboardingPage> {
        val b = AppManager.instance
        val isSimpleMode = b.constants.isSimpleMode
        val onboardList = mutableListOf<OnboardingPage>()

        getString(R.string.txt_onboard_title_1_1).let { text ->
            if (text.isNotBlank()) {
                val title = buildAnnotatedString {
                    // When the condition holds, the title is split into three bold 28sp spans with
                    // the middle one in blue. Otherwise the whole text becomes one black bold 28sp
                    // span. The same title pattern is repeated for every page below.
                    val idx = text.indexOf("")
                    if ("".isNotBlank() && idx != -1 && idx < text.length) {
                        withStyle(
                            SpanStyle(
                                color = Color(0xFF000000),
                                fontSize = 28.sp,
                                fontFamily = FontFamily(Font(R.font.roboto_bold))
                            )
                        ) {
                            append(text.substring(0, idx))
                        }

                        withStyle(
                            SpanStyle(
                                color = Color(0xFF2544FF),
                                fontSize = 28.sp,
                                fontFamily = FontFamily(Font(R.font.roboto_bold))
                            )
                        ) {
                            append(text.substring(idx, idx))
                        }

                        withStyle(
                            SpanStyle(
                                color = Color(0xFF000000),
                                fontSize = 28.sp,
                                fontFamily = FontFamily(Font(R.font.roboto_bold))
                            )
                        ) {
                            append(text.substring(idx, text.length))
                        }
                    } else {
                        withStyle(
                            SpanStyle(
                                color = Color(0xFF000000),
                                fontSize = 28.sp,
                                fontFamily = FontFamily(Font(R.font.roboto_bold))
                            )
                        ) {
                            append(text)
                        }
                    }
                }

                // Each page carries a list of descriptions, and here every page gets exactly one,
                // built with an empty focus, so it renders as grey 20sp text.
                val descriptions = mutableListOf<AnnotatedString>()
                descriptions.add(
                    makeDescriptionAnnotatedStr(
                        origin = getString(R.string.txt_onboard_desc_1_1_1),
                        focus = ""
                    )
                )

                // Simple mode plays the first animation at normal speed and shortens its next
                // delay from 1500 ms to 500 ms.
                val defSpeed = if (isSimpleMode) 1.0f else 0.8f
                val onboard1 = OnboardingPage(
                    title = title,
                    descriptions = descriptions,
                    false,
                    lottieInfo = OnBoardLottieInfo(
                        lottieRes = R.raw.onboard_1,
                        lottieSpeed = defSpeed,
                        lottieBgColor = Color(0xFF00AEFF),
                        lottieNextDelay = if (isSimpleMode) 500L else 1500L
                    )
                )
                onboardList.add(onboard1)
            }
        }

        // In simple mode the second slot shows the title_4 and desc_4 strings, but it keeps the
        // onboard_2 animation and its blue background.
        getString(if (isSimpleMode) R.string.txt_onboard_title_4_1 else R.string.txt_onboard_title_2_1).let { text ->
            if (text.isNotBlank()) {
                val title = buildAnnotatedString {
                    val idx = text.indexOf("")
                    if ("".isNotBlank() && idx != -1 && idx < text.length) {
                        withStyle(
                            SpanStyle(
                                color = Color(0xFF000000),
                                fontSize = 28.sp,
                                fontFamily = FontFamily(Font(R.font.roboto_bold))
                            )
                        ) {
                            append(text.substring(0, idx))
                        }

                        withStyle(
                            SpanStyle(
                                color = Color(0xFF2544FF),
                                fontSize = 28.sp,
                                fontFamily = FontFamily(Font(R.font.roboto_bold))
                            )
                        ) {
                            append(text.substring(idx, idx))
                        }

                        withStyle(
                            SpanStyle(
                                color = Color(0xFF000000),
                                fontSize = 28.sp,
                                fontFamily = FontFamily(Font(R.font.roboto_bold))
                            )
                        ) {
                            append(text.substring(idx, text.length))
                        }
                    } else {
                        withStyle(
                            SpanStyle(
                                color = Color(0xFF000000),
                                fontSize = 28.sp,
                                fontFamily = FontFamily(Font(R.font.roboto_bold))
                            )
                        ) {
                            append(text)
                        }
                    }
                }

                val descriptions = mutableListOf<AnnotatedString>()
                descriptions.add(
                    makeDescriptionAnnotatedStr(
                        origin = getString(
                            if (isSimpleMode) R.string.txt_onboard_desc_4_1_1 else R.string.txt_onboard_desc_2_1_1
                        ),
                        focus = ""
                    )
                )
                // No lottieSpeed is passed here, so this page uses whatever default
                // OnBoardLottieInfo declares.
                val onboard2 = OnboardingPage(
                    title = title,
                    descriptions = descriptions,
                    false,
                    lottieInfo = OnBoardLottieInfo(
                        lottieRes = R.raw.onboard_2,
                        lottieBgColor = Color(0xFF007BFF),
                        lottieNextDelay = if (isSimpleMode) 500L else
                            0L
                    )
                )

                onboardList.add(onboard2)
            }
        }

        // The third and fourth pages exist only outside simple mode.
        if (!isSimpleMode) {
            // These are animation progress fractions at which the page-3 background changes, one
            // for each of the four backgrounds listed below. Starting at 0 means the first
            // background applies from the beginning of the animation.
            val clickPos = mutableListOf<Float>().apply {
                add(0f)
                add(0.18f)
                add(0.50f)
                add(0.78f)
            }

            getString(R.string.txt_onboard_title_3_1).let { text ->
                if (text.isNotBlank()) {
                    val title = buildAnnotatedString {
                        val idx = text.indexOf("")
                        if ("".isNotBlank() && idx != -1 && idx < text.length) {
                            withStyle(
                                SpanStyle(
                                    color = Color(0xFF000000),
                                    fontSize = 28.sp,
                                    fontFamily = FontFamily(Font(R.font.roboto_bold))
                                )
                            ) {
                                append(text.substring(0, idx))
                            }

                            withStyle(
                                SpanStyle(
                                    color = Color(0xFF2544FF),
                                    fontSize = 28.sp,
                                    fontFamily = FontFamily(Font(R.font.roboto_bold))
                                )
                            ) {
                                append(text.substring(idx, idx))
                            }

                            withStyle(
                                SpanStyle(
                                    color = Color(0xFF000000),
                                    fontSize = 28.sp,
                                    fontFamily = FontFamily(Font(R.font.roboto_bold))
                                )
                            ) {
                                append(text.substring(idx, text.length))
                            }
                        } else {
                            withStyle(
                                SpanStyle(
                                    color = Color(0xFF000000),
                                    fontSize = 28.sp,
                                    fontFamily = FontFamily(Font(R.font.roboto_bold))
                                )
                            ) {
                                append(text)
                            }
                        }
                    }

                    val descriptions = mutableListOf<AnnotatedString>()
                    descriptions.add(
                        makeDescriptionAnnotatedStr(
                            origin = getString(R.string.txt_onboard_desc_3_1_1),
                            focus = ""
                        )
                    )
                    val onboard3 = OnboardingPage(
                        title = title,
                        descriptions = descriptions,
                        false,
                        lottieInfo = OnBoardLottieInfo(
                            lottieRes = R.raw.onboard_3,
                            lottieBgResList = if (isEnglishPairApp(b.constants.appName)) {
                                listOf(
                                    OnBoardLottieBgRes(
                                        lottieBgRes = R.drawable.bg_onboard_3_1
                                    ),
                                    OnBoardLottieBgRes(
                                        lottieBgRes = R.drawable.bg_onboard_3_2
                                    ),
                                    OnBoardLottieBgRes(
                                        lottieBgColor = Color(0xFF312F4D)
                                    ),
                                    OnBoardLottieBgRes(
                                        lottieBgColor = Color(0xFF222A34)
                                    )
                                )
                            } else {
                                listOf(
                                    OnBoardLottieBgRes(
                                        lottieBgColor = Color(0xFF222A34)
                                    )
                                )
                            },
                            lottieBgSwitchProgressPoints = if (isEnglishPairApp(b.constants.appName)) {
                                clickPos
                            } else {
                                null
                            },
                            lottieNextDelay = 1500L
                        )
                    )
                    onboardList.add(onboard3)
                }
            }

            // Outside simple mode the title_4 strings show up here as page four. In simple mode
            // they already filled the second slot.
            getString(R.string.txt_onboard_title_4_1).let { text ->
                if (text.isNotBlank()) {
                    val title = buildAnnotatedString {
                        val idx = text.indexOf("")
                        if ("".isNotBlank() && idx != -1 && idx < text.length) {
                            withStyle(
                                SpanStyle(
                                    color = Color(0xFF000000),
                                    fontSize = 28.sp,
                                    fontFamily = FontFamily(Font(R.font.roboto_bold))
                                )
                            ) {
                                append(text.substring(0, idx))
                            }

                            withStyle(
                                SpanStyle(
                                    color = Color(0xFF2544FF),
                                    fontSize = 28.sp,
                                    fontFamily = FontFamily(Font(R.font.roboto_bold))
                                )
                            ) {
                                append(text.substring(idx, idx))
                            }

                            withStyle(
                                SpanStyle(
                                    color = Color(0xFF000000),
                                    fontSize = 28.sp,
                                    fontFamily = FontFamily(Font(R.font.roboto_bold))
                                )
                            ) {
                                append(text.substring(idx, text.length))
                            }
                        } else {
                            withStyle(
                                SpanStyle(
                                    color = Color(0xFF000000),
                                    fontSize = 28.sp,
                                    fontFamily = FontFamily(Font(R.font.roboto_bold))
                                )
                            ) {
                                append(text)
                            }
                        }
                    }

                    val descriptions = mutableListOf<AnnotatedString>()
                    descriptions.add(
                        makeDescriptionAnnotatedStr(
                            origin = getString(R.string.txt_onboard_desc_4_1_1),
                            focus = ""
                        )
                    )

                    val onboard4 = OnboardingPage(
                        title = title,
                        descriptions = descriptions,
                        false,
                        lottieInfo = OnBoardLottieInfo(
                            lottieRes = R.raw.onboard_4,
                            lottieBgColor = Color(0xFF007BFF),
                            lottieNextDelay = 1500L
                        )
                    )
                    onboardList.add(
                        onboard4
                    )
                }
            }
        }



        // Returns the pages in the order they were added, which is the order the pager shows them.
        return onboardList
    }

    /**
     * The content is a pager over the pages built from the locale-wrapped context. The trailing
     * lambda is the only exit from the normal flow that records the tutorial as seen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OnboardingPager(pages = makeOnboardingPage()) {

                // Marks the tutorial as seen before leaving, so the saved flag is set even though
                // this activity is about to be finished.
                Utils.setSawTutorial()
                val intent = Intent(this@OnBoardingActivity, MainActivity::class.java)
                // CLEAR_TOP reuses an existing MainActivity in the task and removes whatever sits
                // above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                // finishAffinity closes this activity and every activity below it in the task with
                // the same affinity. As a result, back navigation from MainActivity does not
                // return to onboarding.
                finishAffinity()

            }
        }
    }


    /**
     * Cancelling here stops the one-second poll from outliving the activity and calling
     * startActivity on a destroyed context.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainAccessJob?.cancel()
        mainAccessJob = null
    }

    /**
     * Sends the user to the system overlay settings for this package, records the tutorial as seen
     * at once, and starts a background poll. If the poll sees the grant, it logs the allow event
     * and replaces the task with MainActivity. If launching the settings intent throws, the catch
     * block goes straight to MainActivity instead.
     */
    fun overlayCompleteAction() {
        try {
            val overlayIntent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$packageName")
            )
            // The result of this launch arrives in overlayLauncher, which handles the case where
            // the user backs out without granting.
            overlayLauncher.launch(overlayIntent)

            // The flag is set before the user answers, so onboarding counts as seen whichever way
            // the settings screen ends.
            Utils.setSawTutorial()

            // Poll up to 20 seconds for the overlay permission to be granted
            mainAccessJob = lifecycleScope.launch(Dispatchers.IO) {
                var count = 0
                // The check comes before each sleep. If the grant arrives at about 3.2 s, the
                // checks at 0, 1, 2 and 3 s fail and the check at 4 s ends the loop with count 4.
                // With no grant, the loop stops once count reaches 20.
                while (isActive && !Settings.canDrawOverlays(this@OnBoardingActivity) && count < 20) {
                    CLog.d("Loop Loop")
                    delay(1000)
                    count++
                }
                // The permission is checked again after the loop, because the loop can also end on
                // the count limit or on cancellation. Running out of tries does nothing here and
                // leaves navigation to overlayLauncher.
                if (Settings.canDrawOverlays(this@OnBoardingActivity)) {

                    EventLogger.sendEventLog("onboarding_overlay_allow")

                    // Starting the activity and finishing the task are moved to the main thread,
                    // while the polling itself stays on the IO dispatcher.
                    withContext(Dispatchers.Main) {
                        startActivity(
                            Intent(
                                this@OnBoardingActivity,
                                MainActivity::class.java
                            ).apply {
                                // The flags clear any MainActivity stack above the target so that
                                // the app reopens cleanly.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }
                        )
                        // Finishing the whole affinity also removes this onboarding activity.
                        // overlayLauncher's isFinishing guard relies on this when the settings
                        // result arrives afterwards.
                        finishAffinity()
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from building or launching the settings intent ends up here. The user
            // is still marked as having seen the tutorial and is taken to MainActivity, so
            // onboarding is not left stuck.
            e.printStackTrace()
            Utils.setSawTutorial()
            startActivity(Intent(this@OnBoardingActivity, MainActivity::class.java))
            finish()
        }
    }


    /**
     * This is the entry point of the overlay flow. It opens ExtraPermissionActivity with type
     * "permission_overlay", and its result goes to extraLauncher, which continues to
     * overlayCompleteAction only on RESULT_OK.
     */
    fun requestOverlay() {
        extraLauncher.launch(
            Intent(
                this,
                ExtraPermissionActivity::class.java
            ).putExtra("type", "permission_overlay")
        )
    }
}
