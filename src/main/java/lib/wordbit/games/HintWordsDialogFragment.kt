/*
 * Shows a dialog of hint words backed by HintWordsViewModel: the layout binds to the view model,
 * and a one-shot event flow tells the fragment to close itself or open a word's detail screen. If
 * the view model's state has shouldControlAd set, the fragment posts an event to pause the host
 * activity's banner when its view is created, and another to restart it on either dismiss path.
 * Each time the view reaches RESUMED, the fragment asks the view model to refresh through
 * onRequestChange.
 */
package lib.wordbit.games

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.events.BannerControlEvent
import lib.page.core.util.BaseCoreDialogFragment
import lib.wordbit.R
import lib.wordbit.databinding.FragmentHintWordsDialogBinding
import lib.wordbit.editedlist.ContentPopupActivity
import org.greenrobot.eventbus.EventBus

class HintWordsDialogFragment : BaseCoreDialogFragment() {
    /**
     * Scoped to this fragment, so the view model outlives configuration changes but is cleared
     * once the dialog is gone for good.
     */
    private val viewModel: HintWordsViewModel by viewModels { SavedStateViewModelFactory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHintWordsDialogBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Using the view lifecycle rather than the fragment's stops binding updates after
        // onDestroyView, when the binding's views no longer exist.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any exception here, such as requireActivity failing while detached, is swallowed, so a
        // failed banner pause never keeps the dialog from showing.
        runCatching {
            if (viewModel.stateFlow.value.shouldControlAd) {
                val activity = requireActivity()
                if (activity is BaseActivity2) {
                    EventBus.getDefault()
                        .post(BannerControlEvent(activity, BannerControlEvent.Companion.BannerStatus.BANNER_PAUSE))
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view is at least STARTED, so events are
            // not handled while the dialog is in the background.
            viewModel.eventChannelFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .flowOn(Dispatchers.Main)
                .collect { event ->
                    when (event) {
                        is HintWordsViewModel.Event.Close -> {
                            dismiss()
                        }

                        is HintWordsViewModel.Event.ShowToast -> {

                        }
                        is HintWordsViewModel.Event.GoToWordInfo -> {
                            // These extras are what ContentPopupActivity receives: the event's
                            // item id, a bookmark icon and a stage tag naming where the request
                            // came from.
                            val bundle = Bundle()
                            bundle.putInt("item_id", event.itemId)
                            bundle.putInt("icon", R.drawable.menu_bookmark_icon)
                            bundle.putString("stage", "random_game_hint")
                            val intent = Intent(requireContext(), ContentPopupActivity::class.java)
                            intent.putExtras(bundle)
                            requireActivity().startActivity(intent)
                        }
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block restarts each time the view enters RESUMED and is cancelled when it
            // leaves, so returning from ContentPopupActivity triggers another refresh.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.onRequestChange()
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.TransparentBackgroundDialogTheme_Result
    }

    /**
     * Undoes the pause from onViewCreated; it reads the nullable activity instead of
     * requireActivity because the fragment may already be detached.
     */
    override fun dismiss() {
        super.dismiss()

        runCatching {
            if (viewModel.stateFlow.value.shouldControlAd) {
                val activity = activity
                if (activity is BaseActivity2) {
                    EventBus.getDefault()
                        .post(BannerControlEvent(activity, BannerControlEvent.Companion.BannerStatus.BANNER_START))
                }
            }
        }
    }

    /**
     * Repeats the banner restart so this dismiss path also resumes the banner.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()

        runCatching {
            if (viewModel.stateFlow.value.shouldControlAd) {
                val activity = activity
                if (activity is BaseActivity2) {
                    EventBus.getDefault()
                        .post(BannerControlEvent(activity, BannerControlEvent.Companion.BannerStatus.BANNER_START))
                }
            }
        }
    }
}
