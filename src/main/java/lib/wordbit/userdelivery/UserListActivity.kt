/*
 * Shows the entries of one delivery type in two recycler views: entries whose isUsed is true go in
 * the continuing list and the rest go in the done list. The view model's userItem LiveData drives
 * both views. Each emission is split by isUsed, submitted to the two adapters, and used to toggle
 * the empty-state and header views. Item clicks arrive through the view model's flowEvent and,
 * like the add button, open UserEditActivity through activityResultLauncher; the edited result is
 * merged into a copy of userItem and pushed back with updateList. Sort order and the shown or
 * hidden state of each list persist in SharedPreferenceManager.
 */
package lib.wordbit.userdelivery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserContent
import lib.page.core.user.UserRepository
import lib.page.core.util.CLog
import lib.page.core.util.GeneralAdapter
import lib.page.core.util.GeneralViewHolder
import lib.page.core.util.ToastUtil2
import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.databinding.ActivityUserListBinding
import lib.wordbit.popup.Popup
import lib.wordbit.utils.Extensions

class UserListActivity : BaseActivity2() {

    /**
     * Assigned in onCreate before initListener and initView run; any access before that throws, as
     * with any lateinit property.
     */
    lateinit var binding: ActivityUserListBinding
    /**
     * Read from the "type" intent extra, falling back to "goal". It is forwarded to the edit
     * screen and to every loadItems call.
     */
    var deliveryType: String? = null
    /**
     * Created on first access, which is the initListener call in onCreate unless a view holder is
     * created earlier; both adapters pass it to their rows.
     */
    val viewModel: UserContentViewModel by lazy {
        ViewModelFactory(userRepository).create(UserContentViewModel::class.java)
    }

    /**
     * Adapter for the continuing list, holding entries with isUsed true. areItemsTheSame uses
     * equals, so an entry whose fields changed diffs as a removal plus an insertion.
     * areContentsTheSame compares toString output instead.
     */
    var adapter: GeneralAdapter<UserContent> = GeneralAdapter(
        diffCallback = object : DiffUtil.ItemCallback<UserContent>() {
            override fun areItemsTheSame(
                oldItem: UserContent,
                newItem: UserContent
            ): Boolean {
                CLog.w("areItemsTheSame old : $oldItem")
                CLog.w("areItemsTheSame new : $newItem")
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: UserContent,
                newItem: UserContent
            ): Boolean {
                CLog.e("old : $oldItem")
                CLog.e("new : $newItem")
                return oldItem.toString() == newItem.toString()
            }
        },
        createViewHolder = { viewType, parent -> GeneralViewHolder.create(parent, viewType, viewModel) },
        getLayoutId = { R.layout.layout_user_item_wordbit }
    )

    /**
     * Same diff and layout setup as adapter, but it holds the done list of entries with isUsed
     * false.
     */
    var doneAdapter: GeneralAdapter<UserContent> = GeneralAdapter(
        diffCallback = object : DiffUtil.ItemCallback<UserContent>() {
            override fun areItemsTheSame(
                oldItem: UserContent,
                newItem: UserContent
            ): Boolean {
                CLog.w("areItemsTheSame old : $oldItem")
                CLog.w("areItemsTheSame new : $newItem")
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: UserContent,
                newItem: UserContent
            ): Boolean {
                CLog.e("old : $oldItem")
                CLog.e("new : $newItem")
                return oldItem.toString() == newItem.toString()
            }
        },
        createViewHolder = { viewType, parent -> GeneralViewHolder.create(parent, viewType, viewModel) },
        getLayoutId = { R.layout.layout_user_item_wordbit }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_list)
        binding.rcView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.rcDoneView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // Listeners and the userItem observer are attached before deliveryType is read. The
        // flowEvent collector reads deliveryType only when a click arrives, so this order does not
        // leave it unset there.
        initListener()

