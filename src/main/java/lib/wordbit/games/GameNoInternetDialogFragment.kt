/*
 * Shows a transparent game dialog for the no-internet case and lets its view model decide when to
 * close it. The inflated binding gets the view model and the view lifecycle owner, so clicks bound
 * in the layout reach the view model. onViewCreated then collects the view model's one-shot events
 * and calls dismiss() when Dismiss arrives.
 */
package lib.wordbit.games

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
import lib.wordbit.databinding.FragmentGameNoInternetDialogBinding

class GameNoInternetDialogFragment: BaseCoreDialogFragment(){
    private val viewModel by viewModels<GameNoInternetViewModel>()

    override fun getTheme(): Int {
        return lib.wordbit.R.style.TransparentBackgroundDialogTheme_Result
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentGameNoInternetDialogBinding.inflate(inflater,container,false).also {
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.run {
                // Inside run the receiver is the view model, so lifecycle here is the fragment's
                // own lifecycle. flowWithLifecycle only collects while that lifecycle is at least
                // STARTED, so an event sent while stopped waits in the channel until collection
                // resumes.
                eventChannelFlow.flowWithLifecycle(lifecycle).flowOn(Dispatchers.Main).collect {
                    when(it){
                        GameNoInternetViewModel.Event.Dismiss -> dismiss()
                    }
                }
            }
        }
    }
}
