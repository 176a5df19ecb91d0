package lib.wordbit.userdelivery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserContent
import lib.page.core.user.UserRepository
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.GeneralAdapter
import lib.page.core.util.GeneralViewHolder
import lib.page.core.util.PinchZoomActivity
import lib.page.core.util.ToastUtil2
import lib.page.core.util.Utils
import lib.page.core.util.onThrottleClick
import lib.wordbit.LockScreenActivity2
import lib.wordbit.R
import lib.wordbit.databinding.ActivityMemoDeliveryBinding
import lib.wordbit.games.AlphaCrossActivity
import lib.wordbit.games.animateButtons
import lib.wordbit.games.enableCoachmark
import lib.wordbit.games.launchChooseGame
import lib.wordbit.games.showNewSeasonBanner
import lib.wordbit.utils.Extensions
import lib.wordbit.utils.SyncedCounter
import lib.wordbit.utils.UiUtil

class MemoDeliveryActivity : LockScreenActivity2() {

    /**
     * Set in onCreate before anything else touches it. Reading it earlier throws
     * UninitializedPropertyAccessException, so every listener and helper below assumes onCreate
     * has already run.
     */
    lateinit var binding: ActivityMemoDeliveryBinding

    /**
     * Built lazily on first access from the factory and userRepository. Its mutable type field is
     * assigned in onCreate and is read by many branches below to pick strings, keys and drawables.
     */
    val viewModel: UserContentViewModel by lazy {
        ViewModelFactory(userRepository).create(UserContentViewModel::class.java)
    }

    /**
     * Holds the items whose isUsed flag is true, shown in rcView and counted in textContinue. The
     * view-holder lambda reads viewModel only when a row is created, so field initialization does
     * not force the lazy view model.
     */
    var adapter: GeneralAdapter<UserContent> = GeneralAdapter(
        diffCallback = MemoDeliveryAdapterCallback(),
        createViewHolder = { viewType, parent ->
            GeneralViewHolder.create(parent, viewType, viewModel)
        },
        getLayoutId = { R.layout.layout_user_delivery }
    )

    /**
     * Holds the items whose isUsed flag is false, shown in rcDoneView and counted in textDone. It
     * uses the same row layout as adapter but a different diff callback.
     */
    var doneAdapter: GeneralAdapter<UserContent> = GeneralAdapter(
        diffCallback = MemoDeliveryDoneAdapterCallback(),
        createViewHolder = { viewType, parent ->
            GeneralViewHolder.create(parent, viewType, viewModel)
        },
        getLayoutId = { R.layout.layout_user_delivery }
    )

