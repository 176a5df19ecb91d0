/*
 * Runs a review screen of word cards for one delivery type, chosen by the intent's "type" extra,
 * with ReviewViewModel holding the list and its progress. onCreate sets up the binding, theme,
 * views and listeners in that order, then starts loading data and collects viewModel.flowEvent.
 * handleEvent is where view-model events become view changes: counts, labels, the list, the ad
 * flow and the screen states (list, next, done, complete, empty). Button taps either call the view
 * model directly or launch top-level helpers that take this activity, mostly on
 * Dispatchers.Default. The adapter, selectDialog and itemClickIndex fields hold state shared
 * between listeners and event handling, and a running lottieCatch animation blocks repeated taps.
 */
package lib.wordbit.delivery.review

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2
import lib.page.core.util.Utils
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.LockScreenActivity2
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.user.DateReview
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.ActivityReviewBinding
import lib.wordbit.delivery.others.DeliveryOthersActivity
import lib.wordbit.delivery.review.viewmodel.ReviewViewModel
import lib.wordbit.games.AlphaCrossActivity
import lib.wordbit.games.animateButtons
import lib.wordbit.games.showNewSeasonBanner
import lib.wordbit.games.startChooseGame
import lib.wordbit.lockservice.DeliveryAlarmReceiver
import lib.wordbit.report.PreferenceUtils
import lib.wordbit.setting.others.DialogDeliverySetting
import lib.wordbit.utils.Extensions
import lib.wordbit.utils.SyncedCounter
import lib.wordbit.utils.UiUtil

/**
 * binding and viewModel are lateinit and are assigned at the start of onCreate; every other method
 * in the class reads them, so none of them may run earlier.
 */
class ReviewActivity : LockScreenActivity2() {

    companion object {
        val REVIEW_SLIDE_CODE = 100
        /**
         * Preference key for the review sound setting, where true means sound is on. When the key
         * is unset, the default is the negation of the app constant defaultMuted; both the sound
         * button and initViews read it that way.
         */
        val USER_SETTING_REVIEW_SOUND = "USER_SETTING_REVIEW_SOUND"
    }

    /* ============================= [ Variable Area ( Binding ) ] ============================= */

    lateinit var binding : ActivityReviewBinding

    /* ============================= [ Variable Area ( JetPack ) ] ============================= */

    lateinit var viewModel : ReviewViewModel

    /* ============================= [ Variable Area ( Logic ) ] ============================= */

    var adapter : ReviewItemAdapter? = null
    /**
     * Non-null while the delivery-select dialog is open. The others button returns early in that
     * case, so only one dialog can exist at a time. Every path of the dismiss listener sets it
     * back to null.
     */
    var selectDialog : DialogSelectDelivery? = null

    /**
     * Adapter position of the last list item the user clicked, or -1 when there is none. The
     * repeat-on-start block in onCreate uses it once and then resets it to -1.
     */
    var itemClickIndex = -1

    /* ============================= [ Lifecycle Area ] ============================= */

    override fun onCreate( savedInstanceState : Bundle? ) {
        super.onCreate( savedInstanceState )
        CLog.w( "[uit] onCreate ReviewActivity " )
        // The binding must be assigned before applyTheme, initViews and initListeners run, because
        // each of them reaches views through it.
        binding = DataBindingUtil.setContentView( this , R.layout.activity_review )
        // Setting a lifecycle owner lets the data-bound layout observe LiveData for as long as
        // this activity is alive.
        binding.lifecycleOwner = this

        // ViewModelProvider scoped to this activity returns the same ReviewViewModel across
        // configuration changes, so loaded lists are not lost on rotation.
        viewModel = ViewModelProvider( this ).get( ReviewViewModel :: class.java )

        // applyTheme runs before initViews, and both run before any data arrives, so the theme
        // colors are in place when the first events are handled.
        applyTheme()
        initViews()
        initListeners()
        bubbleSetting()

        EventLogger.sendEventLog( "ai_chat_btn_delivery_show" )

        // The first-time flag is written only when it is false or missing. Later launches find it
        // true and leave it alone.
        if( SharedPreferenceManager.getBoolean( PreferenceUtils.firstTimeKey , false ).not() ) {
            SharedPreferenceManager.putBoolean2( PreferenceUtils.firstTimeKey , true )
        }

        // Inside this block, the item the user last clicked is refreshed first, then data loading
        // starts and event collection begins.
        Extensions.launchRepeatOnStarted( this ) {

            if(itemClickIndex != -1){
                // getOrNull protects against an index past the end of the current list. In that
                // case nothing is replaced, but the list is still resubmitted and the index is
                // still reset.
                adapter?.currentList?.let { curList ->
                    val list = curList.toMutableList()
                    // Copying the item with needRefresh = true makes it unequal to the old entry,
                    // so the adapter diff rebinds that row. Example: the user clicks row 3 and
                    // comes back; row 3 is swapped for its copy, and itemClickIndex returns to -1.
                    val listItem = curList.getOrNull(itemClickIndex)?.copy(needRefresh = true)
                    listItem?.let { item -> list[itemClickIndex] = item }
                    // A new list instance is submitted, because handing the adapter its own
                    // current list would give it nothing to compare.
                    adapter?.submitList(list)
                    itemClickIndex = -1
                }
            }

            // Loading runs in a child coroutine so that the collect below starts at once instead
            // of waiting for the load to finish.
            launch { loadData() }
            CLog.w( "[uit] start Collect" )
            // collect suspends for as long as the enclosing block runs, and passes each event in
            // turn to handleEvent.
            viewModel.flowEvent.collect { event -> handleEvent( event ) }
        }

        // A missing "type" extra reads as -1. The interval type (typeFive) hides the date label
        // and turns automatic interval off before any loading.
        val type = intent.getIntExtra( "type" , -1 )
        if( type == DateReview.typeFive() ) {
            binding.txtDate.visibility = View.GONE
            PreferenceUtils.setIntervalAuto( false )
        }

        // Each of the five listed types logs its own "by user" event. A value of -1, typeFive, or
        // any other value logs nothing here.
        if( type == DateReview.typeNone() ) {
            EventLogger.sendEventLog( "final_review_today_by_user" )
        } else if( type == DateReview.typeOne() ) {
            EventLogger.sendEventLog( "final_review_yesterday_by_user" )
        } else if( type == DateReview.typeTwo() ) {
            EventLogger.sendEventLog( "final_review_week_by_user" )
        } else if( type == DateReview.typeThree() ) {
            EventLogger.sendEventLog( "final_review_month_by_user" )
        } else if( type == DateReview.typeFour() ) {
            EventLogger.sendEventLog( "final_review_mylist_by_user" )
        }

        // Opening from a notification logs one more event, which carries the raw numeric type
        // value.
        if( intent.getBooleanExtra( "from_noti" , false ) ) {
            EventLogger.sendEventLog( "noti_review_start_$type" )
        }

        SyncedCounter.increment()

        checkPhoneCallPermission()

        // showNewSeasonBanner receives four lambdas. The first shows the banner, the second hides
        // it, the third wires the close button and the fourth wires a tap on the banner itself.
        showNewSeasonBanner(
            lifecycleScope ,
            this@ReviewActivity ,
            { binding.gameTimeAttackNewSeasonBanner.root.visibility = View.VISIBLE } ,
            { binding.gameTimeAttackNewSeasonBanner.root.visibility = View.GONE } ,
            { binding.gameTimeAttackNewSeasonBanner.close.onThrottleClick {
                EventLogger.sendEventLog( "time_attack_new_season_banner_close" )
                // The flag is cleared on a background dispatcher while the banner is hidden at
                // once on the main thread; hiding does not wait for the clear to finish.
                lifecycleScope.launch ( Dispatchers.Default ) { clearNewSeasonBannerFirst() }
                binding.gameTimeAttackNewSeasonBanner.root.visibility = View.GONE
            } } ,
            { binding.gameTimeAttackNewSeasonBanner.root.onThrottleClick {
                EventLogger.sendEventLog( "time_attack_new_season_banner_click" )
                // A tap on the banner clears a different flag from the one the close button
                // clears, then opens the AlphaCrossActivity screen.
                lifecycleScope.launch ( Dispatchers.Default ) { clearNewSeasonBannerSecond() }
                binding.gameTimeAttackNewSeasonBanner.root.visibility = View.GONE
                startActivity( Intent( this , AlphaCrossActivity :: class.java ) )
            } }
        )

        // Back presses are consumed here
        onBackPressedDispatcher.addCallback( this , object : OnBackPressedCallback( true ) {
            // Because this callback is enabled from creation and its body is empty, the system
            // back action never closes this screen. Closing happens through the finish() calls
            // made by this class.
            override fun handleOnBackPressed() { }
        } )
    }

