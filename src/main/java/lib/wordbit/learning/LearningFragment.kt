package lib.wordbit.learning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import lib.page.core.BaseFragment
import lib.wordbit.BaseItemController
import lib.wordbit.LearnLevelButtons
import lib.wordbit.MainActivity
import lib.wordbit.data.data3.Item3
import lib.wordbit.databinding.FragmentLearningBinding

/**
 * The study card screen of the sub-based layout: one container holding a card view per item type
 * (word, word 2, hanja, word image, sentence, pattern, exam), the level buttons and the floating
 * memo buttons. The ItemController picks the sub for each item; the cover mode (CoverLearningFragment)
 * lays a cover over the card.
 */
open class LearningFragment : BaseFragment(), LearningFragmentPresenter.View {

    enum class Mode { NORMAL, COVER }

    var mMode: Mode = Mode.NORMAL

    var _binding: FragmentLearningBinding? = null
    val binding: FragmentLearningBinding get() = _binding!!

    @Inject lateinit var mPresenter: LearningFragmentPresenter
    @Inject lateinit var mContainer: Container
    @Inject lateinit var mLearnLevelButtons: LearnLevelButtons
    @Inject lateinit var mWordSub: WordSub
    @Inject lateinit var mWordSub2: WordSub2
    @Inject lateinit var mHanjaSub: HanjaSub
    @Inject lateinit var mWordImageSub: WordImageSub
    @Inject lateinit var mSentenceSub: SentenceSub
    @Inject lateinit var mExamSub: ExamSub
    @Inject lateinit var mPatternSub: PatternSub
    @Inject lateinit var mItemController: ItemController

    private var mCurrentItem: Item3? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentLearningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cover fragment starts itself after its own view is made.
        if (mMode == Mode.NORMAL) {
            initialize()
        }
    }

    /** Injects the parts, which bind to this fragment's views, then shows the current item. */
    open fun initialize() {
        setComponent()
        mItemController.loadItem(BaseItemController.Move.CURRENT)
    }

    open fun setComponent() {
        DaggerLearningComponent.builder()
            .setLearningModule(LearningModule(this))
            .build()
            .inject(this)
    }

    /** Shows or hides the cover by the fragment's mode. */
    open fun setModeState() {
        mContainer.showCover(mMode == Mode.COVER)
    }

    fun setCurrentItem(item: Item3) {
        mCurrentItem = item
    }

    fun getCurrentItem(): Item3? = mCurrentItem

    /** The action bar follows the simple-action-bar choice made on the card. */
    fun showSimpleActionBar(show: Boolean) {
        (activity as? MainActivity)?.mActionBar?.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
