/*
 * Shows a swipeable gallery of PagingItem entries and hands the selected URLs back to the caller
 * when the user goes back. onCreate builds the items from intent extras, either a serialized list
 * or URL arrays plus a selected set, and passes them to PagingViewModel through initItems. It also
 * gives the same list to the pager's adapter. Later galleryItems emissions resubmit to the
 * adapter, and stateFlow strings trigger back navigation or a full rebind. The back callback reads
 * the adapter's currentList, so selection changes must reach the adapter before the activity
 * finishes.
 */
package lib.page.core.gallery

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.SharedPreferenceManager
import lib.page.core.databinding.ActivityPagingGalleryBinding
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.CLog
import lib.page.core.util.Extensions.repeatOnStarted
import lib.page.core.util.GeneralAdapter
import lib.page.core.util.GeneralViewHolder
import lib.page.core.util.ViewExtensions.increasePageCount
import lib.page.core.util.ViewExtensions.onThrottleClick

class PagingGalleryActivity : BaseActivity2() {

    lateinit var binding: ActivityPagingGalleryBinding

    /**
     * The factory builds PagingViewModel with no arguments, and viewModels keeps that instance
     * across configuration changes.
     */
    val viewModel: PagingViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PagingViewModel() as T
            }
        }
    }

    /**
     * Stays null until onCreate assigns it, so the observer and the back callback read it through
     * safe calls.
     */
    var adapter: GeneralAdapter<PagingViewModel.PagingItem>? = null

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPagingGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding) {
            // 슬라이드 가이드
            if (SharedPreferenceManager.getInt("GUIDE_COUNT", 0) < 10) {
                fieldGuide.visibility = View.VISIBLE
                // Runs on Default, so hiding the view after 3000 ms switches to Main. Being in
                // lifecycleScope, it is cancelled if the activity is destroyed first.
                lifecycleScope.launch(Dispatchers.Default) {
                    delay(3000)
                    withContext(Dispatchers.Main) {
                        binding.fieldGuide.visibility = View.GONE
                    }
                }
                SharedPreferenceManager.putInt(
                    "GUIDE_COUNT", SharedPreferenceManager.getInt(
                        "GUIDE_COUNT", 0
                    ) + 1
                )
            } else {
                fieldGuide.visibility = View.GONE
            }
            fieldGuide.onThrottleClick {
                fieldGuide.visibility = View.GONE
                SharedPreferenceManager.putInt("GUIDE_COUNT", 10)
            }

            // 버튼 클릭 이동 기능
            btnRight.onThrottleClick {
                val next = pager.currentItem + 1
                // A missing adapter counts as zero items, so the pager does not move.
                if (next < (pager.adapter?.itemCount ?: 0)) {
                    pager.currentItem = next
                    increasePageCount("PagingGalleryActivity[next]")
                }
            }
            btnLeft.onThrottleClick {
                val prev = pager.currentItem - 1
                if (prev >= 0) {
                    pager.currentItem = prev
                    increasePageCount("PagingGalleryActivity[prev]")
                }
            }

            // 인자로 받은 리스트 및 URL들 초기화
            val startIndex = intent.getIntExtra("start_index", 0)
            val list = intent.getSerializableExtra("list") as? ArrayList<PagingViewModel.PagingItem>
            var isEditable = true
            // A serialized list takes precedence. Its editability comes from the last item's
            // editable flag and defaults to true when the list is empty.
            val items = list?.apply {
                isEditable = lastOrNull()?.editable ?: true
            } ?: run {
                val photoUrls = intent.getStringArrayListExtra("photo_urls") ?: arrayListOf()
                val selectedUrls = intent.getStringArrayListExtra("selected_urls")?.toSet() ?: emptySet()
                isEditable = intent.getBooleanExtra("is_editable", true)
                // In editable mode each URL is marked selected by membership in selected_urls.
                // Read-only mode gives null, which the back callback never counts as selected.
                photoUrls.map { url ->
                    PagingViewModel.PagingItem(url, if (isEditable) selectedUrls.contains(url) else null, editable = isEditable)
                }
            }
            // The label is 1-based, so start_index 2 with 5 items shows "3 / 5".
            textCount.text = "${startIndex + 1} / ${items.size}"

            // 읽기 전용 일땐 닫기 버튼 보이기
            if (!isEditable) {
                btnClose.visibility = View.VISIBLE
                btnClose.onThrottleClick {
                    finish()
                }
            }

            // ViewModel 아이템 초기화
            viewModel.initItems(items)

            // 어댑터를 사용한 페이저 초기설정
            adapter = GeneralAdapter(
                diffCallback = object : DiffUtil.ItemCallback<PagingViewModel.PagingItem>() {
                    // Two items count as the same entry when they are equal by equals.
                    override fun areItemsTheSame(
                        oldItem: PagingViewModel.PagingItem,
                        newItem: PagingViewModel.PagingItem
                    ): Boolean = oldItem == newItem

                    // Because this returns false, DiffUtil treats every kept item as changed, so
                    // each submitList rebinds the visible pages.
                    override fun areContentsTheSame(
                        oldItem: PagingViewModel.PagingItem,
                        newItem: PagingViewModel.PagingItem
                    ): Boolean = false  // 실제 데이터값 비교를 하지 않도록
                },
                createViewHolder = { type, viewGroup ->
                    GeneralViewHolder.create(
                        viewGroup, type, viewModel
                    )
                },
                { _: PagingViewModel.PagingItem -> R.layout.layout_paging_item }
            )
            binding.pager.adapter = adapter!!
            // The start page is set only after the list is committed, and it is posted to the
            // pager so the page already exists. Passing false jumps there without animation.
            adapter!!.submitList(items) {
                binding.pager.post {
                    binding.pager.setCurrentItem(startIndex, false)
                }
            }
            binding.pager.setPageTransformer(DepthPageTransformer())
            binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Uses the size of the initial items rather than the adapter's current count.
                    textCount.text = "${position + 1} / ${items.size}"
                }
            })
        }

        // Gallery 데이터 수집
        viewModel.galleryItems.observe(this) { mutableItems ->
            CLog.d("gallery Collected")
            // Each emission submits a fresh copy, so the adapter never receives the mutable source
            // list itself.
            adapter?.submitList(mutableItems.toList()) {
            }
        }

        repeatOnStarted {
        }

        // 상태 수집
        repeatOnStarted {
            // collectLatest drops handling of an older status when a newer one arrives. "back"
            // goes through the dispatcher so that the callback registered below builds the result.
            viewModel.stateFlow.collectLatest { status ->
                when (status) {
                    "back" -> onBackPressedDispatcher.onBackPressed()
                    "click" -> {
                        // Rebinds every page, for example to redraw selection state.
                        binding.pager.adapter?.notifyDataSetChanged()
                    }

                    else -> Unit
                }
            }
        }

        with(binding) {
            // 특정 패키지에서만 사진 설정 버튼 표시
            if (packageName.contains("feelbit")) {
                txtDialogBtn.visibility = View.VISIBLE
                txtDialogBtn.text = getString(R.string.setting_photo_btn_txt)
                txtDialogBtn.onThrottleClick {
                    showDialogWithReflection(supportFragmentManager)
                }
            } else {
                txtDialogBtn.visibility = View.GONE
            }
        }

        // 뒤로가기 콜백 등록
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val intent = Intent()

                // 어댑터 >> 현재 선택된 아이템들의 URL 리스트를 가져옴
                val selectedUrls = adapter?.currentList?.filter {
                    it.selected == true
                }?.map { item ->
                    item.url
                }?.let { ArrayList(it) } ?: arrayListOf()
                // 인텐트에 전달
                intent.putStringArrayListExtra("selected_urls", selectedUrls)

                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

    /**
     * Loads the dialog class by name at runtime and calls its no-argument newInstance with a null
     * receiver, which works only for a static method. Any failure, such as a missing class or
     * method or a failed cast, is caught and printed, so the tap then shows nothing.
     */
    private fun showDialogWithReflection(fragmentManager: FragmentManager) {
        try {
            val clazz = Class.forName("net.feelbit.setting.dialog.DialogMainPhotoOnOff")
            val method = clazz.getDeclaredMethod("newInstance")
            val dialog = method.invoke(null) as BaseCoreDialogFragment
            dialog.show(fragmentManager, "DialogMainPhotoOnOff")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