    override fun finish() {

        // The next delivery time is rescheduled only when the launcher passed isDelivery=true. It
        // is stored as now plus the interval saved for the current type; for example,
        // now=1,000,000 with a saved interval of 3,600,000 stores 4,600,000. A type outside the
        // four skips the write.
        if (intent.getBooleanExtra("isDelivery", false)) {
            when (viewModel.type) {
                "goal" -> {
                    // Goal writes under keyMyDeliveryContinueShow, while the other three types
                    // each write under their own delivery key.
                    SharedPreferenceManager.putLong(
                        MyMemoDeliverySettingActivity.keyMyDeliveryContinueShow,
                        (System.currentTimeMillis() + SharedPreferenceManager.getLong(
                            MyMemoDeliverySettingActivity.myGoalInterval,
                            MyMemoDeliverySettingActivity.myPraySubjectDefaultTime
                        ))
                    )
                }
                "note" -> {
                    SharedPreferenceManager.putLong(
                        MyMemoDeliverySettingActivity.myNoteDelivery,
                        (System.currentTimeMillis() + SharedPreferenceManager.getLong(
                                MyMemoDeliverySettingActivity.myNoteInterval,
                                MyMemoDeliverySettingActivity.myPrayNoteDefaultTime
                        ))
                    )
                }

                "todo" -> {
                    SharedPreferenceManager.putLong(
                    MyMemoDeliverySettingActivity.myTodoDelivery,
                    (System.currentTimeMillis() + SharedPreferenceManager.getLong(
                        MyMemoDeliverySettingActivity.myTodoInterval,
                        MyMemoDeliverySettingActivity.myPrayTodoDefaultTime
                    ))
                ) }

                "wish" -> {
                SharedPreferenceManager.putLong(
                    MyMemoDeliverySettingActivity.myWishDelivery,
                    (System.currentTimeMillis() + SharedPreferenceManager.getLong(
                        MyMemoDeliverySettingActivity.myWishInterval,
                        MyMemoDeliverySettingActivity.myPrayWishDefaultTime
                    ))
                )
                }
            }
        }
        // The result is RESULT_OK with delivery_done=true whether or not a delivery time was
        // stored.
        val resultIntent = Intent().apply {
            putExtra("delivery_done", true)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        super.finish()
    }

    /**
     * Replaces the list with one sample card styled for the current type, called from the userItem
     * observer when there is nothing to deliver. count is local, so the heart counter restarts at
     * 0 each time this view is rebuilt.
     */
    fun initEmptyView() {
        binding.rcView.visibility = View.GONE
        CLog.d("GHLEE", "실행됨 비어서")

        var count = 0
        binding.fieldEmptyItem.imgTextExpand.visibility  = View.GONE
        // Applies pending binding changes to the included layout right away, before the card is
        // made visible.
        binding.fieldEmptyItem.executePendingBindings()
        binding.fieldEmptyItem.root.visibility = View.VISIBLE

        binding.fieldEmptyItem.fieldFlowAnim.onThrottleClick {
            // 길게 눌러야 진행됨
            if (!SharedPreferenceManager.getBoolean(KEY_EXP_LONG_CLICK, false)){
                return@onThrottleClick
            }

            // todo 는 heart 진행방지
            if (viewModel.type == "todo") {
                return@onThrottleClick
            }

            count++
            binding.fieldEmptyItem.textCount.text = count.toString()
            binding.fieldEmptyItem.fieldFlowAnim.addLottie()
            SharedPreferenceManager.putBoolean(KEY_EXP_HEART_CLICK, true)
            binding.fieldClickEmojiGuide.visibility = View.GONE
        }
        // A long press on either the card or its photo opens the editor through actionLongClick.
        // Returning false reports the long click as not consumed.
        binding.fieldEmptyItem.fieldFlowAnim.setOnLongClickListener {
            actionLongClick()
            false
        }
        binding.fieldEmptyItem.imgUserPhoto.setOnLongClickListener {
            actionLongClick()
            false
        }
        binding.fieldEmptyItem.checkUse.isChecked = false
        binding.fieldEmptyItem.checkUse.isClickable = true

        CLog.d("GHLEE", "222222222")
        binding.textEmptyComment.visibility = View.VISIBLE
        // Each type picks its own comment, background, sample text and sample image, and tapping
        // the image opens PinchZoomActivity with that same drawable. A type outside the four
        // leaves these views as they were.
        when (viewModel.type) {
            "goal" -> {
                binding.textEmptyComment.text = getString(R.string.txt_user_content_pray_comment)
                binding.fieldEmptyItem.fieldFlowAnim.setBackgroundResource(R.drawable.bg_user_memo_yellow)
                binding.fieldEmptyItem.textContent.text =
                    getString(R.string.txt_user_content_pray_sample)
                binding.fieldEmptyItem.imgUserPhoto.setImageResource(R.drawable.goals_sample)
                binding.fieldEmptyItem.imgUserPhoto.onThrottleClick {
                    val intent = Intent(this@MemoDeliveryActivity, PinchZoomActivity::class.java)
                    intent.putExtra(PinchZoomActivity.DRAWABLE_RES, R.drawable.goals_sample)
                    startActivity(intent)
                }
            }

            "note" -> {
                binding.textEmptyComment.text = getString(R.string.txt_user_content_note_comment)
                binding.fieldEmptyItem.fieldFlowAnim.setBackgroundResource(R.drawable.bg_user_memo_purple)
                binding.fieldEmptyItem.textContent.text =
                    getString(R.string.txt_user_content_note_sample)
                binding.fieldEmptyItem.imgUserPhoto.setImageResource(R.drawable.note_sample)
                binding.fieldEmptyItem.imgUserPhoto.onThrottleClick {
                    val intent = Intent(this@MemoDeliveryActivity, PinchZoomActivity::class.java)
                    intent.putExtra(PinchZoomActivity.DRAWABLE_RES, R.drawable.note_sample)
                    startActivity(intent)
                }
            }

            "todo" -> {
                binding.textEmptyComment.text = getString(R.string.txt_user_content_todo_comment)
                binding.fieldEmptyItem.fieldFlowAnim.setBackgroundResource(R.drawable.bg_user_memo_sky)
                binding.fieldEmptyItem.textContent.text =
                    getString(R.string.txt_user_content_todo_sample)
                binding.fieldEmptyItem.imgUserPhoto.setImageResource(R.drawable.todo_sample)
                binding.fieldEmptyItem.imgUserPhoto.onThrottleClick {
                    val intent = Intent(this@MemoDeliveryActivity, PinchZoomActivity::class.java)
                    intent.putExtra(PinchZoomActivity.DRAWABLE_RES, R.drawable.todo_sample)
                    startActivity(intent)
                }
                binding.fieldEmptyItem.textContent.gravity = Gravity.START
                binding.fieldEmptyItem.textCount.visibility = View.GONE
                binding.fieldEmptyItem.checkUse.visibility = View.VISIBLE
            }

            "wish" -> {
                binding.textEmptyComment.text = getString(R.string.txt_user_content_wish_comment)
                binding.fieldEmptyItem.fieldFlowAnim.setBackgroundResource(R.drawable.bg_user_memo_pink)
                binding.fieldEmptyItem.textContent.text =
                    getString(R.string.txt_user_content_wish_sample)
                binding.fieldEmptyItem.imgUserPhoto.setImageResource(R.drawable.wishlist_sample)
                binding.fieldEmptyItem.imgUserPhoto.onThrottleClick {
                    val intent = Intent(this@MemoDeliveryActivity, PinchZoomActivity::class.java)
                    intent.putExtra(PinchZoomActivity.DRAWABLE_RES, R.drawable.wishlist_sample)
                    startActivity(intent)
                }
            }
        }
        // Starts the tutorial hint once the sample is in place. With an empty adapter,
        // startClickAnim shows the guide without measuring a row.
        startClickAnim()
    }

    /**
     * Wires the screen's listeners and observers, called once from onCreate after binding is set.
     */
    private fun initListener() = with(binding) {
        // Collects one-off view model events for as long as the lifecycle scope lives, handing
        // each one to MemoDeliveryEventCollector.
        lifecycleScope.launch {
            viewModel.flowEvent.collect(MemoDeliveryEventCollector(this@MemoDeliveryActivity))
        }
        viewModel.userItem.observe(this@MemoDeliveryActivity) { list ->
            CLog.w("UserItem Observe : ${list.size}")
            // Splits the full list: items with isUsed go to the top list and the rest go to the
            // done list. For example, five items with three used give a continue count of 3 and a
            // done count of 2.
            val itemList = list.filter { it.isUsed }
            val hiddenList = list.filter { !it.isUsed }
            // The sample card appears only for an empty list in STATE_DELIVERY. An empty list in
            // any other state falls through to the else branch and shows two empty lists with zero
            // counts.
            if (list.isEmpty() && viewModel.uiState == UserContentViewModel.UIState.STATE_DELIVERY) {
                initEmptyView()
            } else {
                binding.rcView.visibility = View.VISIBLE
                binding.fieldEmptyItem.root.visibility = View.GONE
                binding.textEmptyComment.visibility = View.GONE
                // Notes use their own wording for both counts, while all other types share the
                // memo strings.
                binding.textContinue.text = if (viewModel.type == "note") {
                    resources.getString(R.string.txt_note_continue, itemList.size)
                } else {
                    resources.getString(R.string.memo_continue_txt, itemList.size)
                }
                binding.textDone.text = if (viewModel.type == "note") {
                    getString(R.string.txt_note_done, hiddenList.size)
                } else {
                    getString(R.string.memo_done_txt, hiddenList.size)
                }
                CLog.e("List Size : ${list.size}, itemSize: ${itemList.size}, hiddenSize: ${hiddenList.size}")
                // startClickAnim runs in submitList's commit callback, so it sees the new
                // itemCount and the new first row rather than the previous list.
                binding.rcView.adapter = adapter.also { adapter ->
                    adapter.submitList(itemList) {
                        CLog.e("after Submit Size : ${adapter.itemCount}")
                        startClickAnim()
                    }
                }
                binding.rcDoneView.adapter = doneAdapter.also { adapter ->
                    adapter.submitList(hiddenList) {
                    }
                }
            }
        }

        // A scaleY of -1 marks the arrow as flipped and the list as shown. Each tap toggles the
        // arrow and the list visibility together, so they stay in step.
        fieldExpandContinue.onThrottleClick {
            if(imgContinue.scaleY == -1.0f) {
                imgContinue.scaleY = 1.0f
                rcView.visibility = View.GONE
            } else {
                imgContinue.scaleY = -1.0f
                rcView.visibility = View.VISIBLE
            }
        }
        fieldExpandDone.onThrottleClick {
            if(imgDone.scaleY == -1.0f) {
                imgDone.scaleY = 1.0f
                rcDoneView.visibility = View.GONE
            } else {
                imgDone.scaleY = -1.0f
                rcDoneView.visibility = View.VISIBLE

            }
        }

        // If the setting-guide bubble is visible on a tap before myMemoBubbleKey is set, the tap
        // hides it and sets the key, which also stops onCreate from showing it again. The settings
        // screen then opens through the settings launcher.
        btnDeliverySetting.onThrottleClick {
            if (!SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.myMemoBubbleKey, false)) {
                if (fieldDeliverySettingGuide.visibility == View.VISIBLE) {
                    fieldDeliverySettingGuide.visibility = View.GONE
                    SharedPreferenceManager.putBoolean(
                        MyMemoDeliverySettingActivity.myMemoBubbleKey,
                        true
                    )
                }
            }

            val intent = Intent(this@MemoDeliveryActivity, MyMemoDeliverySettingActivity::class.java)
            activityResultLauncherForSetting.launch(intent)
        }
        // 새로운 아이템 추가 누른 경우
        btnAdd.onThrottleClick {
            // Marks the add tutorial as done so that startAddEmojiAnim no longer shows its guide.
            // It then opens the editor for the current type, and the result arrives in
            // activityResultLauncher.
            SharedPreferenceManager.putBoolean(KEY_EXP_ADD_CLICK, true)
            fieldAddEmojiGuide.visibility = View.GONE

            val intent = Intent(this@MemoDeliveryActivity, UserEditActivity::class.java)
            intent.putExtra("type", viewModel.type)
            activityResultLauncher.launch(intent)
        }

        imgShuffle.onThrottleClick {
            // Reloads the delivery items using the type from the launching intent, defaulting to
            // goal. This matches the value onCreate stored in viewModel.type.
            val type = intent.getStringExtra("type") ?: "goal"
            viewModel.loadDeliveryItems(type)
        }

        btnShowList.onThrottleClick {
            EventLogger.sendEventLog("my_delivery_show_all")
            val type = intent.getStringExtra("type") ?: "goal"
            fieldAddEmojiGuide.visibility = View.GONE
            // MemoDeliveryItemLoader runs inside the lifecycle scope, so its work is cancelled if
            // the activity is destroyed.
            lifecycleScope.launch {
                MemoDeliveryItemLoader(this@MemoDeliveryActivity, type).run()
            }
        }

        // 수정 목록으로 이동
        fieldEdit.onThrottleClick {
            // Opens the full list editor. Returning UserListActivity's update code triggers a
            // sorted reload in activityResultLauncher.
            val intent = Intent(this@MemoDeliveryActivity, UserListActivity::class.java)
            intent.putExtra("type", viewModel.type)
            activityResultLauncher.launch(intent)
        }
        btnBack.onThrottleClick {
            // This button only reloads the delivery items for the intent's type; it does not close
            // the screen.
            val type = intent.getStringExtra("type") ?: "goal"
            viewModel.loadDeliveryItems(type)
        }

        containerBottom.txtBtnDone.onThrottleClick {
            EventLogger.sendEventLog("my_delivery_" + viewModel.type +"_complete")
            // Shows the native ad that onCreate preloaded under the same key, and finish runs only
            // from the ad callback, so the delivery time is stored from there.
            showNativeAd("delivery_my_${viewModel.type}") {
                finish()
            }
        }
        containerBottom.sliderThumb.onThrottleClick {
            EventLogger.sendEventLog("memo_bottom_close")
            // Closes with RESULT_CANCELED through finishAffinity, which also finishes the
            // activities below it in the task that share its affinity.
            setResult(Activity.RESULT_CANCELED)
            finishAffinity()
        }

        containerBottom.btnPlayGame.onThrottleClick {
            launchChooseGame()
            EventLogger.sendEventLog("start_game_from_memo")
        }

        // Runs the bottom-button animation sequence. The handler logs any exception raised in the
        // sequence instead of letting it propagate.
        lifecycleScope.launch(CoroutineExceptionHandler {  _, e ->
            CLog.e("Error during Lottie animation element detection: $e")
        }) {
            this@MemoDeliveryActivity.lifecycle.animateButtons(
                this@MemoDeliveryActivity,
                containerBottom.btnPlayGame,
                containerBottom.sliderThumb,
                containerBottom.aiChatbotLottie,
                containerBottom.aiChatbotButton,
                {
                    // animateButtons hands back a Boolean that picks one of the two mirrored
                    // bottom layouts.
                    layoutBottomButtons(it)
                },
                {
                    CLog.e("All animations have been completed.")
                }
            )
        }
    }

