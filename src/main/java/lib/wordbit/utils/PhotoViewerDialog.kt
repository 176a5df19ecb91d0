/*
 * Shows one image, given as a path in the arguments, in a full-screen dialog. It is built through
 * newInstance so that onCreateView finds the path.
 */
package lib.wordbit.utils

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide

/** The picture of an item, full screen on black; a tap closes it. */
class PhotoViewerDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called here and not
        // in onCreateView.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val image = ImageView(requireContext()).apply {
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.FIT_CENTER
            // dismissAllowingStateLoss lets a tap close the dialog even after the host's state has
            // been saved.
            setOnClickListener { dismissAllowingStateLoss() }
        }
        // Glide ties the request to this fragment, so loading stops when the fragment is
        // destroyed.
        Glide.with(this).load(arguments?.getString(ARG_PATH)).into(image)
        return image
    }

    companion object {
        private const val ARG_PATH = "img_path"

        @JvmStatic
        fun newInstance(imgPath: String): PhotoViewerDialog = PhotoViewerDialog().apply {
            arguments = Bundle().apply { putString(ARG_PATH, imgPath) }
        }
    }
}