    override fun onNewIntent( intent : Intent ) {
        super.onNewIntent( intent )
        CLog.e( "[uit] onNewIntent" )
    }

    override fun onPause() {
        super.onPause()
        CLog.w( "[uit] onPause ReviewActivity " )
    }

    override fun onResume() {
        super.onResume()
        // The restriction banner appears only when the overlay permission is missing; once the
        // permission is granted, the else branch hides it.
        if( Utils.hasOverlay( this ).not() ) {
            // ONETIME_FREE_PASS skips the banner for exactly one resume. Trace: the user taps
            // close, the flag becomes true and the permission request opens. On return the flag is
            // found true, cleared, and the method returns without showing the banner. The resume
            // after that shows it again if the overlay is still missing.
            if( SharedPreferenceManager.getBoolean( "ONETIME_FREE_PASS" , false ) ) {
                SharedPreferenceManager.putBoolean2( "ONETIME_FREE_PASS" , false )
                return
            }
            EventLogger.sendEventLog( "show_restrict" )
            binding.fieldRestrictMode.root.visibility = View.VISIBLE
            binding.fieldRestrictMode.textDesc.text =
                resources.getString( lib.page.core.R.string.txt_restrict_action_msg ) + "  >"
            binding.fieldRestrictMode.root.onThrottleClick {
                EventLogger.sendEventLog( "click_restrict" )
                // The permission request is given this class name with requestOverlay = true, so
                // it asks for the overlay permission on behalf of this screen.
                startPermissionRequest( ReviewActivity :: class.java.name , requestOverlay = true )
            }
            binding.fieldRestrictMode.btnClose.onThrottleClick {
                // The close button sets the pass before it starts the same permission request as a
                // banner tap, so the resume that follows the request skips the banner.
                SharedPreferenceManager.putBoolean2( "ONETIME_FREE_PASS" , true )
                EventLogger.sendEventLog( "click_restrict_close" )
                binding.fieldRestrictMode.root.visibility = View.GONE
                startPermissionRequest( ReviewActivity :: class.java.name , requestOverlay = true )
            }
        } else {
            binding.fieldRestrictMode.root.visibility = View.GONE
        }
    }

    override fun onUserLeaveHint() {
        // The leave event is named after the view model's current type string, so each review type
        // gets its own event name.
        EventLogger.sendEventLog( "delivery_review_leave_${viewModel.getTypeString( viewModel.currentType )}" )
    }

    /* ============================= [ Apply Area ( Theme ) ] ============================= */