        deliveryType = intent.getStringExtra("type")
        if (deliveryType == null) {
            deliveryType = "goal"
        }
        // Past the null check above, deliveryType is "goal" or the extra's value, so the !! holds.
        viewModel.type = deliveryType!!
        applyTheme()
        initView()
    }

    fun applyTheme() {
        binding.layoutSettingTitle.setBackgroundColor(ThemeManager.getModelHighlightColor())
        binding.btnAdd.setBackgroundResource(ThemeManager.getRippleRoundAddRes())
    }

    fun initView() {
        // Spinner position 0 is the near entry and maps to ORDER.DESC; position 1 is the far entry
        // and maps to ORDER.ASC. The result launcher reads the same stored position to decide
        // where a new entry goes.
        val spinnerList: ArrayList<String> = ArrayList()
        spinnerList.add(resources.getString(R.string.my_delivery_near))
        spinnerList.add(resources.getString(R.string.my_delivery_far))

        binding.spinnerUser.adapter = SpinnerMyList(this, spinnerList)
        // Last chosen sort position, 0 when nothing is stored.
        val sortData = SharedPreferenceManager.getInt(SpinnerMyList.sortDataKey, 0)
        binding.spinnerUser.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            // Each selection stores the position and reloads with the matching order. No other
            // code in this class calls loadItems, so list loading depends on this callback.
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                CLog.d("GHLEEEE", "spinner click $position")
                SharedPreferenceManager.putInt2(SpinnerMyList.sortDataKey, position)
                if (position == 0) {
                    viewModel.loadItems(deliveryType?:"goal", true, UserRepository.ORDER.DESC)
                }else {
                    viewModel.loadItems(deliveryType?:"goal", true, UserRepository.ORDER.ASC)
                }
            }
        }
        // The listener is attached before this call, so the selection the spinner reports for the
        // restored position goes through onItemSelected above.
        binding.spinnerUser.setSelection(sortData)

        binding.fieldSort.onThrottleClick {
            binding.spinnerUser.performClick()
        }

        deliveryType?.let {
            when (it) {
                "goal" -> {
                    binding.textTitle.text =
                        resources.getString(R.string.my_delivery_main_mylist_title)
                    binding.imgTitle.setImageResource(R.drawable.ic_goals_list)
                }
                "todo" -> {
                    binding.textTitle.text =
                        resources.getString(R.string.my_delivery_main_mytodo_title)
                    binding.imgTitle.setImageResource(R.drawable.ic_todo_list)
                }
                "wish" -> {
                    binding.textTitle.text =
                        resources.getString(R.string.my_delivery_main_mywish_title)
                    binding.imgTitle.setImageResource(R.drawable.ic_wish_list)
                }

                else -> {}
            }
        }

        // Restores the collapsed state saved by the expand toggles below. A scaleY of 1 is the
        // collapsed arrow and -1 the flipped, expanded one.
        if (!SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.keyMyDeliveryDoneShow, true)) {
            binding.imgExpand.scaleY = 1f
            binding.rcDoneView.visibility = View.GONE
        }

        if (!SharedPreferenceManager.getBoolean(MyMemoDeliverySettingActivity.keyMyDeliveryContinueShow, true)) {
            binding.imgContinue.scaleY = 1f
            binding.rcView.visibility = View.GONE
        }
    }

    private fun initListener() {
        // The collector lives as long as lifecycleScope. Only ClickEvent is acted on: the clicked
        // content is passed as the "user_content" extra so the editor opens with it.
        lifecycleScope.launch {
            viewModel.flowEvent.collect {
                if (it is UserContentViewModel.FlowEvent.ClickEvent) {
                    // start update Page
                    val intent = Intent(this@UserListActivity, UserEditActivity::class.java)
                    intent.putExtra("type", deliveryType)
                    intent.putExtra("user_content", it.content)
                    activityResultLauncher.launch(intent)
                }
            }
        }

        // Runs on every userItem emission. With an empty list the sort field and both list
        // sections are hidden and only the no-item view shows.
        viewModel.userItem.observe(this) { value ->

            binding.fieldExpandDone.isVisible = value.isNotEmpty()
            binding.fieldExpandContinue.isVisible = value.isNotEmpty()
            binding.fieldRcContinue.isVisible = value.isNotEmpty()
            binding.fieldRcDone.isVisible = value.isNotEmpty()
            if (value.isEmpty()) {
                binding.fieldSort.isVisible = false
                binding.fieldNoItem.isVisible = true
            }else {
                binding.fieldSort.isVisible = true
                binding.fieldNoItem.isVisible = false
            }
            // Example: entries A(isUsed=true), B(false), C(true) give cntList [A, C] and doneList
            // [B]. The header text below then shows count 2 and the expand label count 1.
            val cntList = value.filter { it.isUsed }
            val doneList = value.filter { !it.isUsed }
            val rc = binding.rcView
            val adapter = adapter.apply {
                CLog.e("List Size : ${value.size}")
                submitList(cntList)
            }
            // The "note" type has its own wording; every other type uses the memo text. Both are
            // formatted with the continuing count.
            binding.textContinue.text = if(viewModel.type == "note") resources.getString(R.string.txt_note_continue, cntList.size)  else resources.getString(R.string.memo_continue_txt, cntList.size)
            if (cntList.isEmpty()) {
                binding.textContinueNoItem.isVisible = true
            }
            else {
                binding.textContinueNoItem.isVisible = false
            }
            rc.adapter = adapter

            val doneRc = binding.rcDoneView
            val doneAdapter = doneAdapter
            if (doneList.isEmpty()) {
                binding.textDoneNoItem.isVisible = true
            }
            else {
                binding.textDoneNoItem.isVisible = false
            }
            // The expand label is set in the commit callback, so it updates only after the diff
            // has been applied. Types outside the four listed fall back to the goal wording.
            doneAdapter.submitList(doneList) {
                binding.textExpand.text = when (viewModel.type) {
                    "goal" -> getString(R.string.hide_pray_count, doneList.size)
                    "note" -> getString(R.string.txt_note_done, doneList.size)
                    "wish" -> getString(R.string.hide_wish_count, doneList.size)
                    "todo" -> getString(R.string.hide_todo_count, doneList.size)
                    else -> getString(R.string.hide_pray_count, doneList.size)
                }
            }
            doneRc.adapter = doneAdapter
        }

        // Entering edit mode resubmits a copy of each current list and sets the adapters again.
        // Setting an adapter on a RecyclerView rebinds its rows, so they are bound again after
        // isEditMode changes even though the copied items diff as equal.
        binding.btnDone.onThrottleClick {
            viewModel.isEditMode = true
            binding.rcView.adapter = adapter.apply { submitList(currentList.toMutableList()) }
            binding.rcDoneView.adapter = doneAdapter.apply { submitList(currentList.toMutableList()) }
            binding.btnDone.isVisible = false
        }

        binding.btnCancel.onThrottleClick {
            // In edit mode Cancel only leaves edit mode and rebinds the rows the same way as Done.
            // Otherwise it closes the screen.
            if (viewModel.isEditMode) {
                viewModel.isEditMode = false
                binding.rcView.adapter = adapter.apply { submitList(currentList.toMutableList()) }
                binding.rcDoneView.adapter = doneAdapter.apply { submitList(currentList.toMutableList()) }
                binding.btnDone.isVisible = true
            } else {
                // Leaving outside edit mode always reports CODE_USER_LIST_UPDATED rather than
                // RESULT_OK, even if nothing changed.
                setResult(CODE_USER_LIST_UPDATED)
                finish()
            }
        }

        // Opens the editor with no "user_content" extra. A save comes back through
        // activityResultLauncher with "is_new" set.
        binding.btnAdd.onThrottleClick {
            // start update Page
            val intent = Intent(this, UserEditActivity::class.java)
            intent.putExtra("type", deliveryType)
            activityResultLauncher.launch(intent)
        }

        // Deletion of every entry runs only from the confirming button of the two-button dialog;
        // dismissing it changes nothing.
        binding.btnDelete.onThrottleClick {
            Popup.showAlert2ButtonWithIcon(R.drawable.warning, R.string.setting_reset_all_dialog_title, R.string.setting_reset_all_dialog_description, object : Popup.Listener2Button { override fun onClick() {
                viewModel.deleteAllItem()
                ToastUtil2.messageTop(R.string.des_delete_my_data_toast, 0)
            } })
        }

        // Toggles the done list using the stored flag as the current state. Example: the flag is
        // true (shown), so a click hides the list, flattens the arrow and stores false; the next
        // click reverses all three.
        binding.fieldExpandDone.onThrottleClick {
            if (SharedPreferenceManager.getBoolean(
                    MyMemoDeliverySettingActivity.keyMyDeliveryDoneShow,
                    true
                )
            ) {
                binding.imgExpand.scaleY = 1f
                binding.rcDoneView.visibility = View.GONE
                SharedPreferenceManager.putBoolean2(
                    MyMemoDeliverySettingActivity.keyMyDeliveryDoneShow,
                    false
                )
            } else {
                binding.imgExpand.scaleY = -1f
                binding.rcDoneView.visibility = View.VISIBLE
                SharedPreferenceManager.putBoolean2(
                    MyMemoDeliverySettingActivity.keyMyDeliveryDoneShow,
                    true
                )
            }
        }

        // Same toggle for the continuing list, backed by its own preference key.
        binding.fieldExpandContinue.onThrottleClick {
            if (SharedPreferenceManager.getBoolean(
                    MyMemoDeliverySettingActivity.keyMyDeliveryContinueShow,
                    true
                )
            ) {
                binding.imgContinue.scaleY = 1f
                binding.rcView.visibility = View.GONE
                SharedPreferenceManager.putBoolean2(
                    MyMemoDeliverySettingActivity.keyMyDeliveryContinueShow,
                    false
                )
            } else {
                binding.imgContinue.scaleY = -1f
                binding.rcView.visibility = View.VISIBLE
                SharedPreferenceManager.putBoolean2(
                    MyMemoDeliverySettingActivity.keyMyDeliveryContinueShow,
                    true
                )
            }
        }
    }

    companion object {
        private const val CODE_USER_LIST_UPDATED = 1000
        /**
         * Exposes the private result code 1000 so callers can compare the result set when this
         * screen closes.
         */
        fun getUserListUpdatedCode() = CODE_USER_LIST_UPDATED
    }

    /**
     * Registered as a field initializer, so the registration happens before the activity starts,
     * as the Activity Result API requires. Only RESULT_OK results are merged.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Any exception thrown while merging is printed and swallowed, and the list is left as
            // it was.
            try {
                val data = result.data
                if (data != null) {
                    // The entry returned by the editor; every branch below needs it to be
                    // non-null.
                    val bundleData : UserContent? = with(Extensions) { data.getSerializableExtraCompat("user_content", UserContent::class.java) }
                    if (data.getBooleanExtra("is_new", false)) {
                        if (bundleData != null) {
                            // A new entry goes first when the stored sort position is 0 (DESC) and
                            // last otherwise. Example: [A, B] plus C gives [C, A, B] or [A, B, C].
                            // If userItem has no value, copyList is null and that null is passed
                            // to updateList.
                            val copyList : List<UserContent>? = if (SharedPreferenceManager.getInt(SpinnerMyList.sortDataKey, 0) == 0) {
                                viewModel.userItem.value?.toMutableList()?.apply {
                                    add(0, bundleData)
                                }
                            } else {
                                viewModel.userItem.value?.toMutableList()?.apply {
                                    add(bundleData)
                                }
                            }
                            viewModel.updateList(copyList)
                            ToastUtil2.messageTop(R.string.my_delivery_edit_save_toast, 0)
                        }
                    } else {
                        // "is_remove" is checked only when "is_new" is false. remove drops the
                        // first entry equal to the returned one, so this depends on UserContent
                        // equality holding for the deserialized copy.
                        if (data.getBooleanExtra("is_remove", false)) {
                            if (bundleData != null) {
                                val copyList : List<UserContent>? = viewModel.userItem.value?.toMutableList()?.apply {
                                    remove(bundleData)
                                }
                                viewModel.updateList(copyList)
                                ToastUtil2.messageTop(R.string.my_delivery_edit_remove_toast, 0)
                            }
                        } else {
                            // A plain edit replaces the first entry whose order matches the
                            // returned one, then pushes the list and returns from the launcher
                            // lambda, so only one entry is replaced. If no order matches, nothing
                            // is updated and no toast is shown.
                            viewModel.userItem.value?.toMutableList()?.apply {
                                forEachIndexed  { index, userContent ->
                                    if (bundleData != null && bundleData.order == userContent.order) {
                                        this[index] = bundleData
                                        viewModel.updateList(this)
                                        ToastUtil2.messageTop(R.string.my_delivery_edit_save_toast, 0)
                                        return@registerForActivityResult
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) { e.printStackTrace() }
        }
    }
}
