/*
 * Drives the content area of a LearningFragment. attachFragment stores the fragment and its view
 * bindings, wires throttled click handlers, then initViews applies the theme, the ad icon, the
 * game hint and the result launcher. A floating menu of four memo categories opens and closes
 * through toggleFabMenu and collapseFab, which share the isFabExpanded flag. Each category opens
 * either a list screen or an edit screen, and edit results come back through
 * activityResultLauncher. bindItem shows the container for the current item's type and its
 * bookmark state, while remote config fills the fields that decide whether the ad icon and its
 * notice appear.
 */
package lib.wordbit.learning

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ScrollView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserContent
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.page.core.weather.WeatherActivity
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit._deprecate.CommonData
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.Item3.TYPE
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.databinding.FragmentLearningBinding
import lib.wordbit.databinding.LayoutLearningCoordinatorFrameBinding
import lib.wordbit.delivery.matching.DogTouchBtnEvent
import lib.wordbit.delivery.matching.MatchingGameActivity
import lib.wordbit.events.PreviewMatchEvent
import lib.wordbit.games.ChooseGameActivity
import lib.wordbit.hanja.HanjaSetting
import lib.wordbit.report.PreferenceUtils
import lib.wordbit.popup.DialogGoogleBackupRemind
import lib.wordbit.userdelivery.MemoDeliveryActivity
import lib.wordbit.userdelivery.MyMemoDeliverySettingActivity
import lib.wordbit.userdelivery.UserEditActivity
import lib.wordbit.utils.Extensions
import lib.wordbit.utils.FirebaseIconConfig
import lib.wordbit.utils.UiUtil
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Open so subclasses can override bindClickListeners, attachFragment, showCover and applyTheme.
 * The lateinit fragment and bindings are set in attachFragment, and activityResultLauncher is set
 * in the initViews call it makes, so every other method must run after attachFragment.
 */
open class Container {

    /**
     * Whole fragment binding. binding.containerLearningContent is the same object that
     * attachFragment stores in contentBinding, so both reach the same root view.
     */
    lateinit var binding: FragmentLearningBinding
    lateinit var contentBinding: LayoutLearningCoordinatorFrameBinding

    /**
     * Set by attachFragment through a cast, so attaching a Fragment that is not a LearningFragment
     * throws ClassCastException. A few methods check isInitialized before using it; the rest read
     * it directly.
     */
    lateinit var mFragment: LearningFragment


    /**
     * Holds the Firebase Remote Config instance after fetchRemoteConfig runs; null until then.
     */
    private var remoteConfig: FirebaseRemoteConfig? = null
    /**
     * Copied from the parsed icon config. When it is false, the ad refresh hides both the icon
     * button and its notice.
     */
    private var showIcon = false
    /**
     * Remote value written into the PreferenceUtils want-day settings on each refresh while the
     * icon is on.
     */
    private var txtWantDay = 0
    /**
     * Cap used in the daily reset: when the stored ad count is below it and the day has changed,
     * the count is reset to this value.
     */
    private var txtMaxCount = 0
    /**
     * Shared by toggleFabMenu and collapseFab; true while the four category fields are open.
     */
    private var isFabExpanded = false

    /**
     * Created by registerResultLauncher at the end of initViews. openUserEditActivity uses it, so
     * the edit screens can only be opened after that point.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Icon image URL, link and notice text from remote config; each stays empty until a config is
     * parsed.
     */
    var iconImgUrl: String = ""
    var iconUrl: String = ""
    var iconText: String = ""