    private fun applyTheme() {
        // The message bubble is flipped horizontally in right-to-left layouts, once the screen is
        // attached and its layout direction is known.
        binding.root.addOnAttachStateChangeListener( MessageLayoutMirrorListener( binding.root , this ) )

        (binding.containerMiddle.background as GradientDrawable).setColor(
            getColor(
                when ( ThemeManager.isDarkTheme() ) {
                    true -> R.color.review_content_bg_dark_color
                    false -> R.color.review_content_bg_light_color
                }
            )
        )

        binding.txtSwitch.setTextColor(
            getColor(
                when ( ThemeManager.isDarkTheme() ) {
                    true -> R.color.review_txt_dark_color
                    false -> R.color.white
                }
            )
        )

        // A ColorStateList returns the color of the first state set that matches, so this order
        // gives pressed priority over selected, and selected priority over enabled.
        val stateList = arrayOf(
            intArrayOf( android.R.attr.state_pressed ) ,
            intArrayOf( android.R.attr.state_selected ) ,
            intArrayOf( android.R.attr.state_enabled )
        )

        val enableBtnColor = ThemeManager.getModelHighlightColor()
        val disableBtnColor = ThemeManager.getModelHighlightColor()
        // Example: a pressed hint button shows the theme secondary color, while a selected or
        // simply enabled button shows the primary model color.
        val keyBoardBtnColor = ColorStateList(
            stateList ,
            intArrayOf( ThemeManager.getThemeSecondaryColor() , ThemeManager.getPrimaryModelColor() , ThemeManager.getPrimaryModelColor() )
        )

        binding.loadingProgressBar.indeterminateTintList = ColorStateList.valueOf( enableBtnColor )

        binding.btnHint.setTextColor( keyBoardBtnColor )
        binding.btnHint.setBackgroundResource(
            when ( ThemeManager.isDarkTheme() ) {
                true -> R.drawable.bg_review_hint_dark
                false -> R.drawable.bg_review_hint_light
            }
        )

        binding.imgOthers.imageTintList = ColorStateList.valueOf(
            getColor(
                when( ThemeManager.isDarkTheme() ) {
                    true -> R.color.white
                    false -> R.color.review_txt_dark_color
                }
            )
        )

        binding.txtOthers.setTextColor(
            when ( ThemeManager.isDarkTheme() ) {
                true -> Color.WHITE
                false -> getColor( R.color.review_txt_dark_color )
            }
        )

        binding.btnOthers.setBackgroundResource(
            when ( ThemeManager.isDarkTheme() ) {
                true -> R.drawable.bg_review_others_dark
                false -> R.drawable.bg_review_others_light
            }
        )

        binding.txtMoreInterval.setTextColor(
            when ( ThemeManager.isDarkTheme() ) {
                true -> Color.WHITE
                false -> getColor( R.color.review_txt_dark_color )
            }
        )

        binding.imgMoreInterval.imageTintList = ColorStateList.valueOf(
            getColor(
                when( ThemeManager.isDarkTheme() ) {
                    true -> R.color.white
                    false -> R.color.review_txt_dark_color
                }
            )
        )

        binding.btnMoreInterval.setBackgroundResource(
            when ( ThemeManager.isDarkTheme() ) {
                true -> R.drawable.bg_review_others_dark
                false -> R.drawable.bg_review_others_light
            }
        )

        binding.containerNext.setBackgroundResource(
            when ( ThemeManager.isDarkTheme() ) {
                true -> R.drawable.bg_review_others_dark
                false -> R.drawable.bg_review_others_light
            }
        )

        // verticalScrollbarThumbDrawable exists only from API 29 (Q), so older devices keep the
        // scrollbar from the layout.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
            binding.recyclerView.verticalScrollbarThumbDrawable = getDrawable(
                when ( ThemeManager.isDarkTheme() ) {
                    true -> R.drawable.scrollbar_dark
                    false -> R.drawable.scrollbar_light
                }
            )
        }

        binding.containerReviewCount.setBackgroundResource(
            when ( ThemeManager.isDarkTheme() ) {
                true -> R.drawable.bg_review_count_dark
                false -> R.drawable.bg_review_count_light
            }
        )

        binding.txtSwitch.setTextColor(
            getColor(
                when ( ThemeManager.isDarkTheme() ) {
                    true -> R.color.white
                    false -> R.color.review_dark_theme_color
                }
            )
        )

        binding.imgSwitch.setImageResource(
            when ( ThemeManager.isDarkTheme() ) {
                true -> R.drawable.selector_review_switch_dark
                false -> R.drawable.selector_review_switch_light
            }
        )