    /**
     * Rearranges the bottom bar by rewriting ConstraintLayout constraints. true orders
     * sliderThumb, btnDone, btnPlayGame from start to end, with btnPlayGame's UiUtil.v(16) margin
     * on its end side. false mirrors this to btnPlayGame, btnDone, sliderThumb, with the margin on
     * the start side.
     */
    private fun layoutBottomButtons(alphaSlide: Boolean) {
        val sliderThumb = binding.containerBottom.sliderThumb
        val btnDone = binding.containerBottom.btnDone
        val btnPlayGame = binding.containerBottom.btnPlayGame
        val tooltip = binding.containerBottom.tooltip
        val imageView13 = binding.containerBottom.imageView13

        if (alphaSlide) {
            (sliderThumb.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = btnDone.id
                // Anchors from the other arrangement are cleared with UNSET so that only the new
                // constraints position the thumb.
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                endToStart = btnDone.id
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                // Assigning layoutParams back requests a new layout, which is what makes the
                // edited constraints take effect.
                sliderThumb.layoutParams = this
            }
            (btnDone.layoutParams as ConstraintLayout.LayoutParams).apply {
                endToStart = btnPlayGame.id
                startToEnd = sliderThumb.id
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                btnDone.layoutParams = this
            }
            (btnPlayGame.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = btnDone.id
                endToStart = ConstraintLayout.LayoutParams.UNSET
                startToStart = ConstraintLayout.LayoutParams.UNSET
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                startToEnd = btnDone.id
                topToTop = btnDone.id
                marginEnd = UiUtil.v(16)
                marginStart = 0
                btnPlayGame.layoutParams = this
            }
            (tooltip.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The tooltip and imageView13 biases flip with the layout: 1.0 and 0.82 here, 0.0
                // and 0.18 in the mirrored case, so each is 1 minus its counterpart.
                horizontalBias = 1.0f
                tooltip.layoutParams = this
            }
            (imageView13.layoutParams as ConstraintLayout.LayoutParams).apply {
                horizontalBias = 0.82f
                imageView13.layoutParams = this
            }
        } else {
            (sliderThumb.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = btnDone.id
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                startToEnd = btnDone.id
                endToStart = ConstraintLayout.LayoutParams.UNSET
                startToStart = ConstraintLayout.LayoutParams.UNSET
                sliderThumb.layoutParams = this
            }
            (btnDone.layoutParams as ConstraintLayout.LayoutParams).apply {
                endToStart = sliderThumb.id
                startToEnd = btnPlayGame.id
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                btnDone.layoutParams = this
            }
            (btnPlayGame.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = btnDone.id
                endToStart = btnDone.id
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                topToTop = btnDone.id
                marginEnd = 0
                marginStart = UiUtil.v(16)
                btnPlayGame.layoutParams = this
            }
            (tooltip.layoutParams as ConstraintLayout.LayoutParams).apply {
                horizontalBias = 0.0f
                tooltip.layoutParams = this
            }
            (imageView13.layoutParams as ConstraintLayout.LayoutParams).apply {
                horizontalBias = 0.18f
                imageView13.layoutParams = this
            }
        }
    }

