/*
 * Runs the cover learning mode. The fragment inflates the shared learning layout, and once its
 * view exists, builds a Dagger component from a CoverModule bound to itself. That injection
 * supplies a CoverContainer and a presenter, and the container is then handed to the base class as
 * mContainer. Each mode-state update also bumps a global launch count and refreshes the container.
 */
package lib.wordbit.learning.cover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import lib.wordbit._deprecate.CommonData
import lib.wordbit.databinding.FragmentLearningBinding
import lib.wordbit.learning.LearningFragment

class CoverLearningFragment : LearningFragment(), CoverLearningFragmentPresenter.View {
    override fun initialize() {
        setComponent()
    }

    @Inject
    internal lateinit var mCoverContainer: CoverContainer

    @Inject
    internal lateinit var mCoverPresenter: CoverLearningFragmentPresenter

    /**
     * Set at construction, so the mode is already COVER before any lifecycle callback runs.
     */
    init {
        mMode = Mode.COVER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment host attaches the returned
        // root.
        _binding = FragmentLearningBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here, after the view exists, so the injected fields are not yet set
        // during onCreate or onCreateView.
        initialize()
    }

    override fun setComponent() {
        DaggerCoverComponent.builder()
            .coverModule(CoverModule(this))
            .build()
            .inject(this)
        // Must follow inject, because mCoverContainer is lateinit and only Dagger assigns it.
        mContainer = mCoverContainer
    }

    override fun setModeState() {
        super.setModeState()
        // Counted on every mode-state update, before the container refreshes its own state.
        CommonData.incrementWordFragmentLaunchCount()
        mCoverContainer.updateState()
    }
}