        // The loop progress drawable has to be a StateListDrawable. getStateDrawable also needs
        // API 29, so below Q the colors from XML stay. States 0 and 1 are tinted directly. State 2
        // is a LayerDrawable, and its layer 1 gets an SRC_IN filter that paints its pixels with
        // the highlight color while keeping their alpha.
        val stateListDrawable = binding.loopProgressbar.progressDrawable as StateListDrawable
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
            stateListDrawable.getStateDrawable( 0 )?.setTint( ThemeManager.getThemeSecondaryColor() )
            stateListDrawable.getStateDrawable( 1 )?.setTint( ThemeManager.getPrimaryModelColor() )
            (stateListDrawable.getStateDrawable( 2 ) as LayerDrawable?)?.run {
                getDrawable( 1 ).colorFilter =
                    PorterDuffColorFilter( ThemeManager.getModelHighlightColor() , PorterDuff.Mode.SRC_IN )
            }
        }

        binding.containerEmpty.setBackgroundResource(
            when ( ThemeManager.isDarkTheme() ) {
                true -> R.drawable.bg_empty_reviews_dark
                false -> R.drawable.bg_empty_reviews_light
            }
        )
        // The empty-state texts and the congratulation label share the settings title color, so
        // they follow the theme in the same way.
        binding.emptyTitle.setTextColor( ThemeManager.getSettingItemTitleColor() )
        binding.emptyUnknown.setTextColor( ThemeManager.getSettingItemTitleColor() )
        binding.emptyFavorite.setTextColor( ThemeManager.getSettingItemTitleColor() )
        binding.emptyUncertain.setTextColor( ThemeManager.getSettingItemTitleColor() )
        binding.emptyWrong.setTextColor( ThemeManager.getSettingItemTitleColor() )

        binding.labelCongrats.setTextColor( ThemeManager.getSettingItemTitleColor() )
        binding.containerComplete.setBackgroundResource(
            when ( ThemeManager.isDarkTheme() ) {
                true -> R.drawable.bg_empty_reviews_dark
                false -> R.drawable.bg_empty_reviews_light
            }
        )
    }

    /* ============================= [ Logic Area ( View ) ] ============================= */

    private fun initListeners() {
        // The toggle reads the stored value with the same default that initViews uses, writes its
        // opposite, and swaps the icon to match, so the icon and the setting stay in step.
        binding.btnResponseSound.onThrottleClick {
            val isUnMuted = SharedPreferenceManager.getBoolean(
                USER_SETTING_REVIEW_SOUND ,
                AppManager.instance.getConstants().defaultMuted.not()
            )

            if( isUnMuted ) {
                SharedPreferenceManager.putBoolean2( USER_SETTING_REVIEW_SOUND , false )
                binding.btnResponseSound.setImageResource( R.drawable.match_mute_volume_btn )
            } else {
                SharedPreferenceManager.putBoolean2( USER_SETTING_REVIEW_SOUND , true )
                binding.btnResponseSound.setImageResource( R.drawable.match_volume_btn )
            }
        }
        binding.containerBottom.txtBtnDone.onThrottleClick {
            // Taps are ignored while the catch animation is playing, so one completion cannot
            // start twice.
            if( binding.lottieCatch.hasAnimations() ) return@onThrottleClick
            if( intent.getBooleanExtra( "from_noti" , false ) ) {
                EventLogger.sendEventLog( "noti_review_done_${viewModel.currentType}" )
            }
            val manager = getSystemService( Context.NOTIFICATION_SERVICE ) as NotificationManager
            // The cancelled notification id is the base plus the offset plus the current type. For
            // type 2, that is base + offset + 2, so each review type's notification is dismissed
            // separately.
            manager.cancel( DeliveryAlarmReceiver.getCancelIdBase() + DeliveryAlarmReceiver.getCancelIdOffset() + viewModel.currentType )
            viewModel.completeReview()
            // After completeReview there are three cases. If the list is visible and covers
            // remain, the covers are cleared behind the animation. If the list is visible and no
            // covers remain, the screen moves straight to the next type. If the list is hidden
            // (complete or empty state), the next-type check runs instead.
            if( binding.recyclerView.visibility == View.VISIBLE ) {
                if( viewModel.getRemainCoverCount() > 0 ) {
                    // Clearing starts before the animation so that the two overlap. The job is
                    // then handed to waitJobThenMoveToNext once the animation callback runs.
                    val job = lifecycleScope.launch( Dispatchers.Default ) { clearCovers3( this@ReviewActivity ) }
                    binding.lottieCatch.addAnimation( true , 2f ) {
                        UiUtil.fadeOut( binding.containerReviewCount )
                        lifecycleScope.launch( Dispatchers.Default ) { waitJobThenMoveToNext( job , this@ReviewActivity ) }
                    }
                } else {
                    lifecycleScope.launch( Dispatchers.Default ) { moveToNextOnly( this@ReviewActivity ) }
                }
            } else {
                lifecycleScope.launch( Dispatchers.Default ) { ReviewActivityNextTypeCheck( this@ReviewActivity )() }
            }
        }

        // Uses the same cover-clearing and move-next paths as the Done button, but with no
        // notification cancel and no completeReview call. When the list is hidden, a tap does
        // nothing.
        binding.containerProgress.onThrottleClick {
            if( binding.recyclerView.visibility == View.VISIBLE ) {
                if( binding.lottieCatch.hasAnimations() ) return@onThrottleClick
                if( viewModel.getRemainCoverCount() > 0 ) {
                    val job = lifecycleScope.launch( Dispatchers.Default ) { clearCovers3( this@ReviewActivity ) }
                    binding.lottieCatch.addAnimation( true , 2f ) {
                        UiUtil.fadeOut( binding.containerReviewCount )
                        lifecycleScope.launch( Dispatchers.Default ) { waitJobThenMoveToNext( job , this@ReviewActivity ) }
                    }
                } else {
                    lifecycleScope.launch( Dispatchers.Default ) { moveToNextOnly( this@ReviewActivity ) }
                }
            }
        }

        binding.btnHint.onThrottleClick {
            if( binding.lottieCatch.hasAnimations() ) return@onThrottleClick
            if( binding.recyclerView.visibility == View.VISIBLE ) {
                if( viewModel.getRemainCoverCount() > 0 ) {
                    // The hint is revealed in the background while the button is disabled at once.
                    // setHintEnable(false) also re-anchors the button, so it cannot be tapped
                    // again until a new list arrives or the switch button re-enables it.
                    lifecycleScope.launch( Dispatchers.Default ) { viewModel.revealHint() }
                    setHintEnable( false )
                    binding.lottieCatch.addAnimation( true , 2f ) { UiUtil.fadeOut( binding.containerReviewCount ) }
                }
            }
        }

        binding.btnOthers.onThrottleClick {
            if( selectDialog != null ) return@onThrottleClick
            selectDialog = DialogSelectDelivery()
            // Because the dialog is not cancelable, it closes only through its own controls, and
            // each close reaches the dismiss listener below.
            selectDialog?.setCancelable( false )
            selectDialog?.addDismissListener { data , extra ->
                if( data != null ) {
                    // Outcomes for data: typeSix opens the delivery settings dialog and typeFive
                    // reloads the interval list. These two are checked before the extra check, so
                    // they proceed even when extra is 0. Any other type with extra 0 shows the
                    // empty toast, except typeFour, which still loads. A null data only resets the
                    // field.
                    if( data == DateReview.typeSix() ) {
                        DialogDeliverySetting().show( supportFragmentManager , "DialogSettingReview" )
                    } else if( data == DateReview.typeFive() ) {
                        lifecycleScope.launch( Dispatchers.Default ) { reloadIntervalList( this@ReviewActivity ) }
                    } else if( extra == 0 && data != DateReview.typeFour() ) {
                        ToastUtil2.message( getString( R.string.review_empty_message ) , Toast.LENGTH_SHORT )
                        selectDialog = null
                        return@addDismissListener
                    } else {
                        lifecycleScope.launch( Dispatchers.Default ) { loadTypeListAt( this@ReviewActivity , data ) }
                    }
                }
                selectDialog = null
            }
            selectDialog?.show( supportFragmentManager , "selectDialog" )
        }

        // Unlike the other reload paths, this coroutine starts on lifecycleScope's default
        // dispatcher rather than Dispatchers.Default.
        binding.btnMoreInterval?.onThrottleClick { lifecycleScope.launch { reloadIntervalListOnClick( this@ReviewActivity ) } }

        // The two congratulation animations are chained. When the first one ends, the second
        // becomes visible and the first is hidden and rewound. A cancel only rewinds the first.
        binding.lottieCongrat01.addAnimatorListener( object : Animator.AnimatorListener {
            override fun onAnimationStart( animation : Animator ) { }

            override fun onAnimationEnd( animation : Animator ) {
                // The end callback switches to the UI thread before it touches views.
                runOnUiThread {
                    binding.lottieCongrat02.visibility = View.VISIBLE
                    binding.lottieCongrat01.visibility = View.INVISIBLE
                    binding.lottieCongrat01.progress = 0f
                }
            }

            override fun onAnimationCancel( animation : Animator ) {
                binding.lottieCongrat01.progress = 0f
            }

            override fun onAnimationRepeat( animation : Animator ) { }
        } )

        binding.btnSwitch.onThrottleClick {
            viewModel.switchWordMean()
            // The label is read from the preference after switchWordMean runs. When the preference
            // reads switched, the label offers to hide meanings; otherwise it offers to hide
            // vocabulary. The hint button is then re-enabled for the new view.
            binding.txtSwitch.text = when ( PreferenceUtils.isWordMeanSwitched() ) {
                true -> getString( R.string.hide_meaning )
                false -> getString( R.string.hide_vocabulary )
            }
            setHintEnable( true )
        }

        binding.layoutSetting.onThrottleClick {
            DialogDeliverySetting().show( supportFragmentManager , "DialogSettingReview" )
        }

        binding.containerBottom.btnPlayGame.onThrottleClick {
            startChooseGame( this )
            EventLogger.sendEventLog( "start_game_from_review" )
        }

        binding.containerBottom.sliderThumb.onThrottleClick {
            EventLogger.sendEventLog( "ai_chat_btn_delivery_click" )
            lifecycleScope.launch( Dispatchers.Default ) { ReviewActivityOpenAi( this@ReviewActivity )() }
        }

        // The empty CoroutineExceptionHandler swallows any exception thrown from animateButtons,
        // so a failure there does not crash the screen. The first lambda re-lays out the bottom
        // bar for the swipe direction it receives, and the second shows the common-mistakes
        // tooltip.
        lifecycleScope.launch( CoroutineExceptionHandler { _ , _ -> } ) {
            lifecycle.animateButtons(
                this@ReviewActivity,
                binding.containerBottom.btnPlayGame,
                binding.containerBottom.sliderThumb,
                binding.containerBottom.aiChatbotLottie,
                binding.containerBottom.aiChatbotButton,
                { swipe -> layoutBottomBar( swipe ) },
                { ReviewActivityCommonMistakesTooltip( this@ReviewActivity )() }
            )
        }
    }

    private fun initViews() {
        // Without an item animator, rows replaced by needRefresh copies or new submissions rebind
        // without change animations.
        binding.recyclerView.itemAnimator = null
        val smallMargin = UiUtil.dpToPx( 8 )
        val bigMargin = UiUtil.dpToPx( 22 )
        // Margins of 8 dp and 22 dp, converted to pixels, go to the item decoration.
        binding.recyclerView.addItemDecoration( RecyclerMarginDecoration( smallMargin , bigMargin ) )

        // Reads the setting the same way the sound button does, so the starting icon matches the
        // stored value.
        val isUnMuted = SharedPreferenceManager.getBoolean(
            USER_SETTING_REVIEW_SOUND ,
            AppManager.instance.getConstants().defaultMuted.not()
        )
        if( isUnMuted ) {
            binding.btnResponseSound.setImageResource( R.drawable.match_volume_btn )
        } else {
            binding.btnResponseSound.setImageResource( R.drawable.match_mute_volume_btn )
        }

        // layoutDirection is reliable only once the view is attached. If it is already attached,
        // the flip is applied now; otherwise a one-shot listener applies it on attach and then
        // removes itself.
        if( binding.messageLayout.isAttachedToWindow ) {
            if( binding.messageLayout.layoutDirection == View.LAYOUT_DIRECTION_RTL ) {
                // A scaleX of -1 mirrors the bubble horizontally so that it points the right way
                // in right-to-left layouts.
                binding.messageLayout.scaleX = -1f
            }
        } else {
            binding.messageLayout.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow( view : View ) {
                        if( binding.messageLayout.layoutDirection == View.LAYOUT_DIRECTION_RTL ) {
                            binding.messageLayout.scaleX = -1f
                        }
                        binding.messageLayout.removeOnAttachStateChangeListener( this )
                    }

                    override fun onViewDetachedFromWindow( view : View ) {
                    }
                }
            )
        }

        binding.apply { updateBannerBottom( fieldRoot , adView.root.id , fieldContent.id ) }

    }

    /* ============================= [ Logic Area ( Private Data ) ] ============================= */

    suspend fun loadData() = withContext( Dispatchers.Default ) {
        // A missing type (-1) pauses for 100 ms and then still goes to loadTypeList with -1.
        val type = intent.getIntExtra( "type" , -1 )
        if( type == -1 ) delay( 100 )
        if( type == DateReview.typeFive() ) {
            // The interval type loads from a separate source. Its interval_auto extra defaults to
            // false when it is absent.
            viewModel.loadIntervalList( intent.getBooleanExtra( "interval_auto" , false ) )
        } else {
            viewModel.loadTypeList( type )
        }
    }

    /* ============================= [ Logic Area ( Non Recommend ) ] ============================= */

    val shortDateFormat = SimpleDateFormat( "(MM.dd)" )

    /**
     * Parses stored item dates in yyyyMMdd form with a fixed English locale. shortDateFormat then
     * renders the month and day inside parentheses.
     */
    val dateFormat = SimpleDateFormat( "yyyyMMdd" , Locale.ENGLISH )

    private fun setTextViewsByType( dateItem : DateReview.Item ) {
        binding.txtDeliveryTime.text = SettingDataManager.getDeliveryTimeText( this , dateItem.type )

        // Any type not listed here falls back to the today label.
        binding.txtType.text = when ( dateItem.type ) {
            DateReview.typeNone() -> getString( R.string.review_today_history )
            DateReview.typeOne() -> getString( R.string.review_yesterday_history )
            DateReview.typeTwo() -> getString( R.string.review_week_history )
            DateReview.typeThree() -> getString( R.string.review_month_history )
            DateReview.typeFour() -> getString( R.string.review_study_history )
            DateReview.typeFive() -> getString( R.string.review_interval )
            else -> getString( R.string.review_today_history )
        }

        // If the stored date cannot be parsed, the catch shows the raw date string instead of the
        // short form.
        try {
            val c = Calendar.getInstance()
            c.time = dateFormat.parse( dateItem.date )
            val getString = shortDateFormat.format( c.time )
            binding.txtDate.text = getString
        } catch ( e : Exception ) {
            binding.txtDate.text = dateItem.date
        }
    }

    /**
     * Besides enabling or disabling the button, this moves its bottom anchor. Enabled, the button
     * sits on top of container_middle; disabled, it sits on top of hide_view. clone copies the
     * current constraints, so only this one connection changes.
     */
    private fun setHintEnable( isHintEnable : Boolean ) {
        binding.btnHint.isEnabled = isHintEnable
        val set = ConstraintSet()
        set.clone( binding.fieldRoot )
        if( isHintEnable ) {
            set.connect( R.id.btn_hint , ConstraintSet.BOTTOM , R.id.container_middle , ConstraintSet.TOP )
            set.applyTo( binding.fieldRoot )
        } else {
            set.connect( R.id.btn_hint , ConstraintSet.BOTTOM , R.id.hide_view , ConstraintSet.TOP )
            set.applyTo( binding.fieldRoot )
        }
    }

    private fun showProgressDone() {
        // The progress container shrinks from its measured height to the low size over 500 ms.
        // Each frame writes the new height back through layoutParams. It is then disabled and
        // marked selected.
        val targetValue : Int = resources.getDimensionPixelOffset( R.dimen.review_bottom_btn_low_size )
        val originHeight : Int = binding.containerProgress.measuredHeight
        val valueAnimator = ValueAnimator.ofInt( originHeight , targetValue ).apply {
            addUpdateListener { animation ->
                val value : Int = animation.animatedValue as Int
                binding.containerProgress.layoutParams = binding.containerProgress.layoutParams.apply {
                    height = value
                }
            }
            duration = 500
        }

        valueAnimator.start()
        binding.containerProgress.isEnabled = false
        binding.containerProgress.isSelected = true
    }

    private fun setOriginProgressHeight() {
        // Resets the container to its full button height. The LIST, COMPLETE and EMPTY states call
        // this to undo showProgressDone.
        binding.containerProgress.layoutParams.height =
            resources.getDimensionPixelOffset( R.dimen.review_bottom_btn_size )
    }

    private fun setDeliveryOnOffByType( type : Int ) {
        SettingDataManager.setDeliveryOnByType( type )
    }

    private fun loggingDailyReview( type : Int ) {
        // Logs only when the intent has no "type" extra at all, so a screen opened for a specific
        // type never sends the daily events. typeFive and unknown types log nothing.
        if( intent.hasExtra( "type" ) ) return
        when ( type ) {
            DateReview.typeNone() -> EventLogger.sendEventLog( "daily_review_today" )
            DateReview.typeOne() -> EventLogger.sendEventLog( "daily_review_yesterday" )
            DateReview.typeTwo() -> EventLogger.sendEventLog( "daily_review_week" )
            DateReview.typeThree() -> EventLogger.sendEventLog( "daily_review_month" )
            DateReview.typeFour() -> EventLogger.sendEventLog( "daily_review_study" )
        }
    }

    private fun playComplete() {
        // The first animation is rewound to frame 0 before it plays and the second is hidden; the
        // listener in initListeners later swaps the two.
        binding.lottieCongrat01.progress = 0f
        binding.lottieCongrat01.frame = 0
        lifecycleScope.launch { binding.lottieCongrat01.playAnimation() }
        binding.lottieCongrat01.visibility = View.VISIBLE
        binding.lottieCongrat02.visibility = View.GONE
    }

    fun bubbleSetting() {
        val count = SharedPreferenceManager.getInt( DeliveryOthersActivity.getMessageTimeKey() , 0 )
        val lastTime = SharedPreferenceManager.getLong( DeliveryOthersActivity.getMessageLastTimeKey() , 0 )
        val currentTime = System.currentTimeMillis()
        val diffTime = currentTime - lastTime

        CLog.d( "JDOE" , "KEY_MESSAGE_TIME = $count" )
        CLog.d( "JDOE" , "diff = $diffTime" )

        // The bubble shows when it has never been shown, or when it has been shown fewer than 3
        // times and the last showing was more than getOneday() ago. Example: count 1 with the last
        // showing older than that gap gives a visible bubble, count 2 and a new time stamp. Once
        // count reaches 3, it never shows again.
        if( (count == 0) || (count < 3 && diffTime > DeliveryOthersActivity.getOneday()) ) {
            binding.messageLayout.visibility = View.VISIBLE
            SharedPreferenceManager.putInt2( DeliveryOthersActivity.getMessageTimeKey() , count + 1 )
            SharedPreferenceManager.putLong2(
                DeliveryOthersActivity.getMessageLastTimeKey() , currentTime
            )

            // The bubble hides itself on the main thread after 3000 ms.
            lifecycleScope.launch( Dispatchers.Main ) {
                delay( 3000 )
                binding.messageLayout.visibility = View.GONE
            }
        } else {
            binding.messageLayout.visibility = View.GONE
        }
    }

    private fun layoutBottomBar( isLeftSwipe : Boolean ) {
        val sliderThumb = binding.containerBottom.sliderThumb
        val doneButton = binding.containerBottom.btnDone
        val playButton = binding.containerBottom.btnPlayGame
        val tooltip = binding.containerBottom.tooltip
        val guideArrow = binding.containerBottom.imageView13

        // Each branch sets the constraints of the opposite side to UNSET, so that anchors left
        // over from the other arrangement do not pull the views. The 16 dp margin always goes on
        // the play button's outer edge.
        if ( isLeftSwipe ) {
            // 왼쪽에 채팅 버튼, 중간에 Done, 오른쪽에 Play Game
            sliderThumb.layoutParams = (sliderThumb.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = doneButton.id
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                endToStart = doneButton.id
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }

            doneButton.layoutParams = (doneButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                endToStart = playButton.id
                startToEnd = sliderThumb.id
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }

            playButton.layoutParams = (playButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = doneButton.id
                endToStart = ConstraintLayout.LayoutParams.UNSET
                startToStart = ConstraintLayout.LayoutParams.UNSET
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                startToEnd = doneButton.id
                topToTop = doneButton.id
                marginEnd = UiUtil.dpToPx( 16 )
                marginStart = 0
            }

            tooltip.layoutParams = (tooltip.layoutParams as ConstraintLayout.LayoutParams).apply {
                // With a bias of 1, the tooltip moves to the right end, and the guide arrow moves
                // toward the right (0.82) to follow it.
                horizontalBias = 1f
            }

            guideArrow.layoutParams = (guideArrow.layoutParams as ConstraintLayout.LayoutParams).apply {
                horizontalBias = 0.82f
            }

        } else {
            // 왼쪽에 Play Game, 중간에 Done, 오른쪽에 채팅 버튼
            sliderThumb.layoutParams = (sliderThumb.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = doneButton.id
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                startToEnd = doneButton.id
                endToStart = ConstraintLayout.LayoutParams.UNSET
                startToStart = ConstraintLayout.LayoutParams.UNSET
            }

            doneButton.layoutParams = (doneButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                endToStart = sliderThumb.id
                startToEnd = playButton.id
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }

            playButton.layoutParams = (playButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = doneButton.id
                endToStart = doneButton.id
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                topToTop = doneButton.id
                marginEnd = 0
                marginStart = UiUtil.dpToPx( 16 )
            }

            tooltip.layoutParams = (tooltip.layoutParams as ConstraintLayout.LayoutParams).apply {
                // With a bias of 0, the tooltip moves to the left end, and the arrow moves toward
                // the left (0.18).
                horizontalBias = 0f
            }

            guideArrow.layoutParams = (guideArrow.layoutParams as ConstraintLayout.LayoutParams).apply {
                horizontalBias = 0.18f
            }
        }
    }

    override fun finish() {
        // Every close returns RESULT_OK with delivery_done = true. This also replaces the result
        // set by finishWithAds, which carries no data.
        val intent = Intent()
        intent.putExtra( "delivery_done" , true )
        setResult( RESULT_OK , intent )
        super.finish()
        // is_noti is a separate extra from from_noti. Only is_noti reopens the main screen locked
        // with a delivery pass after this one closes.
        if( getIntent().getBooleanExtra( "is_noti" , false ) ) {
            AppManager.instance.openMainLockedWithDeliveryPass( this )
        }
    }

    fun finishWithAds() {
        val typeStr = viewModel.getTypeString( viewModel.currentType )
        // Logs completion for the current type, then closes only after the native ad's callback
        // runs.
        EventLogger.sendEventLog( "final_review_done_$typeStr" )
        showNativeAd( "daily_review_$typeStr" ) {
            setResult( RESULT_OK )
            finish()
        }
    }

    fun handleEvent( event : ReviewViewModel.Event ) {
        CLog.w( "[uit] handleEvent : $event" )
        when ( event ) {
            is ReviewViewModel.Event.AdEvent -> {
                // The loading indicator and dim are hidden before the ad shows, in both branches.
                binding.loadingProgressBar.hide()
                binding.containerDim.visibility = View.GONE
                val typeStr = viewModel.getTypeString( event.type )
                // Both branches log the same done event. The complete branch adds the
                // congratulation box animation and the completion message. In either branch the
                // screen closes after the ad only when shouldFinish is true.
                if( event.isComplete ) {
                    EventLogger.sendEventLog( "final_review_done_${viewModel.getTypeString( event.type )}" )
                    showNativeAd(
                        "daily_review_$typeStr" ,
                        R.raw.congratulation_box2 ,
                        message = getString( R.string.txt_review_complete )
                    ) {
                        if( event.shouldFinish ) {
                            finish()
                        }
                    }
                } else {
                    EventLogger.sendEventLog( "final_review_done_${viewModel.getTypeString( event.type )}" )
                    showNativeAd( "daily_review_$typeStr" ) {
                        if( event.shouldFinish ) {
                            finish()
                        }
                    }
                }
            }

            is ReviewViewModel.Event.ScreenCountEvent -> binding.txtScreenReviewCount.text = UiUtil.formatCount( event.count )
            is ReviewViewModel.Event.LoopCountEvent -> {
                adapter?.let { a ->
                    if( a.itemCount > 0 ) {
                        // The bar uses 100 units per item. Example: 5 items with 2 covers left
                        // gives a max of 500 and progress (5 − 2) × 100 = 300. When every item is
                        // still covered, progress is set to 10, so the bar shows a small start.
                        // The count text uses the event's numbers, not the adapter's.
                        binding.loopProgressbar.max = a.itemCount * 100
                        val remainCoverCount = viewModel.getRemainCoverCount()
                        if( remainCoverCount == a.itemCount ) {
                            binding.loopProgressbar.progress = 10
                        } else {
                            binding.loopProgressbar.progress = (a.itemCount - remainCoverCount) * 100
                        }
                        binding.txtReviewCount.text = "${event.current}/${event.total}"
                    }
                }
            }

            is ReviewViewModel.Event.TypeChangeEvent -> {
                event.item.let { item ->
                    preloadAd( "daily_review_${viewModel.getTypeString( item.type )}" )
                    loggingDailyReview( item.type )
                    setTextViewsByType( item )
                    setDeliveryOnOffByType( item.type )
                    binding.txtSessionCount.text =
                        "(${getString( R.string.review_session , item.sessionCount )})"
                    // Interval reviews have no sessions, so the session count and the others icon
                    // are hidden for them.
                    if( item.type == DateReview.typeFive() ) {
                        binding.txtSessionCount.visibility = View.GONE
                        binding.imgOthers.visibility = View.GONE
                    } else {
                        binding.txtSessionCount.visibility = View.VISIBLE
                        binding.imgOthers.visibility = View.VISIBLE
                    }

                    binding.textComplete.text = getString(
                        R.string.review_complete_msg ,
                        when ( item.type ) {
                            DateReview.typeNone() -> getString( R.string.txt_today )
                            DateReview.typeOne() -> getString( R.string.txt_yesterday )
                            DateReview.typeTwo() -> getString( R.string.txt_week_ago )
                            DateReview.typeThree() -> getString( R.string.txt_month_ago )
                            DateReview.typeFour() -> getString( R.string.txt_study )
                            else -> getString( R.string.txt_yesterday )
                        } ,
                        event.count
                    )

                    // For the interval type, the general message set above (which fell to the
                    // yesterday label) is replaced with the interval message.
                    if( event.item.type == DateReview.typeFive() ) {
                        binding.textComplete.text = getString(
                            R.string.review_complete_interval_msg ,
                            event.count
                        )
                    }
                }
            }

            is ReviewViewModel.Event.ReviewItemsChangeEvent -> {
                CLog.e( "ReviewItemsChangeEvent : ${event.items.size}" )
                setHintEnable( true )
                binding.containerProgress.isEnabled = false
                binding.containerContinue.visibility = View.INVISIBLE
                binding.containerContinue.clearAnimation()
                // The adapter is created on the first list. Later lists go through submitList, and
                // once the diff is applied the list scrolls back to the top; runCatching ignores
                // any failure of that scroll.
                adapter?.let { a ->
                    a.submitList( event.items ) {
                        runCatching { binding.recyclerView.scrollToPosition( 0 ) }
                    }
                } ?: kotlin.run {
                    adapter = ReviewItemAdapter { item , pos ->
                        itemClickIndex = pos
                        // Whatever the flag, the click position is stored for the refresh on the
                        // next start. Only a true flag plays the catch animation and adds a study
                        // count for that position.
                        if( item ) {
                            binding.lottieCatch.addAnimation {
                                UiUtil.fadeOut( binding.containerReviewCount )
                            }
                            viewModel.addSingleStudyCount(pos)
                        }
                    }.apply {
                        submitList( event.items )
                    }
                    binding.recyclerView.adapter = adapter
                }
            }

            is ReviewViewModel.Event.UIStateChangeEvent -> {
                CLog.e( "[uit] handleEvent: ${event.state}" )

                when ( event.state ) {
                    ReviewViewModel.UIState.STATE_PROGRESS_SHOW -> {
                        binding.loadingProgressBar.show()
                        binding.containerDim.visibility = View.VISIBLE
                    }

                    ReviewViewModel.UIState.STATE_PROGRESS_HIDE -> {
                        binding.loadingProgressBar.hide()
                        binding.containerDim.visibility = View.GONE
                    }

                    ReviewViewModel.UIState.STATE_LIST_REFRESH -> {
                        // Rebinds every row without diffing, for changes the view model does not
                        // express as a new list.
                        adapter?.notifyDataSetChanged()
                    }

                    ReviewViewModel.UIState.STATE_DONE -> {
                        // Marks Done as selected, hides the continue prompt and shrinks the
                        // progress area through showProgressDone.
                        binding.containerBottom.txtBtnDone.isSelected = true
                        binding.containerContinue.visibility = View.INVISIBLE
                        binding.containerContinue.clearAnimation()
                        UiUtil.fadeIn( binding.containerBottom.txtBtnDone )
                        showProgressDone()
                    }

                    ReviewViewModel.UIState.STATE_NEXT -> {
                        // Disables the hint and makes the progress area tappable, so the user
                        // moves on through its click listener.
                        setHintEnable( false )
                        binding.containerProgress.isEnabled = true
                        binding.containerProgress.isSelected = false
                        binding.containerContinue.visibility = View.VISIBLE
                        UiUtil.fadeIn( binding.containerContinue )
                    }

                    // Resets every control from the complete or empty states back to the list
                    // layout, including the full progress height.
                    ReviewViewModel.UIState.STATE_LIST -> {
                        binding.containerBottom.txtBtnDone.isSelected = false
                        binding.containerProgress.isEnabled = false
                        binding.containerProgress.isSelected = false
                        binding.containerContinue.visibility = View.INVISIBLE
                        binding.containerEmpty.visibility = View.GONE
                        binding.btnHint.visibility = View.VISIBLE
                        binding.containerComplete.visibility = View.GONE
                        binding.containerNext.visibility = View.GONE
                        binding.containerProgress.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.btnSwitch.visibility = View.VISIBLE
                        binding.loadingProgressBar.hide()
                        binding.containerDim.visibility = View.GONE
                        setOriginProgressHeight()
                    }

                    ReviewViewModel.UIState.STATE_COMPLETE -> {
                        binding.containerProgress.isEnabled = true
                        binding.containerProgress.isSelected = false
                        binding.containerEmpty.visibility = View.GONE
                        binding.btnHint.visibility = View.GONE
                        binding.containerComplete.visibility = View.VISIBLE
                        binding.containerNext.visibility = View.VISIBLE
                        binding.containerProgress.visibility = View.GONE
                        binding.recyclerView.visibility = View.GONE
                        binding.btnSwitch.visibility = View.GONE
                        binding.loadingProgressBar.hide()
                        binding.containerDim.visibility = View.GONE
                        // The more-interval button appears only when the completed review is of
                        // the interval type.
                        if( viewModel.currentType == DateReview.typeFive() ) {
                            binding.btnMoreInterval.visibility = View.VISIBLE
                        } else {
                            binding.btnMoreInterval.visibility = View.GONE
                        }
                        playComplete()
                        setOriginProgressHeight()
                    }

                    ReviewViewModel.UIState.STATE_EMPTY -> {
                        binding.containerProgress.isEnabled = true
                        binding.containerProgress.isSelected = false
                        binding.containerEmpty.visibility = View.VISIBLE
                        binding.btnHint.visibility = View.GONE
                        binding.containerComplete.visibility = View.GONE
                        binding.containerNext.visibility = View.VISIBLE
                        binding.containerProgress.visibility = View.GONE
                        binding.recyclerView.visibility = View.GONE
                        binding.btnSwitch.visibility = View.GONE
                        binding.loadingProgressBar.hide()
                        binding.containerDim.visibility = View.GONE
                        // Done starts out selected on the empty screen, so there is nothing to
                        // review before moving on.
                        binding.containerBottom.txtBtnDone.isSelected = true
                        setOriginProgressHeight()
                    }

                    ReviewViewModel.UIState.STATE_INTERVAL_EMPTY -> {
                        // When no further interval items exist, the toast is shown and the screen
                        // closes through finish(), which still reports delivery_done.
                        ToastUtil2.message(
                            getString( R.string.review_interval_more_empty_msg )
                        )
                        binding.loadingProgressBar.hide()
                        binding.containerDim.visibility = View.GONE
                        finish()
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }
}
