/*
 * Hosts a two-page tabbed screen for choosing study categories or learn levels, and turns the view
 * model's one-off events into results, dialogs, a custom snackbar and an animated update of the
 * save button. onCreate binds the layout to the view model and starts three coroutines on
 * lifecycleScope: one logs tab selections, one handles view model events while the activity is at
 * least STARTED, and one reapplies the save button state from the current view model state on each
 * start. The link between tabs and pager is made in onStart and removed in onStop. Every finishing
 * path sets a result first: RESULT_OK with a RESULT_KEY extra, or RESULT_CANCELED.
 */
package lib.wordbit.category

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import lib.page.core.util.EventLogger
import lib.wordbit.LockScreenActivity2
import lib.wordbit.R
import lib.wordbit.category.SelectCategoryViewModel.Event
import lib.wordbit.category.SelectCategoryViewPagerAdapter.Page
import lib.wordbit.category.dialog.CategoryItemsDialogFragment
import lib.wordbit.category.dialog.CategoryType
import lib.wordbit.category.dialog.SelectCategoryDialogFragment
import lib.wordbit.databinding.ActivitySelectCategoryBinding
import lib.wordbit.databinding.LayoutSelectCategorySnackbarBinding
import lib.wordbit.utils.UiUtil
import lib.wordbit.utils.ensureLayoutFinished

class SelectCategoryActivity : LockScreenActivity2() {

    companion object {
        /**
         * Key of the extra that carries event.result on the RESULT_OK intent, for both the OK
         * click and the first category selection.
         */
        const val RESULT_KEY = "result"

        /**
         * When this boolean extra is true on the launching intent, onCreate asks the view model to
         * trigger the first item pulse animation; when it is missing, it reads as false.
         */
        const val EXTRA_MAIN_AUTO_SHOW = "extra_main_auto_show"
    }

    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var _binding: ActivitySelectCategoryBinding
    /**
     * Created lazily by viewModels() on first access and kept across configuration changes, so the
     * state read on restart survives a rotation.
     */
    private val _viewModel: SelectCategoryViewModel by viewModels()

    /**
     * Non-null only between onStart and onStop; each start builds a fresh mediator.
     */
    private var _tabLayoutMediator: TabLayoutMediator? = null


    @SuppressLint("LaunchActivityFromNotification")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySelectCategoryBinding.inflate(layoutInflater)
        _binding.viewModel = _viewModel
        // The binding needs a lifecycle owner so that observable values used in the layout keep
        // updating the views.
        _binding.lifecycleOwner = this
        setContentView(_binding.root)

        // Kept in scope because event handling later asks it for fragment tags to find the pages.
        val adapter = SelectCategoryViewPagerAdapter(this)
        _binding.list.adapter = adapter