    /**
     * Registered in a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. It handles results from both UserEditActivity and
     * UserListActivity.
     */
    val activityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // Any exception while applying the returned content is printed and otherwise
                // ignored.
                try {
                    val data = result.data
                    data?.let {
                        // The add-guide check runs for every OK result that carries data, before
                        // the list is patched.
                        startAddEmojiAnim()
                        val userContent =
                            Extensions.getSerializableExtraCompat(it, "user_content", UserContent::class.java)
                        val isNewContent = it.getBooleanExtra("is_new", false)
                        // New content is appended only while the list is below the configured
                        // delivery count. With a limit of 3 and 3 items, the new one is not added,
                        // yet the save toast still shows. Missing content or no current list
                        // leaves the block without a toast.
                        if (isNewContent) {
                            if (userContent == null) return@let
                            val curData = viewModel.userItem.value?.toMutableList() ?: return@let
                            val currentMax = SharedPreferenceManager.getInt(
                                MyMemoDeliverySettingActivity.keyMyDeliveryCount,
                                MyMemoDeliverySettingActivity.myDeliveryCountDefault
                            )
                            if (curData.size < currentMax) {
                                curData.add(userContent)
                                viewModel.updateList(curData)
                            }
                            ToastUtil2.messageTop(R.string.my_delivery_edit_save_toast, 0)
                        } else {
                            // Removal matches by UserContent equality through MutableList.remove.
                            // If nothing matches, the same list is published again.
                            val isRemove = it.getBooleanExtra("is_remove", false)
                            if (isRemove) {
                                if (userContent == null) return@let
                                val curData = viewModel.userItem.value?.toMutableList()
                                curData?.remove(userContent)
                                viewModel.updateList(curData)
                                ToastUtil2.messageTop(R.string.my_delivery_edit_remove_toast, 0)
                            } else {
                                // An edit replaces the first item whose order equals the returned
                                // content's order, then publishes the list and toasts once. If no
                                // order matches, nothing is published.
                                val curData = viewModel.userItem.value?.toMutableList()
                                curData?.let { list ->
                                    var index = 0
                                    for (content in list) {
                                        if (userContent != null && userContent.order == content.order) {
                                            list[index] = userContent
                                            viewModel.updateList(list)
                                            ToastUtil2.messageTop(R.string.my_delivery_edit_save_toast, 0)
                                            break
                                        }
                                        index++
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (result.resultCode == UserListActivity.getUserListUpdatedCode()) {
                // The list screen's update code triggers a full reload sorted by the saved spinner
                // choice: 0 gives DESC and any other value gives ASC.
                val a = SharedPreferenceManager.getInt(SpinnerMyList.sortDataKey, 0)
                val listType = intent.getStringExtra("type") ?: "goal"
                viewModel.loadItems(
                    listType,
                    true,
                    if (a == 0) UserRepository.ORDER.DESC else UserRepository.ORDER.ASC
                )
            }
        }

    private val activityResultLauncherForSetting =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            try {
                // Runs for every result code from the settings screen, including cancel. It
                // collects the orders of the current items and asks the view model to refresh
                // them; for example, items with orders 4, 7 and 9 send [4, 7, 9].
                val newOrderList = mutableListOf<Int>()
                viewModel.userItem.value?.forEach {
                    newOrderList.add(it.order)
                }

                // An empty or missing list skips both the refresh and the add guide.
                if(newOrderList.isNotEmpty()) {
                    startAddEmojiAnim()
                    viewModel.refreshDeliveryItem(newOrderList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    override fun onResume() {
        super.onResume()

        // Without the overlay permission, the restrict banner shows unless a one-time pass is set.
        // The pass is consumed here, so closing the banner skips it for exactly the next resume.
        if (!Utils.hasOverlay(this)) {
            // 오버레이 빠진 티켓 사용
            if (SharedPreferenceManager.getBoolean("ONETIME_FREE_PASS", false)) {
                SharedPreferenceManager.putBoolean("ONETIME_FREE_PASS", false)
            } else {
                EventLogger.sendEventLog("show_restrict")
                val restrictModeRoot = binding.fieldRestrictMode.root
                restrictModeRoot.visibility = View.VISIBLE
                binding.fieldRestrictMode.textDesc.text =
                    resources.getString(lib.page.core.R.string.txt_restrict_action_msg) + "  >"

                restrictModeRoot.onThrottleClick {
                    EventLogger.sendEventLog("click_restrict")
                    startPermissionRequest(MemoDeliveryActivity::class.java.name, requestOverlay = true)
                }
                // Closing grants the pass and hides the banner, but still starts the permission
                // request.
                binding.fieldRestrictMode.btnClose.onThrottleClick {
                    SharedPreferenceManager.putBoolean("ONETIME_FREE_PASS", true)
                    EventLogger.sendEventLog("click_restrict_close")
                    binding.fieldRestrictMode.root.visibility = View.GONE
                    startPermissionRequest(MemoDeliveryActivity::class.java.name, requestOverlay = true)
                }
            }
        } else {
            binding.fieldRestrictMode.root.visibility = View.GONE
        }
        // Shows the delivery interval for the current type. Any other type falls back to the goal
        // interval and its default.
        binding.textUserDelivery.text = when (viewModel.type) {
            "goal" -> parseTime(SharedPreferenceManager.getLong(MyMemoDeliverySettingActivity.myGoalInterval, 86400000L))
            "note" -> parseTime(SharedPreferenceManager.getLong(MyMemoDeliverySettingActivity.myNoteInterval, 86400000L))
            "todo" -> parseTime(SharedPreferenceManager.getLong(MyMemoDeliverySettingActivity.myTodoInterval, 43200000L))
            "wish" -> parseTime(SharedPreferenceManager.getLong(MyMemoDeliverySettingActivity.myWishInterval, 86400000L))
            else -> parseTime(SharedPreferenceManager.getLong(MyMemoDeliverySettingActivity.myGoalInterval, 86400000L))
        }
    }

    /**
     * Returns the text built by convertMinToText; calling toString on that String yields the same
     * text.
     */
    fun parseTime(time: Long): String {
        return convertMinToText(time).toString()
    }

    /**
     * Maps a stored interval value to display text. Exactly 900000 and 1800000 use the
     * every-minute string with 15 and 30, and 3600000 uses the single-hour string. Any other value
     * is divided by MyMemoDeliverySettingActivity.oneHour with integer division, so a value of 2.5
     * oneHours shows 2.
     */
    fun convertMinToText(min: Long): String {
        CLog.d("GHLEE", "covert $min")
        val minuteText = resources.getString(R.string.minute)
        val hourText = resources.getString(R.string.hour)

        return when {
            min == 900000L -> {
                resources.getString(R.string.noti_permission_sub_every_minute, 15)
            }

            min == 1800000L -> {
                resources.getString(R.string.noti_permission_sub_every_minute, 30)
            }

            min == 3600000L -> {
                resources.getString(R.string.noti_permission_sub_every_hour, (min / MyMemoDeliverySettingActivity.oneHour).toInt())
            }

            else -> {
                resources.getString(R.string.noti_permission_sub_every_hours, (min / MyMemoDeliverySettingActivity.oneHour).toInt())
            }
        }
    }

    /**
     * Records the long-press tutorial as done, which unlocks heart taps on the sample card and
     * lets the add guide appear. It then opens the editor for the current type through
     * activityResultLauncher.
     */
    private fun actionLongClick() {
        SharedPreferenceManager.putBoolean(KEY_EXP_LONG_CLICK, true)
        val intent = Intent(this@MemoDeliveryActivity, UserEditActivity::class.java)
        intent.putExtra("type", viewModel.type)
        activityResultLauncher.launch(intent)
    }

    private fun startAddEmojiAnim() {
        // Shows the bouncing add-item guide only after the long-press tutorial is done and before
        // the add button has been used. The animation moves the text 10 pixels down and back every
        // 500 ms, repeating without end.
        if (SharedPreferenceManager.getBoolean(KEY_EXP_LONG_CLICK, false)
            && !SharedPreferenceManager.getBoolean(KEY_EXP_ADD_CLICK, false)) {
            binding.fieldAddEmojiGuide.visibility = View.VISIBLE
            val translateAnimation = TranslateAnimation(0f, 0f, 0f, 10f)
            translateAnimation.duration = 500
            translateAnimation.repeatMode = Animation.REVERSE
            translateAnimation.repeatCount = Animation.INFINITE
            binding.textEmojiGuide.startAnimation(translateAnimation)
        }
    }

    private fun startClickAnim() {
        startAddEmojiAnim()
        // Picks the next tutorial hint: long-press first, then heart, then none. A blank message
        // leaves the guide's visibility as it was.
        val msg: String = when {
            !SharedPreferenceManager.getBoolean(KEY_EXP_LONG_CLICK, false) -> {
                resources.getString(R.string.memo_long_touch_tutorial)
            }
            !SharedPreferenceManager.getBoolean(KEY_EXP_HEART_CLICK, false) -> {
                resources.getString(R.string.memo_favorite_touch_tutorial)
            }
            else -> {
                ""
            }
        }

        binding.textClickEmojiComment.text = msg
        if(msg.isNotBlank()) {
            // With rows present, the guide is placed under the first row. The work is posted so it
            // runs after rcView lays out and the holder at position 0 can be found.
            if (adapter.itemCount > 0) {
                CLog.e("111111")
                binding.rcView.post {
                    val viewHolder = binding.rcView.findViewHolderForAdapterPosition(0)
                    viewHolder?.let {
                        CLog.e("22222")
                        val height = it.itemView.measuredHeight
                        CLog.e("height: $height")
                        val layoutParams = binding.fieldClickEmojiGuide.layoutParams as ConstraintLayout.LayoutParams
                        CLog.e("33333")
                        // The top margin is the row's measured height, plus 200 when that row has
                        // an image; for example, a 300-pixel row with an image gives 500. If the
                        // holder is not found, the margin is left as it was but the guide still
                        // shows.
                        if (adapter.currentList[0].imageUrl.isBlank()) layoutParams.topMargin =
                            height
                        else layoutParams.topMargin = height + 200
                        binding.fieldClickEmojiGuide.layoutParams = layoutParams
                    }
                    binding.fieldClickEmojiGuide.visibility = View.VISIBLE
                    val translateAnimation = TranslateAnimation(0f, 0f, 0f, -10f)
                    translateAnimation.duration = 500
                    translateAnimation.repeatMode = Animation.REVERSE
                    translateAnimation.repeatCount = Animation.INFINITE
                    binding.textClickEmojiGuide.startAnimation(translateAnimation)
                }
            } else {
                // With no rows there is nothing to measure, so the guide appears at its current
                // position at once.
                binding.fieldClickEmojiGuide.visibility = View.VISIBLE
                val translateAnimation = TranslateAnimation(0f, 0f, 0f, -10f)
                translateAnimation.duration = 500
                translateAnimation.repeatMode = Animation.REVERSE
                translateAnimation.repeatCount = Animation.INFINITE
                binding.textClickEmojiGuide.startAnimation(translateAnimation)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters here: binding is set before initListener, and the listeners and observers
        // are attached before the first load is requested.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_memo_delivery)
        initListener()

        // type is stored before loading so the observer, launchers and finish read the right type.
        viewModel.type = this@MemoDeliveryActivity.intent.getStringExtra("type") ?: "goal"
        viewModel.loadDeliveryItems(this@MemoDeliveryActivity.intent.getStringExtra("type") ?: "goal")

        // The setting guide is for goal only, and only until the bubble has been dismissed. The
        // access counter is read before it is incremented, so the guide first shows on the fourth
        // open (count 3). The guide counter then limits it to three shows.
        if (viewModel.type == "goal") {
            if (!SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.myMemoBubbleKey, false)) {
                val showCount =   SharedPreferenceManager.getInt(MyMemoDeliverySettingActivity.myGoalDeliveryAccessCount, 0)
                SharedPreferenceManager.putInt(MyMemoDeliverySettingActivity.myGoalDeliveryAccessCount, showCount + 1)
                if (showCount >= 3) {
                    val guideShowCount = SharedPreferenceManager.getInt(MyMemoDeliverySettingActivity.myDeliveryShowGuideCount, 0)
                    if (guideShowCount < 3) {
                        val translateAnimation = TranslateAnimation(0f, 0f, -10f, 0f)
                        translateAnimation.duration = 500
                        translateAnimation.repeatMode = Animation.REVERSE
                        translateAnimation.repeatCount = Animation.INFINITE
                        binding.textFingerUp.startAnimation(translateAnimation)
                        binding.fieldDeliverySettingGuide.visibility = View.VISIBLE
                        SharedPreferenceManager.putInt(MyMemoDeliverySettingActivity.myDeliveryShowGuideCount, guideShowCount + 1)
                    }
                }
            }
        }
        when (viewModel.type) {
            "goal" -> {
                binding.textTitle.text = getString(R.string.my_delivery_main_mylist_title)
            }
            "note" -> {
                binding.textTitle.text = getString(R.string.my_delivery_main_mynote_title)
            }
            "todo" -> {
                binding.textTitle.text = getString(R.string.my_delivery_main_mytodo_title)
            }
            "wish" -> {
                binding.textTitle.text = getString(R.string.my_delivery_main_mywish_title)
            }
        }

        applyTheme()
        // Preloads the ad under the same key that the done button later shows.
        preloadAd("delivery_my_${viewModel.type}")
        SyncedCounter.increment()

        checkPhoneCallPermission()

        updateBannerBottom(binding.fieldRoot, binding.adView.root.id, binding.fieldContent.id)

        with(binding) {
            // Closing or clicking the banner runs enableCoachmark on the IO dispatcher and hides
            // the banner. Clicking also opens AlphaCrossActivity.
            showNewSeasonBanner(
                lifecycleScope,
                this@MemoDeliveryActivity,
                onBannerShow = { gameTimeAttackNewSeasonBanner.root.visibility = View.VISIBLE },
                onBannerHide = { gameTimeAttackNewSeasonBanner.root.visibility = View.GONE },
                onBannerClose = {
                    gameTimeAttackNewSeasonBanner.close.onThrottleClick {
                        EventLogger.sendEventLog("time_attack_new_season_banner_close")
                        lifecycleScope.launch(Dispatchers.IO) {
                            enableCoachmark()
                        }
                        gameTimeAttackNewSeasonBanner.root.visibility = View.GONE
                    }
                },
                onBannerClick = {
                    gameTimeAttackNewSeasonBanner.root.onThrottleClick {
                        EventLogger.sendEventLog("time_attack_new_season_banner_click")
                        lifecycleScope.launch(Dispatchers.IO) {
                            enableCoachmark()
                        }
                        gameTimeAttackNewSeasonBanner.root.visibility = View.GONE
                        startActivity(Intent(this@MemoDeliveryActivity, AlphaCrossActivity::class.java))
                    }
                }
            )
        }

        // Registered for this lifecycle and enabled from the start, so it takes over the back
        // gesture for this screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                var alreadyChecked = false

                // With an empty list the screen closes at once; the return leaves
                // handleOnBackPressed from inside let.
                viewModel.userItem.value?.let {
                    if (it.isEmpty()) {
                        finish()
                        return
                    }
                }

                // Otherwise the confirm sheet shows. alreadyChecked is created anew on each back
                // press, so the listeners are set every time the sheet opens.
                lifecycleScope.launch {
                    binding.containerBackCheck.root.visibility = View.VISIBLE
                    if (!alreadyChecked) {
                        alreadyChecked = true
                        binding.containerBackCheck.btnConfirm.onThrottleClick {
                            // Confirm sends copies of the top list's rows that have isUsed set,
                            // each rebuilt with isUsed = true, to updateListCheck, then finishes.
                            viewModel.updateListCheck(
                                adapter.currentList.filter { delivered -> delivered.isUsed }
                                    .map {
                                    delivered ->
                                        UserContent(
                                            order = delivered.order,
                                            content = delivered.content,
                                            type = delivered.type,
                                            isUsed = true,
                                            imageUrl = delivered.imageUrl)
                            })
                            finish()
                        }

                        binding.containerBackCheck.btnCancel.onThrottleClick {
                            // Cancel clears the shared gameScoreData before finishing; close only
                            // hides the sheet.
                            BaseActivity2.gameScoreData = null
                            finish()
                        }

                        binding.containerBackCheck.btnClose.onThrottleClick {
                            binding.containerBackCheck.root.visibility = View.GONE
                        }
                    }
                }
            }

        })
    }

    fun applyTheme() {
    }

    companion object {
        /**
         * Preference keys for the three tutorial steps. The long-click and heart keys can also be
         * read through the getters below.
         */
        private const val KEY_EXP_LONG_CLICK = "KEY_LONG_CLICK"
        private const val KEY_EXP_ADD_CLICK = "KEY_ADD_CLICK"
        private const val KEY_EXP_HEART_CLICK = "KEY_HAS_HEART_CLICK"
        fun getLongClickKey(): String {
            return KEY_EXP_LONG_CLICK
        }
        fun getHeartClickKey(): String {
            return KEY_EXP_HEART_CLICK
        }
    }
}
