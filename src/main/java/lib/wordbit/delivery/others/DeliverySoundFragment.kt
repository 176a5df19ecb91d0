/*
 * Shows one content entry from an activity-shared view model in bound views, speaks its main
 * content through TTS, and can capture the card as an image to save or share. Content flows from
 * viewModel.content into observeContent, which refills the views on each emission. A download or
 * share tap calls goneBtnForScreen(false), which switches the card to its capture look and then
 * awaits getBitmapFromView. That method draws the card into a bitmap after a one-second pause,
 * calls goneBtnForScreen(true) to restore the on-screen look, and returns the bitmap. Both capture
 * methods use binding and screenjob, so binding must be inflated in onCreateView first.
 */
package lib.wordbit.delivery.others

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseFragment
import lib.page.core.util.CLog
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.databinding.FragmentDeliverySoundBinding
import lib.wordbit.delivery.others.viewmodel.DeliveryOthersViewModel
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

class DeliverySoundFragment : BaseFragment() {

    lateinit var binding: FragmentDeliverySoundBinding
    /**
     * Scoped to the hosting activity, so its content is shared with other fragments of that
     * activity rather than owned by this one.
     */
    private val viewModel: DeliveryOthersViewModel by activityViewModels()
    /**
     * Holds the capture coroutine started by getBitmapFromView. It is reassigned on every capture
     * and cancelled by that coroutine once its bitmap is delivered, so it cannot be read before
     * the first capture.
     */
    lateinit var screenjob : Job

    /**
     * Observes against the view lifecycle, so each new content map refills every view. A null map
     * leaves every text field as an empty string.
     */
    fun observeContent(){
        viewModel.content.observe(viewLifecycleOwner){ data ->

            val word = data?.get("word") ?: ""
            val mainContent = data?.get("main_content") ?: ""
            var ttsMainContent = data?.get("TTS_main_content") ?: ""
            val meaning = data?.get("meaning") ?: ""
            val explanation = data?.get("explanation") ?: ""
            val shortForm = data?.get("shortform") ?: ""
            val similar = data?.get("similar")
            val category_name = data?.get("category_name") ?: ""
            val resultExample = data?.get("example1")
            val image1 = data?.get("image_1")
            binding.textShare.setText(category_name)
            CLog.d("GHLEE", "table " + data)

            //highlight
            binding.textMainContent.text = TagsHandler.highlightTags(
                mainContent,
                true,
                R.color.highlight_theme2,
                R.color.main_content_nor_theme2
            )
            binding.textMeaning.text = meaning
            binding.textFunExplain.text = explanation

            // Speech falls back to the raw main_content string, taken before highlighting, when
            // the map has no TTS_main_content value or it is empty.
            if(ttsMainContent.isNullOrEmpty()){
                ttsMainContent = mainContent
            }

            binding.textMainContent.setTextColor(resources.getColorStateList(R.color.main_content_theme2,null))
            binding.btnTts.setImageResource(R.drawable.icon_tts_theme2)
            binding.textFunExplain.setTextColor(resources.getColorStateList(R.color.text_tts_light_theme2,null))

            // The lambda captures ttsMainContent after the fallback, so a tap does nothing only
            // when both fields were empty.
            binding.btnMainTts.onThrottleClick {
                CLog.d("GHLEE" , "ttsMainContent " + ttsMainContent)
                if(ttsMainContent.isNullOrEmpty()) return@onThrottleClick
                CLog.d("GHLEE" , "실행됨 tts")
                TTSManager.getInstance().speak(arrayOf(ttsMainContent))
            }
            //explanation이 없으면 레이아웃 지움
            if(explanation.isEmpty()){
                // GONE rather than INVISIBLE removes the empty field's space from the layout.
                binding.textFunExplain.visibility = View.GONE //설명
            }else{
                binding.textFunExplain.visibility = View.VISIBLE //설명
                binding.textFunExplain.setText(explanation)
            }
            if(shortForm.isEmpty()){
                binding.textShortForm.visibility = View.GONE
            }else{
                binding.textShortForm.visibility = View.VISIBLE
                binding.textShortForm.setText(shortForm)
            }

            // After a 100 ms pause the scroll view jumps back to the top on the main thread, so
            // each new entry starts at its beginning.
            lifecycleScope.launch(Dispatchers.Default) {
                delay(100)
                withContext(Dispatchers.Main){
                    binding.layoutFunScroll.fullScroll(View.FOCUS_UP)
                }
            }
        }
    }