        // Tab selections are only collected for event logging
        lifecycleScope.launch {
            // Turns tab listener callbacks into a flow; awaitClose keeps it open and removes the
            // listener once collection is cancelled. A null tab returns without emitting, and the
            // result of trySend is ignored.
            callbackFlow {
                val listener = object : TabLayout.OnTabSelectedListener {
                    override fun onTabUnselected(tab: TabLayout.Tab?) {}

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                        trySend(tab?.position ?: return)
                    }

                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        trySend(tab?.position ?: return)
                    }
                }
                _binding.tab.addOnTabSelectedListener(listener)
                awaitClose {
                    _binding.tab.removeOnTabSelectedListener(listener)
                }
            }.flowWithLifecycle(lifecycle)
                .distinctUntilChanged()
                .collectLatest {
                    // Position 0 is Page.Category and 1 is Page.LearnLevel, matching the tab
                    // titles set in onStart; any other position logs nothing.
                    when (it) {
                        0 -> {
                            EventLogger.sendEventLog("select_category_tab_study_list")
                        }

                        1 -> {
                            EventLogger.sendEventLog("select_category_tab_my_list")
                        }
                    }
                }
        }

        lifecycleScope.launch {
            // Shared by every AnimateCount event in this coroutine, so a newer event can cancel
            // the animation an earlier one started.
            var submitAnimator: AnimatorSet? = null

            // Loaded once and reused as the sweeping overlay for each animation; it may be null,
            // so each use goes through a safe call.
            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.digonal_line, theme)

            // Plain collect, so each event's handler finishes before the next one is taken;
            // collection runs only while the activity is at least STARTED.
            _viewModel.event.flowWithLifecycle(lifecycle)
                .collect { event ->
                    when (event) {
                        is Event.OnClickOk -> {
                            // The selection travels back to the caller under RESULT_KEY, and
                            // finish() follows setResult so the caller receives it.
                            val intent = Intent().apply {
                                putExtra(RESULT_KEY, event.result)
                            }
                            setResult(RESULT_OK, intent)
                            finish()
                        }

                        is Event.OnClickSave -> {
                            when (event.page) {
                                Page.Category -> {
                                    showSelectCategoryDialog()
                                }

                                Page.LearnLevel -> {

                                }
                            }
                        }

                        // Back and cancel both finish with RESULT_CANCELED and no data.
                        Event.OnClickBack,
                        Event.OnClickCancel -> {
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                        }

                        is Event.ShowSnackbar -> {
                            // The text is empty because the default content is removed below and
                            // replaced with the custom layout; the 70 dp bottom padding lifts the
                            // message above the bottom of the screen.
                            val snackbar = Snackbar.make(_binding.root, "", Snackbar.LENGTH_LONG)
                            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
                            snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
                            snackbarLayout.removeAllViews()
                            snackbarLayout.setPadding(0, 0, 0, UiUtil.dpToPx(70).toInt())
                            val view = LayoutSelectCategorySnackbarBinding.inflate(layoutInflater, snackbarLayout, false)
                            view.message.text = getString(event.messageStringRes)
                            // Applies pending bindings right away so the message is set before the
                            // view is added and shown.
                            view.executePendingBindings()
                            view.invalidateAll()
                            snackbarLayout.addView(view.root, 0)
                            snackbar.show()
                        }

                        is Event.OnSelectFirstCategory -> {
                            val intent = Intent().apply {
                                putExtra(RESULT_KEY, event.result)
                            }
                            setResult(RESULT_OK, intent)
                            finish()
                        }

                        is Event.OnSubmitCategoriesFirst -> {
                            // Looks up the category page through the adapter's tag. The safe cast
                            // yields null if that page is not created yet or is another type, and
                            // the scroll is then skipped.
                            val target = adapter.getFragmentTag(Page.Category.ordinal).let {
                                supportFragmentManager.findFragmentByTag(it)
                            } as? CategoriesFragment
                            target?.scrollTo(event.targetIndex)
                        }

                        is Event.OnSubmitLearnLevelFirst -> {
                            // Same lookup as for the category page, but for the learn level page
                            // and its fragment type.
                            val target = adapter.getFragmentTag(Page.LearnLevel.ordinal).let {
                                supportFragmentManager.findFragmentByTag(it)
                            } as? LearnLevelItemsFragment
                            target?.scrollTo(event.targetIndex)
                        }

                        Event.TutorialTabTransition -> {
                            // Moves the view model to the learn level tab as the tutorial's next
                            // step.
                            _viewModel.changeTab(Page.LearnLevel.ordinal)
                        }

                        is Event.StartFirstItemPulseAnimation -> {

                        }

                        is Event.OnClickItemCount -> {
                            // The shared tag check stops repeated taps from stacking a second
                            // items dialog while one is showing.
                            if (supportFragmentManager.findFragmentByTag(_categoryItemsDialogFragmentTag) == null) {
                                val type = CategoryType.Study(event.categoryId, event.categoryItemCount)
                                val dialog = CategoryItemsDialogFragment.newInstance(type)
                                dialog.show(supportFragmentManager, _categoryItemsDialogFragmentTag)
                            }
                        }
                        is Event.OnClickMyListItemCount -> {
                            if (supportFragmentManager.findFragmentByTag(_categoryItemsDialogFragmentTag) == null) {
                                val type = CategoryType.My(event.learnLevel)
                                val dialog = CategoryItemsDialogFragment.newInstance(type)
                                dialog.show(supportFragmentManager, _categoryItemsDialogFragmentTag)
                            }
                        }
                        is Event.AnimateCount -> {
                            // return@collect skips only this event; the collection goes on with
                            // the next one.
                            if (_binding.btnSave.visibility != View.VISIBLE) {
                                return@collect
                            }
                            when (event.currentTab) {
                                Page.Category -> {
                                    // translationY is reset first so that selectedCategory.y, read
                                    // below, is its laid-out position without any leftover offset.
                                    val selectedCategory = _binding.categorySelected.ensureLayoutFinished().apply {
                                        translationY = 0f
                                    }
                                    val btnSave = _binding.btnSave.ensureLayoutFinished()
                                    val saveCategoryText = _binding.textView64.ensureLayoutFinished()
                                    val overlay = btnSave.overlay
                                    val size = btnSave.width
                                    val viewHeight = btnSave.height
                                    // Centres a square with the button's width vertically on the
                                    // button; for width 100 and height 40, top is -30 and the
                                    // square spans -30 to 70.
                                    val top = (viewHeight - size) / 2

                                    if (event.shouldAnimate) {
                                        val textAnim = ObjectAnimator.ofFloat(selectedCategory, "alpha", 0f, 1f).apply {
                                            duration = 200
                                        }
                                        // Moves the label by the difference of the two views' y
                                        // positions, toward the save button, while it shrinks to
                                        // half size and fades out.
                                        val translationAnim = ObjectAnimator.ofFloat(selectedCategory, "translationY", 0f, btnSave.y - selectedCategory.y)
                                        val scaleXAnim = ObjectAnimator.ofFloat(selectedCategory, "scaleX", 1f, 0.5f)
                                        val scaleYAnim = ObjectAnimator.ofFloat(selectedCategory, "scaleY", 1f, 0.5f)
                                        val alphaAnim = ObjectAnimator.ofFloat(selectedCategory, "alpha", 1f, 0f)
                                        drawable?.setBounds(-size / 2, top, 0, top + size)
                                        overlay.clear()
                                        drawable?.also {
                                            overlay.add(it)
                                        }
                                        // Sweeps the diagonal line across the save button; the count is updated once 30% through
                                        val reveal = ValueAnimator.ofInt(-size / 2, size).apply {
                                            var initialized = false
                                            startDelay = 500
                                            duration = 800
                                            interpolator = LinearInterpolator()
                                            addUpdateListener { animation ->
                                                val progress = animation.animatedFraction
                                                val translation = animation.animatedValue as Int
                                                drawable?.setBounds(translation, top, translation + size, top + size)
                                                if (!initialized && progress >= 0.3f) {
                                                    initialized = true
                                                    btnSave.setSaveSelected(event.categories, event.currentTab)
                                                    saveCategoryText.setSaveCategoryText(event.categories, event.currentTab)
                                                }
                                            }
                                            addListener(object : Animator.AnimatorListener {
                                                override fun onAnimationStart(p0: Animator) {
                                                    // Adds the drawable again because cancelling the
                                                    // previous submitAnimator, below, runs its cancel
                                                    // handler, which clears the overlay after the add
                                                    // above.
                                                    overlay.clear()
                                                    drawable?.also {
                                                        overlay.add(it)
                                                    }
                                                }
                                                override fun onAnimationEnd(p0: Animator) {
                                                    // Sets the final state again; Android also calls
                                                    // onAnimationEnd after a cancel, so the button state
                                                    // is right even when a newer event stops this sweep.
                                                    btnSave.setSaveSelected(event.categories, event.currentTab)
                                                    saveCategoryText.setSaveCategoryText(event.categories, event.currentTab)
                                                }
                                                override fun onAnimationCancel(p0: Animator) {}
                                                override fun onAnimationRepeat(p0: Animator) {}
                                            })
                                        }
                                        // Movement, fade and both scale axes run together as one
                                        // step.
                                        val translation = AnimatorSet().apply {
                                            playTogether(translationAnim, alphaAnim, scaleXAnim, scaleYAnim)
                                        }
                                        val animatorSet = AnimatorSet().apply {
                                            playSequentially(textAnim, translation)
                                            // A duration on the set applies to every child, so the
                                            // fade-in and the move each take 400 ms and the fade's
                                            // own 200 ms does not hold.
                                            duration = 400
                                        }
                                        // Only a running animator is cancelled; its cancel handler
                                        // resets the label and clears the overlay before the new
                                        // set starts.
                                        submitAnimator?.let {
                                            if (it.isRunning) {
                                                it.cancel()
                                            }
                                        }
                                        // The label motion, about 800 ms, and the sweep, 500 ms
                                        // delay plus 800 ms, start together, so the sweep finishes
                                        // last.
                                        submitAnimator = AnimatorSet().apply {
                                            playTogether(animatorSet, reveal)
                                            addListener(object : Animator.AnimatorListener {
                                                override fun onAnimationStart(p0: Animator) {
                                                    selectedCategory.apply {
                                                        translationY = 0f
                                                        scaleX = 1f
                                                        scaleY = 1f
                                                        // The label begins invisible at its resting place;
                                                        // textAnim then fades it in.
                                                        alpha = 0f
                                                    }
                                                }

                                                override fun onAnimationEnd(p0: Animator) {
                                                    // Re-enables the save button and puts the label back
                                                    // at rest and hidden, ready for the next event.
                                                    btnSave.isEnabled = true
                                                    selectedCategory.apply {
                                                        translationY = 0f
                                                        scaleX = 1f
                                                        scaleY = 1f
                                                        alpha = 0f
                                                    }
                                                    overlay.clear()
                                                }

                                                override fun onAnimationRepeat(p0: Animator) {}

                                                override fun onAnimationCancel(p0: Animator) {
                                                    // A cancelled run leaves the same end state as a
                                                    // finished one: button enabled, label reset, overlay
                                                    // cleared.
                                                    btnSave.isEnabled = true
                                                    selectedCategory.apply {
                                                        translationY = 0f
                                                        scaleX = 1f
                                                        scaleY = 1f
                                                        alpha = 0f
                                                    }
                                                    overlay.clear()
                                                }
                                            })
                                            start()
                                        }
                                    } else {
                                        // Without animation, any running animation is stopped
                                        // first so it cannot overwrite the state applied right
                                        // after it.
                                        submitAnimator?.let {
                                            if (it.isRunning) {
                                                it.cancel()
                                            }
                                        }
                                        btnSave.setSaveSelected(event.categories, event.currentTab)
                                        saveCategoryText.setSaveCategoryText(event.categories, event.currentTab)
                                    }
                                }
                                Page.LearnLevel -> {
                                    // cancel is called without a running check; on an animator
                                    // that is not running it does nothing.
                                    submitAnimator?.cancel()

                                    val btnSave = _binding.btnSave.ensureLayoutFinished()
                                    btnSave.setSaveSelected(event.categories, event.currentTab)

                                    val saveCategoryText = _binding.textView64.ensureLayoutFinished()
                                    saveCategoryText.setSaveCategoryText(event.categories, event.currentTab)
                                }
                            }
                        }
                    }
                }
        }

        lifecycleScope.launch {
            // The block runs each time the activity reaches STARTED and reads state.value once, so
            // the save button matches the current state after every return to the screen.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                _binding.btnSave.setSaveSelected(_viewModel.state.value.categories, _viewModel.state.value.currentTab)
                _binding.textView64.setSaveCategoryText(_viewModel.state.value.categories, _viewModel.state.value.currentTab)
            }
        }

        updateBannerBottom(_binding.fieldRoot, _binding.fieldBanner.id, _binding.fieldContent.id)

        // The pulse is requested only on first creation from this extra; the resulting event is
        // handled by the collector above.
        if (intent.getBooleanExtra(EXTRA_MAIN_AUTO_SHOW, false)) {
            _viewModel.triggerFirstItemPulseAnimation()
        }
    }

    override fun onStart() {
        super.onStart()

        // autoRefresh and smoothScroll are both false. Page.values()[position] requires the pager
        // never to report more items than Page has entries, or the lookup throws.
        _tabLayoutMediator = TabLayoutMediator(_binding.tab, _binding.list, false, false) { tab, position ->
            tab.text = when (Page.values()[position]) {
                Page.Category -> getString(R.string.str_study_list)
                Page.LearnLevel -> getString(R.string.str_my_list)
            }
        }.also {
            it.attach()
        }
    }

    override fun onStop() {
        super.onStop()

        // Detaching here pairs with attach in onStart; clearing the field lets the next start
        // build a new mediator.
        _tabLayoutMediator?.also {
            it.detach()
        }
        _tabLayoutMediator = null
    }

    /**
     * One tag for both the study and my list item count dialogs, so only one dialog of either kind
     * can be open.
     */
    private val _categoryItemsDialogFragmentTag = "CategoryItemsDialogFragment"

    /**
     * Hides the lottie view while the category dialog is up and shows it again when the dialog's
     * dismiss listener fires.
     */
    private fun showSelectCategoryDialog() {

        _binding.lottie.visibility = View.GONE

        val dialog = SelectCategoryDialogFragment()
        dialog.setOnDismissListener {
            _binding.lottie.visibility = View.VISIBLE
        }
        dialog.show(supportFragmentManager, "SelectCategoryDialogFragment")
    }
}
