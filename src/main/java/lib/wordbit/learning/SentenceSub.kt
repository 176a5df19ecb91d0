/*
 * The sentence panel: binds to the fragment's sentence container and, after each item is bound,
 * posts a scroll to the top of the fragment's container.
 */
package lib.wordbit.learning

import lib.wordbit.BaseSentenceSub
import lib.wordbit.data.data3.Item3

class SentenceSub : BaseSentenceSub() {
    lateinit var mBaseFragment: LearningFragment

    fun bindFragment(fragment: LearningFragment) {
        super.initView(fragment.binding.containerLearningContent.layoutContent.containerSentence)

        this.mBaseFragment = fragment
    }

    override fun initListeners() {
        super.initListeners()
    }

    override fun bindItem(item: Item3) {
        super.bindItem(item)
        binding.layoutMainSentence.post {
            mBaseFragment.mContainer.scrollToTop()
        }
    }

    /**
     * Returns the main sentence layout's height minus the TTS icon height. For example, top 20,
     * bottom 300 and icon 40 give 240.
     */
    fun getAvailableHeight(): Int {
        val top = binding.layoutMainSentence.top
        val bottom = binding.layoutMainSentence.bottom

        val heightButton = binding.iconTtsSentence.height
        return bottom - top - heightButton
    }
}