    /**
     * Flips the floating menu. Opening sets a 10 dp start margin, switches to the themed
     * background and the close icon, and plays the rotate and slide-in animations. Closing resets
     * the margin, background and icon, plays the slide-out and rotates the category icons back.
     * The memo guide is marked done on every tap, whether the menu opens or closes.
     */
    fun toggleFabMenu(view: View) {
        SharedPreferenceManager.putBoolean(MyMemoDeliverySettingActivity.keyMyMemoMainGuideDone, true)

        // The fields must be visible for either animation to draw. On the closing path they become
        // GONE again only when the slide-out ends.
        contentBinding.fieldMylist.visibility = View.VISIBLE
        contentBinding.fieldWish.visibility = View.VISIBLE
        contentBinding.fieldTodo.visibility = View.VISIBLE
        contentBinding.fieldNote.visibility = View.VISIBLE
        val fabOpen =
            AnimationUtils.loadAnimation(mFragment.context, R.anim.from_bottom_ani)
        val fabClose =
            AnimationUtils.loadAnimation(mFragment.context, R.anim.to_bottom_ani)
        val fabRotate =
            AnimationUtils.loadAnimation(mFragment.context, R.anim.ani_floating_mother)
        val params =
            contentBinding.fieldFabMother.layoutParams as ConstraintLayout.LayoutParams
        // Hides the fields once the slide-out finishes, so closed fields don't stay tappable.
        fabClose.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(anim: Animation) {}
            override fun onAnimationEnd(anim: Animation) {
                contentBinding.fieldTodo.visibility =
                    View.GONE
                contentBinding.fieldMylist.visibility =
                    View.GONE
                contentBinding.fieldWish.visibility =
                    View.GONE
                contentBinding.fieldNote.visibility =
                    View.GONE
            }

            override fun onAnimationRepeat(anim: Animation) {}
        })
        // Closing branch; it performs the same steps as collapseFab.
        if (isFabExpanded) {
            params.marginStart = UiUtil.dpToPx(0)
            contentBinding.fieldFabMother.setBackgroundResource(
                ThemeManager.getMemoFloatingBtnBg()
            )
            contentBinding.btnFabMother.setImageResource(R.drawable.icon_memo_delivery)
            contentBinding.fieldMylist.startAnimation(fabClose)
            contentBinding.fieldWish.startAnimation(fabClose)
            contentBinding.fieldTodo.startAnimation(fabClose)
            contentBinding.fieldNote.startAnimation(fabClose)
            // Rotates each category icon from 180 back to 0 degrees. The opening branch leaves
            // these icons unrotated.
            ObjectAnimator.ofFloat(contentBinding.imgMylist, View.ROTATION, 180f, 0f).start()
            ObjectAnimator.ofFloat(contentBinding.imgWish, View.ROTATION, 180f, 0f).start()
            ObjectAnimator.ofFloat(contentBinding.imgTodo, View.ROTATION, 180f, 0f).start()
            ObjectAnimator.ofFloat(contentBinding.imgNote, View.ROTATION, 180f, 0f).start()
        } else {
            params.marginStart = UiUtil.dpToPx(10)
            contentBinding.fieldFabMother.setBackgroundResource(R.drawable.bg_floating_theme)
            contentBinding.btnFabMother.setImageResource(R.drawable.ic_memo_close)
            contentBinding.btnFabMother.startAnimation(fabRotate)
            contentBinding.fieldMylist.startAnimation(fabOpen)
            contentBinding.fieldWish.startAnimation(fabOpen)
            contentBinding.fieldTodo.startAnimation(fabOpen)
            contentBinding.fieldNote.startAnimation(fabOpen)
        }
        // Reassigning the layout params is what applies the margin change to the view.
        contentBinding.fieldFabMother.layoutParams = params
        // Flipped last so that the branch above reads the state from before this tap.
        isFabExpanded = !isFabExpanded
    }

    /**
     * Each category field opens its list screen, and each add button opens its edit screen, with
     * the category name as the "type" extra. The handlers below differ only in that name.
     */
    fun onMylistClick(view: View) {
        openMemoDeliveryActivity(view.context, "goal")
        // The open method has already collapsed the menu, so this second call finds isFabExpanded
        // false and does nothing.
        collapseFab()
    }

    /**
     * Only logs and posts PreviewMatchEvent on the default EventBus. Whatever subscribes to that
     * event decides what happens next.
     */
    fun onMatchPreviewClick(view: View) {
        EventLogger.sendEventLog("prev_match_from_user")
        EventBus.getDefault().post(PreviewMatchEvent(true))
    }

    /**
     * Passes a fixed dark background colour and the current theme's button, highlight and checkbox
     * resources as extras. The ChooseGameActivity class is passed by name as a string.
     */
    fun onWeatherClick(view: View) {
        val intent = Intent(view.context, WeatherActivity::class.java)
        intent.putExtra("bg_color", Color.parseColor("#1d2125"))
        intent.putExtra("btn_bg_res", ThemeManager.getDefaultButtonRoundColorRes())
        intent.putExtra("theme_color", ThemeManager.getModelHighlightColor())
        intent.putExtra("checkbox_res", ThemeManager.getCheckboxThemeRes())
        intent.putExtra("chooseGameClass", ChooseGameActivity::class.java.name)
        view.context.startActivity(intent)
    }

    fun onFavoriteClick(view: View) {
        favoriteCurrentItem()
    }

    /**
     * Refreshes the stored ad state first. If the field is still empty, it falls back to the URL
     * that fetchRemoteConfig saved in PreferenceUtils, and it opens the link only when one is
     * known.
     */
    fun onCoupangClick(view: View) {
        PreferenceUtils.refreshAdCoupang()

        if (this.iconUrl == "") {
            this.iconUrl = PreferenceUtils.getIconUrl()
        }

        if (iconUrl != "") {
            AppManager.openUrl(iconUrl)
        }
    }

    /**
     * Unlike the icon button, this handler has no fallback to the saved URL, so nothing opens
     * while iconUrl is empty.
     */
    fun onCoupangNotiClick(view: View) {
        PreferenceUtils.refreshAdCoupang()

        if (iconUrl != "") {
            AppManager.openUrl(iconUrl)
        }
    }

    fun ignoreClick(view: View) {
        // Consumes clicks so they don't reach the views under the cover
    }

    /**
     * Reads CommonData.isSupported() as the current state and stores its inverse through
     * setSimpleActionbarShown. The same value goes to the fragment, so each tap flips the simple
     * action bar.
     */
    fun onSimpleActionbarClick(view: View) {
        val isSupported = !CommonData.isSupported()
        setSimpleActionbarShown(isSupported)
        mFragment.showSimpleActionBar(isSupported)
    }

    fun onMylistAddClick(view: View) {
        openUserEditActivity(view.context, "goal")
        collapseFab()
    }

    fun onWishClick(view: View) {
        openMemoDeliveryActivity(view.context, "wish")
        collapseFab()
    }

    fun onWishAddClick(view: View) {
        openUserEditActivity(view.context, "wish")
        collapseFab()
    }

    fun onTodoClick(view: View) {
        openMemoDeliveryActivity(view.context, "todo")
        collapseFab()
    }

    fun onTodoAddClick(view: View) {
        openUserEditActivity(view.context, "todo")
        collapseFab()
    }

    fun onNoteClick(view: View) {
        openMemoDeliveryActivity(view.context, "note")
        collapseFab()
    }

    fun onNoteAddClick(view: View) {
        openUserEditActivity(view.context, "note")
        collapseFab()
    }

    /**
     * Writes 15 as the hint count, which is the cap checked in showGameHelpIfNeeded, so the hint
     * bubble never appears again after the game button is used. With no learning log, a toast
     * appears instead of the game.
     */
    fun onGameButtonClick(view: View) {
        SharedPreferenceManager.putInt("SHOW_GAME_DIALOG_POPUP_COUNT", 15)
        val list = DataManager.allLearningLogsDesc

        // Both a null list and an empty list mean there is nothing to match.
        if (list == null || list.isEmpty()) {
            EventLogger.sendEventLog("match_empty_msg_from_main")
            ToastUtil2.message(R.string.matching_game_history_empty_msg, 1)
            return
        }
        // Failures while starting the game are printed and reported to Crashlytics rather than
        // rethrown.
        try {
            EventLogger.sendEventLog("match_from_user")
            // If no fragment has been attached, the tap is silently ignored.
            if (this::mFragment.isInitialized) {
                val activity = Intent(mFragment.activity, MatchingGameActivity::class.java)
                activity.putExtra("from_icon", true)
                mFragment.startActivity(activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Receives the results of edit screens launched through activityResultLauncher. Only RESULT_OK
     * shows the save toast; any other result code shows nothing.
     */
    private fun onActivityResultDone(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
                // 결과 데이터 처리
                val returnedData = Extensions.getSerializableExtraCompat(
                    data,
                    "user_content",
                    UserContent::class.java
                )
            }
            // The toast is shown only while the fragment still has a context.
            if (mFragment.context != null) {
                ToastUtil2.messageTop(R.string.my_delivery_edit_save_toast, 0)
            }
        }
    }

    /**
     * Posted to run 7 seconds after the notice is shown during the ad refresh.
     */
    private fun hideCoupangNoti() {
        contentBinding.layoutContent.notiCoupang.visibility = View.GONE
    }


    /**
     * Routes every clickable view through onThrottleClick. The cover layout gets a no-op handler,
     * so taps on it are consumed instead of reaching the views beneath.
     */
    open fun bindClickListeners() {
        contentBinding.btnFabMother.onThrottleClick { v -> toggleFabMenu(v) }
        contentBinding.fieldMylist.onThrottleClick { v -> onMylistClick(v) }
        contentBinding.btnMylistAdd.onThrottleClick { v -> onMylistAddClick(v) }
        contentBinding.fieldWish.onThrottleClick { v -> onWishClick(v) }
        contentBinding.btnWishAdd.onThrottleClick { v -> onWishAddClick(v) }
        contentBinding.fieldTodo.onThrottleClick { v -> onTodoClick(v) }
        contentBinding.btnTodoAdd.onThrottleClick { v -> onTodoAddClick(v) }
        contentBinding.fieldNote.onThrottleClick { v -> onNoteClick(v) }
        contentBinding.btnNoteAdd.onThrottleClick { v -> onNoteAddClick(v) }
        contentBinding.layoutContent.buttonGame.onThrottleClick { v -> onGameButtonClick(v) }
        contentBinding.layoutContent.btnMatchGame.onThrottleClick { v -> onMatchPreviewClick(v) }
        contentBinding.fieldWeather.onThrottleClick { v -> onWeatherClick(v) }
        contentBinding.layoutContent.buttonFavorite.onThrottleClick { v -> onFavoriteClick(v) }
        contentBinding.layoutContent.buttonCoupang.onThrottleClick { v -> onCoupangClick(v) }
        contentBinding.layoutContent.notiCoupang.onThrottleClick { v -> onCoupangNotiClick(v) }
        contentBinding.layoutCover.root.onThrottleClick { v -> ignoreClick(v) }
        contentBinding.layoutContent.buttonSimpleActionbar.onThrottleClick { v -> onSimpleActionbarClick(v) }
    }

    /**
     * registerForActivityResult on a Fragment throws if the fragment has already moved past
     * CREATED. attachFragment therefore has to run early in the fragment's lifecycle.
     */
    private fun registerResultLauncher() {
        activityResultLauncher = mFragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onActivityResultDone(result) }
    }


    /**
     * Runs once from attachFragment, after the click listeners are bound. The launcher is
     * registered last, so any step here that opened an edit screen would find it uninitialized.
     */
    fun initViews() {
        setSimpleActionbarShown(CommonData.isSupported())
        updateCoupangAd()
        applyTheme()
        setGameButtonIcon()
        showGameHelpIfNeeded()
        contentBinding.fieldFabMother.setBackgroundResource(ThemeManager.getMemoFloatingBtnBg())
        Extensions.shake(contentBinding.btnFabMother)
        registerResultLauncher()
    }

    /**
     * Entry point for this class. It sets mFragment and both bindings, then binds the listeners
     * and initializes the views, in that order.
     */
    open fun attachFragment(fragment: Fragment) {
        mFragment = fragment as LearningFragment
        binding = mFragment.binding
        contentBinding = mFragment.binding.containerLearningContent
        bindClickListeners()
        initViews()
    }

    /**
     * Shows the game hint at most 15 times, and no more than once per 5 hours (5*60*60*1000 =
     * 18,000,000 ms). When the hint shows, the game button blinks twice: four 750 ms steps toggle
     * buttonGameMother's visibility and buttonGame's selection, about 3 s in all. The bubble is
     * then hidden.
     */
    fun showGameHelpIfNeeded() {
        if (SharedPreferenceManager.getInt("SHOW_GAME_DIALOG_POPUP_COUNT", 0) < 15) {
            val lastRegisterPopupTime: Long =
                SharedPreferenceManager.getLong("SHOW_GAME_DIALOG_POPUP_TIME", 0L)
            val currentTimeMillis = System.currentTimeMillis()
            // Strict comparison. If the hint was last shown at 0 ms, it shows again at 18,000,001
            // ms but not at exactly 18,000,000 ms.
            if (currentTimeMillis - lastRegisterPopupTime > 5 * 60 * 60 * 1000) {
                contentBinding.layoutContent.bubbleGameHelp.visibility = View.VISIBLE
                // Without a fragment, the bubble made visible above is hidden again at once and
                // nothing is stored.
                if (this::mFragment.isInitialized) {
                    // Runs on the activity's lifecycle scope. The count and time are saved as soon
                    // as the coroutine starts, not after the blink completes.
                    mFragment.activity?.lifecycleScope?.launch(Dispatchers.Main) {
                        SharedPreferenceManager.putInt(
                            "SHOW_GAME_DIALOG_POPUP_COUNT",
                            SharedPreferenceManager.getInt(
                                "SHOW_GAME_DIALOG_POPUP_COUNT",
                                0
                            ) + 1
                        )
                        SharedPreferenceManager.putLong(
                            "SHOW_GAME_DIALOG_POPUP_TIME",
                            currentTimeMillis
                        )
                        // If the coroutine is cancelled during the blink, the exception is caught
                        // here. The remaining steps, including hiding the bubble, then don't run.
                        try {
                            // Only the delay runs on Default; the view changes between delays run
                            // back on Main.
                            withContext(Dispatchers.Default) { delay(750) }
                            contentBinding.layoutContent.buttonGameMother.visibility = View.VISIBLE
                            contentBinding.layoutContent.buttonGame.isSelected = true
                            withContext(Dispatchers.Default) { delay(750) }
                            contentBinding.layoutContent.buttonGameMother.visibility =
                                View.INVISIBLE
                            contentBinding.layoutContent.buttonGame.isSelected = false
                            withContext(Dispatchers.Default) { delay(750) }
                            contentBinding.layoutContent.buttonGameMother.visibility = View.VISIBLE
                            contentBinding.layoutContent.buttonGame.isSelected = true
                            withContext(Dispatchers.Default) { delay(750) }
                            contentBinding.layoutContent.buttonGameMother.visibility =
                                View.INVISIBLE
                            contentBinding.layoutContent.buttonGame.isSelected = false
                            contentBinding.layoutContent.bubbleGameHelp.visibility = View.GONE
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    contentBinding.layoutContent.bubbleGameHelp.visibility = View.GONE
                    contentBinding.layoutContent.buttonGameMother.visibility = View.INVISIBLE
                    contentBinding.layoutContent.buttonGame.isSelected = false
                }
            }
        }
    }

    /**
     * Closes the menu only when it is open, with the same steps as toggleFabMenu's closing branch.
     * Calling it while the menu is closed does nothing, which is what makes the repeated calls
     * from the category handlers harmless.
     */
    fun collapseFab() {
        if (isFabExpanded) {
            // Restore icon and handle animations
            val params =
                contentBinding.fieldFabMother.layoutParams as ConstraintLayout.LayoutParams
            // Start margin goes back to 0 dp, undoing the 10 dp set when the menu opened.
            params.marginStart = UiUtil.dpToPx(0)
            contentBinding.fieldFabMother.layoutParams = params
            contentBinding.fieldFabMother.setBackgroundResource(
                ThemeManager.getMemoFloatingBtnBg()
            )

            val fabClose =
                AnimationUtils.loadAnimation(mFragment.context, R.anim.to_bottom_ani)
            // Same end listener as in toggleFabMenu: the fields become GONE only after the
            // slide-out finishes.
            fabClose.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(anim: Animation) {}
                override fun onAnimationEnd(anim: Animation) {
                    contentBinding.fieldTodo.visibility =
                        View.GONE
                    contentBinding.fieldMylist.visibility =
                        View.GONE
                    contentBinding.fieldWish.visibility =
                        View.GONE
                    contentBinding.fieldNote.visibility =
                        View.GONE
                }

                override fun onAnimationRepeat(anim: Animation) {}
            })
            contentBinding.btnFabMother.setImageResource(R.drawable.icon_memo_delivery)
            contentBinding.fieldMylist.startAnimation(fabClose)
            contentBinding.fieldWish.startAnimation(fabClose)
            contentBinding.fieldTodo.startAnimation(fabClose)
            contentBinding.fieldNote.startAnimation(fabClose)
            ObjectAnimator.ofFloat(contentBinding.imgMylist, View.ROTATION, 180f, 0f)
                .start()
            ObjectAnimator.ofFloat(contentBinding.imgWish, View.ROTATION, 180f, 0f).start()
            ObjectAnimator.ofFloat(contentBinding.imgTodo, View.ROTATION, 180f, 0f).start()
            ObjectAnimator.ofFloat(contentBinding.imgNote, View.ROTATION, 180f, 0f).start()

            // This block runs only when the menu is expanded, so the flip always sets the flag to
            // false.
            isFabExpanded = !isFabExpanded
        }
    }

    /**
     * Launches the category's edit screen through activityResultLauncher, so its result reaches
     * onActivityResultDone. Throws if registerResultLauncher hasn't run yet.
     */
    fun openUserEditActivity(context: Context, cate: String) {
        val intent = Intent(context, UserEditActivity::class.java).apply {
            putExtra("type", cate)
        }
        activityResultLauncher.launch(intent)
        collapseFab()
    }

    /**
     * Logs a per-category event; for example, cate "wish" logs my_delivery_click_wish. It then
     * starts the list screen with the plain context, so no result comes back.
     */
    fun openMemoDeliveryActivity(context: Context, cate: String) {
        EventLogger.sendEventLog("my_delivery_click_${cate}")
        val intent = Intent(context, MemoDeliveryActivity::class.java).apply {
            putExtra("type", cate)
        }
        context.startActivity(intent)
        collapseFab()
    }


    /**
     * Acts on the event's action. "cancel" stops both nudge pairs and rewinds them to progress 0,
     * while "match" and "prev_match" play their nudge on the activity's main scope. Any other
     * action, or an event arriving before attachFragment, does nothing.
     */
    fun onDogTouchEvent(event: DogTouchBtnEvent) {
        CLog.d("ASMITH", "good! bus 받음")
        if (this::mFragment.isInitialized) {
            when (event.action) {
                "cancel" -> {
                    // The nudge views are nullable in the binding, so safe calls skip any that are
                    // absent.
                    contentBinding.layoutContent.lottiNudgeStart?.cancelAnimation()
                    contentBinding.layoutContent.lottiNudgeEnd?.cancelAnimation()
                    contentBinding.layoutContent.lottiPrevNudgeStart?.cancelAnimation()
                    contentBinding.layoutContent.lottiPrevNudgeEnd?.cancelAnimation()
                    contentBinding.layoutContent.lottiNudgeEnd?.progress = 0f
                    contentBinding.layoutContent.lottiNudgeStart?.progress = 0f
                    contentBinding.layoutContent.lottiPrevNudgeEnd?.progress = 0f
                    contentBinding.layoutContent.lottiPrevNudgeStart?.progress = 0f
                }

                "match" -> {
                    mFragment.activity?.lifecycleScope?.launch(Dispatchers.Main) {
                        playMatchNudge()
                    }
                }

                "prev_match" -> {
                    mFragment.activity?.lifecycleScope?.launch(Dispatchers.Main) {
                        playPrevMatchNudge()
                    }
                }
            }
        }
    }

    /** Shows the card of the item's type, with its favourite state. */
    fun bindItem(item: Item3) {
        // Reads the fragment's current item itself rather than using the item passed in.
        updateWordContainers()
        // The bookmark lookup runs off the main thread, so the favourite icon updates a little
        // later.
        setFavoriteIcon(item)
        // Every bind also refetches remote config and refreshes the ad icon.
        updateCoupangAd()
    }

    /** Lays the card out again after its content changed size. */
    fun updateLayout() {
        contentBinding.root.requestLayout()
    }

    fun refreshLayout() = updateLayout()

    /**
     * The cast throws ClassCastException if contentScroll is not a ScrollView.
     */
    fun scrollToTop() {
        (contentBinding.layoutContent.contentScroll as ScrollView).fullScroll(View.FOCUS_UP)
    }

    fun setFavoriteSelected(isSelected: Boolean) {
        contentBinding.layoutContent.buttonFavorite.isSelected = isSelected
    }

    /**
     * Works out off the main thread whether this is the hidden favourite item and whether it is
     * bookmarked, then applies both results on Main. It uses the fragment's lifecycleScope, so the
     * update is dropped if the fragment is destroyed first.
     */
    fun setFavoriteIcon(item: Item3) {
        val scope = mFragment.lifecycleScope
        scope.launch(Dispatchers.Default) {
            val isToRemoveItem =
                (item.itemId == AppManager.constants.hiddenFavoriteItemId)
            val isBookmarked =
                EditedDataManager.hasItem(EditedItems.Level.getBookmark(), item.itemId)

            withContext(Dispatchers.Main) {
                // The hidden item hides the favourite button; setFavoriteVisible can also hide it
                // because of the hide-favourite setting.
                setFavoriteVisible(!isToRemoveItem)
                setFavoriteSelected(isBookmarked)
            }
        }
    }

    fun setGameButtonIcon() {
        contentBinding.layoutContent.buttonGame.setImageResource(
            ThemeManager.getMatchGameIconRes()
        )
    }


    /**
     * Reads the "<appCode>_icon" string from Remote Config, parses it as JSON into
     * FirebaseIconConfig and copies its fields here. fetchAndActivate is not awaited, so getString
     * returns the values already active, and a new fetch only takes effect on a later call. A null
     * parse result or any exception turns the icon off and disables the ad in PreferenceUtils.
     */
    fun fetchRemoteConfig() {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder().build()
            remoteConfig!!.setConfigSettingsAsync(configSettings)

            remoteConfig!!.fetchAndActivate()

            // With an appCode of "abc", for example, the key read is "abc_icon".
            val configName =
                (AppManager.constants.appCode + "_icon")
            val bannerConfigure = remoteConfig!!.getString(configName)
            CLog.d("jdoe", "bannerConfigure    $bannerConfigure")

            // Copies the config value character by character
            var encodeDecode = ""
            for (i in 0..<bannerConfigure.length) {
                encodeDecode = encodeDecode + bannerConfigure.get(i)
            }
            CLog.d("jdoe", "configName   ::   [$configName]   내용 ::  $encodeDecode")
            val adConfig =
                Gson().fromJson<FirebaseIconConfig>(encodeDecode, FirebaseIconConfig::class.java)
            if (adConfig != null) {
                CLog.d(
                    "jdoe",
                    """
adConfig.is_show_icon   ${adConfig.isShowIcon()}
adConfig.icon_img   ${adConfig.getIconImg()}
adConfig.icon_url   ${adConfig.getIconUrl()}
adConfig.icon_txt   ${"  "}${adConfig.getIconTxt()}
adConfig.txt_want_day   ${"  "}${adConfig.getTxtWantDay()}
adConfig.txt_max_count   ${" "}${adConfig.getTxtMaxCount()}
                    """.trimIndent()
                )
                showIcon = adConfig.isShowIcon()
                // These !! asserts throw if the JSON lacks the fields; the catch below then turns
                // the icon off.
                iconImgUrl = adConfig.getIconImg()!!
                iconUrl = adConfig.getIconUrl()!!
                iconText = adConfig.getIconTxt()!!
                txtWantDay = adConfig.getTxtWantDay()
                txtMaxCount = adConfig.getTxtMaxCount()

                // Saved so the icon button's handler can recover the link when iconUrl is empty.
                PreferenceUtils.setIconUrl(iconUrl)
                if (!showIcon) {
                    PreferenceUtils.disableAdCoupang()
                }
            } else {
                showIcon = false
                PreferenceUtils.disableAdCoupang()
            }
        } catch (e: Exception) {
            Log.d("MainActionbar", "FirebaseRemoteConfig  error   :::   $e")
            showIcon = false
            PreferenceUtils.disableAdCoupang()
        }
    }


    /**
     * Reloads remote config, then shows the icon button only when showIcon is set and the stored
     * ad count is at least 2. The notice appears too when PreferenceUtils says it is due, and is
     * hidden again 7 s later. When showIcon is false, both views are hidden.
     */
    fun updateCoupangAd() {
        fetchRemoteConfig()

        // A count below 2 gets a refresh before anything is decided. The same threshold hides both
        // views further down.
        if (PreferenceUtils.getAdCoupangCount() < 2) {
            PreferenceUtils.refreshAdCoupang()
        }

        CLog.d("jdoe", "isShowicon   $showIcon")
        if (showIcon) {
            val placeholderUrl = R.drawable.transparent

            // Glide ties the load to the fragment's lifecycle. The transparent drawable covers
            // loading, a failed load and a null URL.
            Glide.with(mFragment).load(iconImgUrl)
                .placeholder(placeholderUrl)
                .error(placeholderUrl)
                .fallback(placeholderUrl)
                .into(contentBinding.layoutContent.buttonCoupang)

            contentBinding.layoutContent.notiCoupang.text = "$iconText "

            // A stored want day of 0 takes the remote value. The later check writes txtWantDay
            // again whenever it differs, so the stored value ends up matching the remote one.
            if (PreferenceUtils.getWantDay() == 0) {
                PreferenceUtils.setWantDay(txtWantDay)
            }
            PreferenceUtils.setTxtWantDay(txtWantDay)
            PreferenceUtils.setTxtMaxCount(txtMaxCount)
            if (PreferenceUtils.getWantDay() != txtWantDay) {
                PreferenceUtils.setWantDay(txtWantDay)
            }

            // Daily reset. Both days are formatted as 8-digit yyyyMMdd strings, which compare
            // correctly as integers because year, month and day run from most to least
            // significant. On a later day, a count below the cap is reset to txtMaxCount.
            if (PreferenceUtils.getAdCoupangCount() < txtMaxCount) {
                @SuppressLint("SimpleDateFormat") val simpleDateFormat =
                    SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                val currentTime = simpleDateFormat.format(Date())
                val curTime = (currentTime.toInt())
                // getLastDay() must return a numeric string, or toInt throws; this method has no
                // catch around it.
                val oldTime = (PreferenceUtils.getLastDay().toInt())
                if (curTime > oldTime) {
                    PreferenceUtils.resetAdCoupangCount(txtMaxCount)
                }
            }
            // With a stored count below 2, both the icon and the notice are hidden.
            if (PreferenceUtils.getAdCoupangCount() < 2) {
                contentBinding.layoutContent.buttonCoupang.visibility = View.GONE
                contentBinding.layoutContent.notiCoupang.visibility = View.GONE
            } else {
                contentBinding.layoutContent.buttonCoupang.visibility = View.VISIBLE
                CLog.d("PreferenceUtils.showAdCoupang()   " + PreferenceUtils.showAdCoupang())
                if (PreferenceUtils.showAdCoupang()) {
                    CLog.d("contentBinding.layoutContent.notiCoupang.visibility = View.VISIBLE")
                    contentBinding.layoutContent.notiCoupang.visibility = View.VISIBLE

                    // Handler() uses the calling thread's Looper and hides the notice 7000 ms
                    // later.
                    Handler().postDelayed({ this.hideCoupangNoti() }, 7000)
                } else {
                    contentBinding.layoutContent.notiCoupang.visibility = View.GONE
                }
            }
        } else {
            contentBinding.layoutContent.buttonCoupang.visibility = View.GONE
            contentBinding.layoutContent.notiCoupang.visibility = View.GONE
        }
    }

    /**
     * Only stores the flag in CommonData. The fragment is told separately, in
     * onSimpleActionbarClick.
     */
    fun setSimpleActionbarShown(isShow: Boolean) {
        CommonData.setActionBarShown(isShow)
    }


    /**
     * Hides all seven content containers, then shows the one for the current item's type. With no
     * current item, or a type not listed, all of them stay hidden.
     */
    fun updateWordContainers() {
        contentBinding.layoutContent.containerWordImage.root.visibility =
            View.GONE
        contentBinding.layoutContent.containerWord.root.visibility =
            View.GONE
        contentBinding.layoutContent.containerSentence.root.visibility =
            View.GONE
        contentBinding.layoutContent.containerPattern.root.visibility =
            View.GONE
        contentBinding.layoutContent.containerExam.root.visibility =
            View.GONE
        contentBinding.layoutContent.containerHanja.root.visibility =
            View.GONE
        contentBinding.layoutContent.containerWord2.root.visibility =
            View.GONE


        mFragment.getCurrentItem()?.let { item ->
            when (item.type) {
                TYPE.ELEMENTRY -> contentBinding.layoutContent.containerWordImage.root.visibility =
                    View.VISIBLE

                TYPE.WORD -> {
                    // WORD items choose a container by itemData.contentType: 2 shows the hanja
                    // container, 4 shows containerWord2, and any other value shows containerWord.
                    if (item.itemData.contentType == 2)
                        contentBinding.layoutContent.containerHanja.root.visibility =
                            View.VISIBLE
                    else if (item.itemData.contentType == 4)
                        contentBinding.layoutContent.containerWord2.root.visibility =
                            View.VISIBLE
                    else
                        contentBinding.layoutContent.containerWord.root.visibility =
                            View.VISIBLE

                }

                TYPE.SENTENCE -> contentBinding.layoutContent.containerSentence.root.visibility =
                    View.VISIBLE

                TYPE.PATTERN -> contentBinding.layoutContent.containerPattern.root.visibility =
                    View.VISIBLE

                TYPE.EXAM -> contentBinding.layoutContent.containerExam.root.visibility =
                    View.VISIBLE

                else -> Unit
            }
        }


    }


    /**
     * The cover's click handler is a no-op, so while the cover is visible it takes the taps meant
     * for the views beneath it.
     */
    open fun showCover(isShow: Boolean) {
        if (isShow) {
            contentBinding.layoutCover.root.visibility = View.VISIBLE
        } else {
            contentBinding.layoutCover.root.visibility = View.GONE
        }
    }

    /**
     * Creates and shows a new dialog on each call; checkGoogleBackupRemind decides when that
     * happens.
     */
    fun showBackupRemindDialog() {
        val backupRemindDialog = DialogGoogleBackupRemind()
        backupRemindDialog.show()
    }

    /**
     * The favourite button shows only when the caller allows it and the HanjaSetting
     * hide-favourite preference is off.
     */
    private fun setFavoriteVisible(isShow: Boolean) {
        val isIgnoreFavorite = SharedPreferenceManager.getBoolean(HanjaSetting.keyHideFavorite, false)
        contentBinding.layoutContent.buttonFavorite.visibility = if (isShow && !isIgnoreFavorite) View.VISIBLE else View.GONE
    }

    /**
     * Chains two animations. The start animation plays from progress 0 while buttonGame shows the
     * plain game icon. When it ends, the match icon is restored, the start view is hidden and the
     * end animation plays from 0, hiding itself when done. Old listeners are removed first so
     * repeated events don't stack extra end handlers.
     */
    private fun playMatchNudge() {
        contentBinding.layoutContent.lottiNudgeStart?.removeAllAnimatorListeners()
        contentBinding.layoutContent.lottiNudgeEnd?.removeAllAnimatorListeners()

        contentBinding.layoutContent.lottiNudgeStart?.addAnimatorListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                contentBinding.layoutContent.buttonGame.setImageResource(ThemeManager.getMatchGameIconRes())
                contentBinding.layoutContent.lottiNudgeStart?.visibility = View.GONE
                contentBinding.layoutContent.lottiNudgeEnd?.progress = 0f
                contentBinding.layoutContent.lottiNudgeEnd?.visibility = View.VISIBLE
                contentBinding.layoutContent.lottiNudgeEnd?.playAnimation()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        contentBinding.layoutContent.lottiNudgeEnd?.addAnimatorListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                contentBinding.layoutContent.lottiNudgeEnd?.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })

        contentBinding.layoutContent.lottiNudgeStart?.progress = 0f
        contentBinding.layoutContent.lottiNudgeStart?.visibility = View.VISIBLE
        contentBinding.layoutContent.buttonGame.setImageResource(ThemeManager.getGameIconRes())
        contentBinding.layoutContent.lottiNudgeStart?.playAnimation()
    }

    /**
     * Runs the same chain as playMatchNudge, on the preview nudge views. It also ends by restoring
     * the match game icon on buttonGame.
     */
    private fun playPrevMatchNudge() {
        contentBinding.layoutContent.lottiPrevNudgeStart?.removeAllAnimatorListeners()
        contentBinding.layoutContent.lottiPrevNudgeEnd?.removeAllAnimatorListeners()

        contentBinding.layoutContent.lottiPrevNudgeStart?.addAnimatorListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                contentBinding.layoutContent.buttonGame.setImageResource(ThemeManager.getMatchGameIconRes())
                contentBinding.layoutContent.lottiPrevNudgeStart?.visibility = View.GONE
                contentBinding.layoutContent.lottiPrevNudgeEnd?.progress = 0f
                contentBinding.layoutContent.lottiPrevNudgeEnd?.visibility = View.VISIBLE
                contentBinding.layoutContent.lottiPrevNudgeEnd?.playAnimation()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        contentBinding.layoutContent.lottiPrevNudgeEnd?.addAnimatorListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                contentBinding.layoutContent.lottiPrevNudgeEnd?.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })

        contentBinding.layoutContent.lottiPrevNudgeStart?.progress = 0f
        contentBinding.layoutContent.lottiPrevNudgeStart?.visibility = View.VISIBLE
        contentBinding.layoutContent.buttonGame.setImageResource(ThemeManager.getGameIconRes())
        contentBinding.layoutContent.lottiPrevNudgeStart?.playAnimation()
    }

    /**
     * Toggles the bookmark of the fragment's current item. The returned flag, true when the
     * bookmark was added, drives the icon, the toast and the backup check. With no current item,
     * nothing happens.
     */
    fun favoriteCurrentItem() {
        mFragment.getCurrentItem()?.let { item ->
            val isAdded =
                EditedDataManager.toggleBookmark(item)
            showBookmarkResult(isAdded)
        }
    }

    /**
     * Later steps overwrite earlier ones. The content background is set from ThemeManager and then
     * replaced by content_bg when themes are enabled. The menu and weather backgrounds are each
     * set more than once. When useFloatingButtons is off, both floating fields are hidden instead.
     */
    open fun applyTheme() {
        contentBinding.layoutContent.buttonFavorite.setImageDrawable(ThemeManager.getFavoriteTintedDrawable())


        contentBinding.layoutContent.buttonSimpleActionbar.setImageResource(
            ThemeManager.getSimpleActionbarIconRes()
        )

        contentBinding.layoutContent.notiCoupang.setTextColor(ThemeManager.getTextColorListDefault())
        // binding.containerLearningContent.root is the same view as contentBinding.root.
        binding.containerLearningContent.root.background = ThemeManager.getContentBgDrawable()

        contentBinding.fieldFabMother.setBackgroundResource(ThemeManager.getMemoFloatingBtnBg())

        contentBinding.fieldWeather.setBackgroundResource(
            if (ThemeManager.isDarkTheme()) R.drawable.bg_weather_floating_btn_dark else R.drawable.bg_weather_floating_btn
        )

        if (ThemeManager.isThemeEnabled()) {
            binding.containerLearningContent.root.setBackgroundResource(R.drawable.content_bg)
        } else {
            binding.containerLearningContent.root.background =
                ThemeManager.getContentBgDrawable()
        }

        if (AppManager.constants.useFloatingButtons) {
            contentBinding.fieldFabMother.setBackgroundResource(
                ThemeManager.getMemoFloatingBtnBg()
            )
        } else contentBinding.fieldFabMother.visibility = View.GONE

        if (AppManager.constants.useFloatingButtons) {
            contentBinding.fieldWeather.setBackgroundResource(
                if (ThemeManager.isDarkTheme()) R.drawable.bg_weather_floating_btn_dark else R.drawable.bg_weather_floating_btn
            )
        } else contentBinding.fieldWeather.visibility = View.GONE

    }


    /**
     * Only an added bookmark triggers the backup check; a removal just shows the delete toast.
     */
    private fun showBookmarkResult(isAdded: Boolean) {
        UiUtil.bounceView(contentBinding.layoutContent.buttonFavorite)
        setFavoriteSelected(isAdded)
        if (isAdded) {
            ToastUtil2.messageTop(R.string.bookmark_saved, 0)
            checkGoogleBackupRemind()
        } else {
            ToastUtil2.messageTop(R.string.bookmark_delete, 0)
        }
    }

    /**
     * Reads both counts off the main thread and shows the dialog on Main. The reminder appears
     * when there are more bookmarks than at the last backup and fewer than 900. For example, 120
     * against a last backup of 100 shows it, 100 against 100 doesn't, and 900 or more never does.
     */
    private fun checkGoogleBackupRemind() {
        mFragment.lifecycleScope.launch(Dispatchers.Default) {
            val numBookmarks =
                EditedDataManager.getBookmarkCount()

            val lastBackupCount =
                DataManager.getLastBackupCount()

            withContext(Dispatchers.Main) {
                if (numBookmarks > lastBackupCount &&
                    numBookmarks < 900
                ) {
                    showBackupRemindDialog()
                }
            }
        }
    }
}
