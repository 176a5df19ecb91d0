/*
 * Shows the category list in a RecyclerView bound to an activity-scoped SelectCategoryViewModel,
 * and can scroll to a position or briefly pulse one category item. While the view is at least
 * STARTED, onViewCreated collects shouldStartPulseAnimation; each true value is reported back to
 * the ViewModel and then starts startFirstItemPulseAnimation. That coroutine picks a target
 * category id, scrolls to its row and scales the row down and up three times. The job, the running
 * AnimatorSet and the target index and view are shared fields. The scroll listener and
 * onDestroyView read them to stop the pulse early.
 */
package lib.wordbit.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lib.page.core.BaseFragment
import lib.wordbit.AppManager
import lib.wordbit.databinding.FragmentCategoriesBinding

class CategoriesFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentCategoriesBinding? = null
    /**
     * Scoped to the activity, so the same ViewModel instance is shared with the host activity and
     * any other fragment that uses it.
     */
    private val _viewModel by activityViewModels<SelectCategoryViewModel>()
    
    // 애니메이션 관련 멤버 변수
    private var pulseAnimationJob: kotlinx.coroutines.Job? = null
    /**
     * Holds whichever shrink or grow set is running, so stopPulseAnimation can cancel it
     * mid-phase.
     */
    private var currentAnimatorSet: android.animation.AnimatorSet? = null
    
    // 펄스 애니메이션 타겟 추적
    private var pulseAnimationTargetIndex: Int = -1
    /**
     * Index and view are set together once the row is found and cleared together; -1 means no
     * pulse is being tracked.
     */
    private var pulseAnimationTargetView: View? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            
            // 스크롤 중 펄스 애니메이션 타겟 아이템이 화면에서 벗어나면 애니메이션 중단
            if (pulseAnimationTargetIndex != -1) {
                // Returns null when the position is not laid out, which is used here as the sign
                // that the target row left the screen.
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(pulseAnimationTargetIndex)
                if (viewHolder == null) {
                    // 타겟 아이템이 화면에서 벗어남 → 애니메이션 중단 및 상태 복구
                    stopPulseAnimationWithReset()
                }
            }
        }
    }
    
    /**
     * 펄스 애니메이션을 중단하고 뷰 상태를 원래대로 복구
     */
    private fun stopPulseAnimationWithReset() {
        // 타겟 뷰 상태 복구
        pulseAnimationTargetView?.let { targetView ->
            val adapter = binding.recyclerView.adapter as? NewCategoryAdapter
            // Selection is restored from the adapter's current data; if the index is now past the
            // list end, elementAtOrNull gives null and the row becomes unselected.
            val item = adapter?.currentList?.elementAtOrNull(pulseAnimationTargetIndex)
            val isSelected = (item as? Category.Normal)?.isSelected ?: false
            
            targetView.isSelected = isSelected
            // Resets scale because cancelling during a phase can leave the row at any value
            // between 0.95 and 1.
            targetView.scaleX = 1f
            targetView.scaleY = 1f
        }
        
        // 상태 초기화 및 애니메이션 중단
        pulseAnimationTargetIndex = -1
        pulseAnimationTargetView = null
        // Cancelling the job skips the coroutine's own restore step, which is why the view is
        // restored above first.
        stopPulseAnimation()
    }

    private val binding: FragmentCategoriesBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCategoriesBinding.inflate(inflater, container, false)
        binding.viewModel = _viewModel
        // Lets data-binding expressions observe with the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs while _binding is still set, because removing the listener and stopping the pulse
        // both go through binding.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        stopPulseAnimation()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.addItemDecoration(SpacingItemDecoration(false))
        binding.recyclerView.addOnScrollListener(scrollListener)
        
        // ViewModel의 애니메이션 시작 이벤트 구독
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels collection below STARTED and restarts it on return.
                _viewModel.shouldStartPulseAnimation.collectLatest { shouldStart ->
                    if (shouldStart) {
                        _viewModel.onPulseAnimationStarted()
                        startFirstItemPulseAnimation()
                    }
                }
            }
        }
    }

    fun scrollTo(position: Int) {
        // The outer block waits for the fragment to be RESUMED, and the inner one waits for its
        // view, so binding is reached only while a view exists.
        lifecycleScope.launch {
            // Fragment와 뷰의 생명주기가 RESUMED 이상일 때 스크롤 실행
            withResumed {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.withResumed {
                        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
                        // 상단에 여백을 두기 위한 오프셋
                        val offsetPx = (200 * resources.displayMetrics.density).toInt()
                        // The offset is 200 dp converted to pixels, e.g. density 2.0 gives 400 px,
                        // so the row lands below the top edge.
                        layoutManager?.scrollToPositionWithOffset(position, offsetPx)
                    }
                }
            }
        }
    }

    /**
     * 타겟 카테고리 아이템으로 스크롤한 뒤 펄스 애니메이션 적용
     */
    fun startFirstItemPulseAnimation() {
        // 기존 애니메이션 중단
        pulseAnimationJob?.cancel()
        
        // 코루틴으로 타겟 아이템 찾기 및 애니메이션 시작
        pulseAnimationJob = viewLifecycleOwner.lifecycleScope.launch {
            // 잠시 대기 후 시작
            delay(800)
            
            val adapter = binding.recyclerView.adapter as? NewCategoryAdapter ?: return@launch
            
            // 타겟 카테고리 ID 결정
            val constants = AppManager.instance.constants
            // emptyList must be non-null here, or the !! throws inside the coroutine.
            val dl = constants.emptyList!!
            
            // Precedence: the first entry of a non-empty dl; else, with network, 51 when appName
            // starts with "jp" or "kr", otherwise the first beginner default; else the first
            // default id. The result may be null.
            val firstcid = when {
                dl.isNotEmpty() -> dl.firstOrNull()
                constants.hasNetwork -> {
                    val encoding = constants.appName.substring(0, 2) 
                    if (encoding == "jp" || encoding == "kr") {
                        51
                    } else {
                        constants.defaultCategoryIdsBeginner.firstOrNull()
                    }
                }
                else -> constants.defaultCategoryIds.firstOrNull()
            }
            
            // Firestore 기본 카테고리의 첫 항목 우선, 없으면 위 값 사용
            val targetCategoryIds = (constants.defaultCategoriesFromFirestore.split(","))
                .firstOrNull()?.trim()?.toIntOrNull() ?: firstcid 
            
            // 현재 리스트에서 타겟 카테고리의 위치 찾기
            var targetIndex = -1
            // elementAtOrNull guards against itemCount and currentList disagreeing in size.
            val n = adapter.itemCount
            
            // 타겟 카테고리 찾기
            for (x in 0 until n) {
                val item = adapter.currentList.elementAtOrNull(x)
                if (item is Category.Normal && item.categoryId == targetCategoryIds) {
                    targetIndex = x
                    break
                }
            }
            
            // 만약 타겟을 찾지 못하면 첫 번째 정상적인 아이템(Normal)을 대상으로 함
            if (targetIndex == -1) {
                for (x in 0 until n) {
                    val item = adapter.currentList.elementAtOrNull(x)
                    if (item is Category.Normal) {
                        targetIndex = x
                        break
                    }
                }
            }
            
            if (targetIndex == -1) return@launch
            
            // 타겟 위치로 스크롤
            val lm = binding.recyclerView.layoutManager as? LinearLayoutManager
            val px = (200 * resources.displayMetrics.density).toInt()
            lm?.scrollToPositionWithOffset(targetIndex, px)
            
            // 스크롤 완료 대기
            delay(400)
            
            // 타겟 Position의 ViewHolder 가져오기
            val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(targetIndex)
            val targetView = viewHolder?.itemView ?: return@launch
            
            // 펄스 애니메이션 타겟 정보 저장
            pulseAnimationTargetIndex = targetIndex
            pulseAnimationTargetView = targetView
            
            // 원래 상태 저장
            val originalSelected = targetView.isSelected
            
            // 하이라이트 (펄스 애니메이션 시작)
            targetView.isSelected = true
            
            // 펄스 애니메이션 3회 반복
            repeat(3) {
                // Fragment가 여전히 유효한지 확인
                if (!isAdded || _binding == null) {
                    targetView.isSelected = originalSelected
                    return@launch
                }
                
                // 작아지기
                val scaleX = android.animation.ObjectAnimator.ofFloat(
                    targetView,
                    View.SCALE_X,
                    1f,
                    0.95f
                )
                val scaleY = android.animation.ObjectAnimator.ofFloat(
                    targetView,
                    View.SCALE_Y,
                    1f,
                    0.95f
                )
                val animatorSet = android.animation.AnimatorSet()
                animatorSet.playTogether(scaleX, scaleY)
                animatorSet.duration = 200
                animatorSet.interpolator = android.view.animation.AccelerateDecelerateInterpolator()
                // Replaced at each phase, so a cancel reaches only the phase that is currently
                // running.
                currentAnimatorSet = animatorSet
                animatorSet.start()
                
                // The first wait matches the animator's duration; cancellation of the job takes
                // effect at these delays.
                delay(200)
                delay(300) // 작아진 상태 유지
                
                // 원래 크기로
                val scaleXDown = android.animation.ObjectAnimator.ofFloat(
                    targetView,
                    View.SCALE_X,
                    0.95f,
                    1f
                )
                val scaleYDown = android.animation.ObjectAnimator.ofFloat(
                    targetView,
                    View.SCALE_Y,
                    0.95f,
                    1f
                )
                val animatorSetDown = android.animation.AnimatorSet()
                animatorSetDown.playTogether(scaleXDown, scaleYDown)
                animatorSetDown.duration = 200
                animatorSetDown.interpolator = android.view.animation.AccelerateDecelerateInterpolator()
                currentAnimatorSet = animatorSetDown
                animatorSetDown.start()
                
                delay(200)
                delay(300) // 원래 크기 유지
            }
            
            // 원래 상태 복구
            targetView.isSelected = originalSelected
            
            // 정리
            pulseAnimationTargetIndex = -1
            pulseAnimationTargetView = null
        }
    }
    
    /**
     * 펄스 애니메이션 중단
     */
    fun stopPulseAnimation() {
        // Leaves the row's scale and selection untouched; stopPulseAnimationWithReset restores
        // them before calling this.
        pulseAnimationJob?.cancel()
        pulseAnimationJob = null
        currentAnimatorSet?.cancel()
        currentAnimatorSet = null
    }
}