    /**
     * Both buttons share the same capture path and differ only in what is done with the bitmap. A
     * null result skips saving or sharing.
     */
    fun btnOnClick(){
        binding.btnFunDownload.onThrottleClick {
            lifecycleScope.launch (Dispatchers.Main) {
                // Launched on Main because goneBtnForScreen changes views before it suspends.
                val bitmap = goneBtnForScreen(false)
                if (bitmap != null) {
                    val view = binding.btnFunDownload
                    ImageExtension.saveImage(view, bitmap)
                }
            }
        }

        binding.btnFunShare.onThrottleClick { view ->
            lifecycleScope.launch (Dispatchers.Main) {
                val bitmap = goneBtnForScreen(false)
                if (bitmap != null) {
                    ImageExtension.shareImage(view, bitmap)
                }
            }
        }
    }

    /**
     * Returns only after the inner main-thread block completes the deferred, so the caller is
     * suspended for at least one second.
     */
    suspend fun getBitmapFromView(v: View, width: Int, height: Int): Bitmap? {
        val bitmapD = CompletableDeferred<Bitmap?>()

         screenjob = CoroutineScope(Dispatchers.Default).launch {
            delay(1000L)

            // The bitmap is sized to the scroll view's first child, which is the full scrollable
            // content rather than only the visible part.
            val bitmap = Bitmap.createBitmap(binding.layoutFunScroll.getChildAt(0).width, binding.layoutFunScroll.getChildAt(0).height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The scroll view's background, or black if it has none, is painted first, so
            // transparent areas of the card have a fill in the image.
            val bgDrawable: Drawable? = v.background
            if (bgDrawable != null) {
                bgDrawable.draw(canvas)
            } else {
                canvas.drawColor(Color.BLACK)
            }
            // Drawing the card and restoring the layout run on the main thread. The bitmap is
            // handed back only after goneBtnForScreen(true) has restored the screen look.
            CoroutineScope(Dispatchers.Main).launch {
                binding.layoutFunMain.draw(canvas)
                goneBtnForScreen(true)
                bitmapD.complete(bitmap)
                screenjob.cancel()
            }
        }
        val bitmap = bitmapD.await()
        return bitmap
    }

    /**
     * With ok false it applies the capture look (logo and share label visible, buttons hidden, 40
     * dp margins, shaped background) and returns the captured bitmap. With ok true it restores the
     * screen look and returns null.
     */
    suspend fun goneBtnForScreen(ok : Boolean) : Bitmap? {
        if (ok) {
            binding.layoutFunMain.background = null
            val layoutParams = binding.layoutFunMain.layoutParams as FrameLayout.LayoutParams
            layoutParams.leftMargin = UiUtil.dpToPx(0)
            layoutParams.topMargin = UiUtil.dpToPx(0)
            layoutParams.bottomMargin = UiUtil.dpToPx(0)
            layoutParams.rightMargin =  UiUtil.dpToPx(0)
            binding.imageLogo.visibility = View.GONE
            binding.imgAppIcon.visibility = View.GONE
            binding.btnFunDownload.visibility = View.VISIBLE
            binding.btnFunShare.visibility = View.VISIBLE
            binding.textShare.visibility = View.GONE
            binding.lineShare.visibility = View.GONE
        } else {
            // The app icon is shown only when AppManager allows it; otherwise its visibility is
            // left unchanged.
            binding.imageLogo.visibility = View.VISIBLE
            if(AppManager.instance.showAppIcon){
                binding.imgAppIcon.visibility = View.VISIBLE
            }
            // INVISIBLE keeps the buttons out of the image while keeping their space in the
            // layout.
            binding.btnFunDownload.visibility = View.INVISIBLE
            binding.btnFunShare.visibility = View.INVISIBLE
            val layoutParams = binding.layoutFunMain.layoutParams as FrameLayout.LayoutParams
            layoutParams.leftMargin = UiUtil.dpToPx(40)
            layoutParams.topMargin = UiUtil.dpToPx(40)
            layoutParams.bottomMargin = UiUtil.dpToPx(40)
            layoutParams.rightMargin =  UiUtil.dpToPx(40)
            binding.layoutFunMain.setBackgroundResource(R.drawable.bg_delivery_shape)
            binding.textShare.visibility = View.VISIBLE
            binding.lineShare.visibility = View.VISIBLE
        }
        val bitmapD = CompletableDeferred<Bitmap?>()
        CoroutineScope(Dispatchers.Main).launch {
            // getBitmapFromView itself calls goneBtnForScreen(true), so this early null return
            // stops the restore from starting another capture.
            if(ok){
                bitmapD.complete(null)
                return@launch
            }
            bitmapD.complete(
                getBitmapFromView(
                    binding.layoutFunScroll,
                    binding.layoutFunScroll.getChildAt(0).width,
                    binding.layoutFunScroll.getChildAt(0).height
                )
            )
        }
        return bitmapD.await()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delivery_sound, container, false)
        binding.lifecycleOwner = this
        observeContent()
        btnOnClick()
        return binding.root
    }

}
