/*
 * The word-image panel, which shows an image and description for elementary items, with beginner
 * open, close and guide labels around it. A single flag, detailOpen, drives the detail layout, the
 * open and close labels, and the guide bubble. bindItem seeds that flag from DataManager's
 * detail-visible setting, and the open and close labels change it through showDetail. Unlike
 * PatternSub, changes made here are not written back to DataManager. Views that depend on item
 * data first check that itemData is ItemDataElementary with a non-empty resultText.
 */
package lib.wordbit.learning

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.util.CLog
import lib.page.core.util.TextUtil
import lib.page.core.util.onThrottleClick
import lib.wordbit.BaseWordImageSub
import lib.wordbit.ThemeManager
import lib.wordbit.report.PreferenceUtils
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataElementary
import lib.wordbit.data.user.DataManager

class WordImageSub : BaseWordImageSub() {
    /** 상세보기가 열려 있는지 여부 */
    private var detailOpen = true
    lateinit var mFragment: LearningFragment

    /**
     * The fragment is stored before initView so that later coroutine and scroll calls can reach
     * it. This method also registers the open and close click handlers.
     */
    fun bindFragment(fragment: LearningFragment) {
        this.mFragment = fragment
        super.initView(mFragment.binding.containerLearningContent.layoutContent.containerWordImage)
        setupClicks()
    }

    /**
     * 상세보기 상태를 설정합니다.
     * @param open 열기/닫기 여부
     */
    fun setDetailOpen(open: Boolean) {
        this.detailOpen = open
    }


    override fun updateDetailView() {
        try {
            // The image loads only when detail is open and the item is elementary, and loadImage
            // receives resultText. If either caught exception is thrown, it is logged and the
            // visibility stays as it was at that point.
            if ((detailOpen && this.item.itemData is ItemDataElementary)
            ) {
                // 이미지와 설명을 로드한다.
                binding.layoutDetailWordImage.setVisibility(View.VISIBLE)
                loadImage((this.item.itemData as ItemDataElementary).resultText)
            } else {
                binding.layoutDetailWordImage.setVisibility(View.GONE)
            }
        } catch (e: IllegalStateException) {
            CLog.e(e.localizedMessage)
        } catch (e: IllegalArgumentException) {
            CLog.e(e.localizedMessage)
        }
    }

    /*************** 이미지 설명 보기 모드 ***************/
    /**
     * 이미지/상세설명 보기
     * @param v 보기 여부
     */
    fun showDetail(v: Boolean) {

        // Runs on the fragment's lifecycle scope, so the work is cancelled with the fragment's
        // lifecycle. The flag is set on the IO dispatcher, and the three view updates then run on
        // Main.
        this.mFragment.lifecycleScope.launch(Dispatchers.IO) {

            setDetailOpen(v)
            withContext(Dispatchers.Main) {
                updateImageGuide()
                updateDetailView()
                updateGuide()
            }
        }

    }


    fun updateGuide() {
        // The guide bubble shows only when the item is elementary with a non-empty resultText,
        // detail is closed, and PreferenceUtils allows the beginner guide. Every other case hides
        // it.
        if (this.item.itemData is ItemDataElementary) {
            if (!TextUtils.isEmpty((this.item.itemData as ItemDataElementary).resultText)) {
                if (this.detailOpen) {
                    binding.layoutBeginnnerGuide.setVisibility(View.GONE)
                } else {
                    binding.layoutBeginnnerGuide.setVisibility(
                        if (PreferenceUtils.shouldShowBeginnerGuide()) View.VISIBLE else View.GONE
                    )
                }
            } else {
                binding.layoutBeginnnerGuide.setVisibility(View.GONE)
            }
        } else {
            binding.layoutBeginnnerGuide.setVisibility(View.GONE)
        }
    }

    /**
     * 설명보기용 열기/닫기 라벨의 표시 여부를 변경합니다.
     * 초보자용 화면입니다.
     */
    fun updateImageGuide() {
        // First shows exactly one of the open and close labels according to detailOpen. It then
        // hides both unless the item is elementary with a non-empty resultText.
        if (this.detailOpen) {
            binding.layoutBeginnerImageOpen.setVisibility(View.GONE)
            // 줄이기 버튼을 표시합니다.
            binding.layoutBeginnerImageClose.setVisibility(View.VISIBLE)
        } else {
            binding.layoutBeginnerImageOpen.setVisibility(View.VISIBLE)
            // 줄이기 버튼을 숨김 표시합니다.
            binding.layoutBeginnerImageClose.setVisibility(View.GONE)
        }
        // 결과가 있는 경우, 상세보기 라벨을 표시합니다.
        if (this.item.itemData is ItemDataElementary) {
            if (!TextUtils.isEmpty((this.item.itemData as ItemDataElementary).resultText)) {
                return  //결과가 있는 경우 함수 빠져나가기.
            }
        }
        //  기본 Top label 을 숨김니다..
        binding.layoutBeginnerImageOpen.setVisibility(View.GONE)
        binding.layoutBeginnerImageClose.setVisibility(View.GONE)
    }


    override fun applyTheme() {
        super.applyTheme()
        // 이미지 관련 뷰 테마 세팅
        TextUtil.applyFontFromAsset(binding.textBeginnerImageOpen, "font/Quicksand-Bold.ttf")

        // 공통
        ThemeManager.applyBubbleStyle(
            binding.bubbleBeginnerGuide,
            binding.imageTriangleBeginnerGuide,
            binding.textBeginnerGuide1,
            binding.textBeginnerGuide2
        )
    }

    override fun setupClicks() {
        super.setupClicks()
        binding.layoutBeginnerImageOpen.onThrottleClick {
            showDetail(true)
        }
        binding.layoutBeginnerImageClose.onThrottleClick {
            showDetail(false)
        }
    }

    override fun bindItem(item: Item3) {
        super.bindItem(item)

        // Reads the stored detail setting that PatternSub's toggle writes, then refreshes the
        // labels and the guide from it.
        detailOpen = DataManager.isDetailVisible()
        this.item

        // 동적인 라벨 설정 업데이트
        updateImageGuide()
        updateGuide()

        binding.layoutMainWordImage.post {
            mFragment.mContainer.scrollToTop()
        }
    }

    /**
     * Fixed Height를 계산한다.
     * @return height
     */
    fun getAvailableHeight(): Int {
        // Returns the main image layout's height minus the TTS layout height. For example, top
        // 100, bottom 600 and TTS height 56 give 444.
        val top = binding.layoutMainWordImage.top
        val bottom = binding.layoutMainWordImage.bottom

        val heightButton: Int = binding.layoutTtsWordImage.height
        val vheight = bottom - top - heightButton

        return vheight
    }
}
