/*
 * Shows a list dialog with one tappable row for each MatchingGameData entry, labelled with its
 * mainContent. Tapping a row passes that entry's item_id to the listener set through
 * addDismissListener, then closes the dialog. The entries come in through the constructor.
 * onCreateView applies the app language and inflates the layout. onViewCreated then adds the rows,
 * styles the title, progress bar and close button, and swaps the progress bar for the list.
 */
package lib.wordbit.delivery.matching

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.databinding.DialogSelectListBinding
import lib.wordbit.databinding.LayoutUnitDialogListItemBinding
import lib.wordbit.utils.Util

/**
 * 词库列表选择框
 */
class DialogMatchHint (
    var data: List<MatchingGameData>? = null,
) : BaseCoreDialogFragment() {

    lateinit var binding: DialogSelectListBinding

    /**
     * Receives the chosen row's item_id; while null, tapping a row only closes the dialog.
     */
    var onDismiss: ((wordId: Int) -> Unit)? = null

    private fun applyTheme() {
        binding.layoutTitle.setBackgroundColor(ThemeManager.getModelHighlightColor())
        binding.loadingProgressBar.indeterminateTintList = ColorStateList.valueOf(ThemeManager.getModelHighlightColor())
        ThemeManager.applyDefaultButtonStyle(binding.btnClose)
    }

    fun addDismissListener(onDismiss: (wordId: Int) -> Unit) {
        this.onDismiss = onDismiss
    }

    /**
     * Builds one row with its radio button hidden, so rows act as plain choices rather than
     * toggles.
     */
    fun initList(data: MatchingGameData): LayoutUnitDialogListItemBinding {
        val lstView = LayoutUnitDialogListItemBinding.inflate(layoutInflater)

        lstView.txtTitle.text = data.mainContent
        lstView.radioBtn.visibility = View.GONE
        lstView.root.onThrottleClick {
            // The listener runs before dismiss, so the selection is reported even though the
            // dialog then closes.
            onDismiss?.invoke(data.item_id)
            dismiss()
        }
        return lstView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before inflation so the inflated layout picks up the app's chosen language.
        Util.applyLanguage(context, AppManager.getInstance().getAppLanguage())
        this.binding = DialogSelectListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textTitle.text = resources.getString(R.string.match_hin_title)

        // A null list adds no rows, leaving only the title and the close button.
        this.data?.let { list ->
            for(group in list) {
                val view = this.initList(group)
                binding.containerSelection.addView(view.root)
            }
        }


        this.applyTheme()
        binding.loadingProgressBar.visibility = View.GONE
        binding.containerSelection.visibility = View.VISIBLE

        binding.btnClose.onThrottleClick {
            this.dismiss()
        }
    }
}
