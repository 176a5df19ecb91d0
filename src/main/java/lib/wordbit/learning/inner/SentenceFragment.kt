/*
 * Shows one sentence item on the pattern card's layout. onCreateView reads the item from the
 * fragment arguments. onViewCreated then hides the pattern-only parts, applies the text sizes from
 * the settings and fills the views through updateContent. updateContent can be called again later
 * to replace the item, but it writes to the views, so it needs a live binding.
 */
package lib.wordbit.learning.inner

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataSentence
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.FragmentLearnPatternBinding
import lib.wordbit.tts.TTSManager

/**
 * Sentence card: the sentence, its meaning and notes, on the pattern card's layout.
 */
class SentenceFragment : BaseInnerFragment() {
    var _binding: FragmentLearnPatternBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy has cleared _binding.
     */
    val binding: FragmentLearnPatternBinding get() = _binding!!

    companion object {
        fun newInstance(item: Item3): SentenceFragment {
            return SentenceFragment().apply {
                // Stored under "item", the key onCreateView reads back.
                arguments = Bundle().apply { putParcelable("item", item) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLearnPatternBinding.inflate(inflater, container, false)
        // The typed getParcelable exists from API 33; older versions use the untyped call.
        mItem = if (Build.VERSION.SDK_INT >= 33)
            arguments?.getParcelable("item", Item3::class.java)
        else
            arguments?.getParcelable("item")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setGestureListener(binding.scrollView)
        binding.layoutDetailPattern.root.visibility = View.GONE
        binding.buttonMorePattern.visibility = View.GONE
        setTextSize()
        updateContent(mItem)
    }

    private fun setTextSize() {
        binding.textMainPattern.textSize = SettingDataManager.getSentenceSize().toFloat()
        binding.textMeanPattern.textSize = SettingDataManager.getMeanSize().toFloat()
        binding.textExplanationPattern.textSize = SettingDataManager.getDetailSize().toFloat()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun updateContent(item: Item3?) {
        mItem = item
        // A null item is still stored as mItem, but the views keep showing the previous content.
        item ?: return
        val data = item.getItemData() as? ItemDataSentence
        binding.textMainPattern.text = item.getDisplayText()
        binding.textMeanPattern.text = data?.meaning ?: ""
        binding.textExplanationPattern.text = data?.notes ?: ""
        // Null or empty notes hide the field, which was set to "" just above.
        binding.textExplanationPattern.visibility = if (data?.notes.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.textPatternForm.visibility = View.GONE
        // Each new item starts at the top of the scroll view.
        binding.scrollView.fullScroll(View.FOCUS_UP)
        // With auto TTS on, the sentence is spoken on every update, including the first fill from
        // onViewCreated.
        if (SettingDataManager.isAutoTtsEnabled()) {
            TTSManager.getInstance().speak(arrayOf(item.getDisplayText()))
        }
    }

    override val mainBottom: Int
        get() = binding.layoutMainPattern.bottom
}
