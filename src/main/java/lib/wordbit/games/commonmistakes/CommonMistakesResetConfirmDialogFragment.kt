/*
 * Shows the reset confirmation dialog and passes the view model's one-shot events on to a
 * collector that acts on them. The inflated layout gets the view model and the view's lifecycle
 * owner as its binding variables. Once the view exists, a coroutine tied to the view lifecycle
 * collects the event flow and hands each event to CommonMistakesResetConfirmEventCollector, which
 * closes this dialog.
 */
package lib.wordbit.games.commonmistakes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import lib.page.core.util.BaseCoreDialogFragment
import lib.wordbit.R
import lib.wordbit.databinding.FragmentCommonMistakesResetConfirmDialogBinding

class CommonMistakesResetConfirmDialogFragment : BaseCoreDialogFragment() {

    private var _binding: FragmentCommonMistakesResetConfirmDialogBinding? = null
    private val binding get() = _binding!!
    private val viewModel: CommonMistakesResetConfirmViewModel by viewModels()

    override fun getTheme(): Int {
        // Every instance of this dialog uses this fixed theme instead of the default dialog theme.
        return R.style.TransparentBackgroundDialogTheme_Result
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCommonMistakesResetConfirmDialogBinding.inflate(
            inflater,
            container,
            false
        )
        binding.viewModel = viewModel
        // With the view's lifecycle owner set, observable values in the layout update only while
        // the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view lifecycle scope cancels this collection when the view is destroyed, so a
        // recreated view starts a fresh collector.
        viewLifecycleOwner.lifecycleScope.launch {
            // 뷰 생명주기에 따라 flow를 자동으로 구독 및 해지 처리 함.
            // 뷰가 STARTED 상태일 때만 collect 함. 그 보다 하위 상태면 collect를 일시정지함.
            viewModel.event
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .flowOn(Dispatchers.Main)
                .collect(CommonMistakesResetConfirmEventCollector(this@CommonMistakesResetConfirmDialogFragment))
        }
    }

    companion object {
        /**
         * A fixed tag string that is not tied to any instance.
         */
        const val TAG = "CommonMistakesResetConfirmDialogFragment"
    }
}
