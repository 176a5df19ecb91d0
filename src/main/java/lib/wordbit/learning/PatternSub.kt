/*
 * The pattern panel of the learning screen, built on BasePatternSub and bound to a
 * LearningFragment's pattern container. The detail area's shown or hidden state is kept both
 * locally and in DataManager. Toggling it therefore persists, and each bindItem reapplies the
 * stored value. After an item is bound, a scroll-to-top on the fragment's container is posted so
 * that it runs after layout.
 */
package lib.wordbit.learning

import android.view.View
import lib.page.core.util.onThrottleClick
import lib.wordbit.BasePatternSub
import lib.wordbit.R
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager

class PatternSub : BasePatternSub() {

    private var detailVisible = true

    lateinit var mBaseFragment: LearningFragment

    /**
     * bindItem uses mBaseFragment, so this must be called before any item is bound.
     */
    fun bindFragment(fragment: LearningFragment) {
        super.initView(fragment.binding.containerLearningContent.layoutContent.containerPattern)
        mBaseFragment = fragment
        setupClicks()
    }

    /**
     * Flips the local flag, persists it through DataManager, and then updates the views, so the
     * next bindItem restores the same state.
     */
    fun toggleDetail() {
        val v = !detailVisible
        detailVisible = v
        DataManager.setDetailVisible(v)
        setDetailVisible(v)
    }

    fun setDetailVisible(show: Boolean) {
        if (show) {
            showDetail()
        }else{
            hideDetail()
        }
    }

    fun hideDetail() {
        binding.buttonMorePattern.setSelected(false)
        binding.textMorePattern.setText(R.string.text_button_more_detail)
        binding.layoutDetailPattern.getRoot().setVisibility(View.GONE)
    }

    fun showDetail() {
        binding.buttonMorePattern.setSelected(true)
        binding.textMorePattern.setText("")
        binding.layoutDetailPattern.getRoot().setVisibility(View.VISIBLE)
    }

    /**
     * Returns the main pattern layout's height minus the TTS icon height. For example, top 0,
     * bottom 500 and icon 48 give 452. The result is only meaningful after layout, because top and
     * bottom stay 0 until then.
     */
    fun getAvailableHeight(): Int {
        val top = binding.layoutMainPattern.top
        val bottom = binding.layoutMainPattern.bottom

        val heightButton = binding.iconTtsPattern.height
        return bottom - top - heightButton
    }

    override fun setupClicks() {
        super.setupClicks()
        //Button 클릭 리스너 설정
        binding.buttonMorePattern.onThrottleClick {
            toggleDetail()
        }
    }

    override fun onViewsBound() {
        super.onViewsBound()
    }

    override fun bindItem(item: Item3) {
        super.bindItem(item)
        bindItemData(item)
        detailVisible = DataManager.isDetailVisible()

        if (detailVisible) {
            showDetail()
        } else {
            hideDetail()
        }
        // Posted so the scroll happens after the new item's views are laid out.
        binding.layoutMainPattern.post {
            mBaseFragment.mContainer.scrollToTop()
        }
    }

    fun bindItemData(item: Item3) {

    }
}
