package lib.wordbit.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import lib.wordbit.R

/**
 * One tutorial page: its number is kept in PageViewModel, and the page shows the text of that
 * number (pages past the end of the text list show the last one).
 */
class TutorialFragment : Fragment() {

    private lateinit var pageViewModel: PageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageViewModel = ViewModelProvider(this)[PageViewModel::class.java]
        pageViewModel.index = arguments?.getInt(ARG_SECTION_NUMBER) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_tutorial_page, container, false)
        val textView = root.findViewById<TextView>(R.id.text_tutorial_page)
        val texts = resources.getStringArray(R.array.tutorial_page_texts)
        pageViewModel.mIndex.observe(viewLifecycleOwner) {
            textView.text = texts[it.coerceIn(0, texts.size - 1)]
        }
        return root
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"

        @JvmStatic
        fun newInstance(position: Int): TutorialFragment = TutorialFragment().apply {
            arguments = Bundle().apply { putInt(ARG_SECTION_NUMBER, position) }
        }
    }
}
