/*
 * A close-only dialog shows the match tutorial image. onCreateView applies the app's configured
 * language before inflating the layout. onViewCreated styles the close button, makes it dismiss
 * the dialog, and loads the tutorial drawable with Glide.
 */
package lib.wordbit.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.databinding.DialogMatchGuideBinding
import lib.wordbit.utils.Util

class DialogMatchGuide : BaseCoreDialogFragment() {

    lateinit var binding: DialogMatchGuideBinding

    fun applyTheme() {
        ThemeManager.applyDefaultButtonStyle(binding.btnClose)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The locale has to be set before inflation, because the layout's text is resolved while
        // it is inflated.
        Util.setLocale(context, AppManager.instance.getConstants().getLanguage())
        binding = DialogMatchGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTheme()

        binding.btnClose.onThrottleClick {
            dismiss()
        }

        Glide.with(this).load(R.drawable.match_tutorial).into(binding.imgNotice)
    }

}
