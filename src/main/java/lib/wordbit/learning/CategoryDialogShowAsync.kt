package lib.wordbit.learning

import android.content.Intent
import android.net.Uri
import androidx.core.app.ActivityOptionsCompat
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.category.SelectCategoryActivity
import lib.wordbit.hanja.ui.HanjaCategoryActivity

private suspend fun LearnFragment.categoryDialogShowAsync(autoShow: Boolean) {
    if (!AppManager.getConstants().isHanja) {
        val intent = Intent(requireContext(), SelectCategoryActivity::class.java)
        intent.putExtra("extra_main_auto_show", autoShow)
        selectCategoryActivityContract.launch(intent)
    } else {
        // Suspends on the IO dispatcher to read the stored edited type. CATEGORY maps to the
        // "normal" path and any other value maps to "my".
        val type = if (isTypeCategory()) "normal" else "my"
        val uri = Uri.parse("hanja://category/$type")
        val intent = Intent(
            Intent.ACTION_VIEW,
            uri,
            requireContext(),
            HanjaCategoryActivity::class.java
        )
        // Only an automatic showing gets the fade-in/fade-out transition; a manual open uses the
        // default activity animation.
        if (autoShow) {
            val options = ActivityOptionsCompat.makeCustomAnimation(
                requireContext(), R.anim.fade_in, R.anim.fade_out

            )
            hanjaCategoryActivityContract.launch(intent, options)
        } else {
            hanjaCategoryActivityContract.launch(intent)
        }
    }
}
