/*
 * Shows one content item from the activity-shared view model, with read-aloud, save and share
 * actions, and turns the on-screen card into an image. Each observed table fills the text views,
 * hides the word and explanation rows when they are empty, wires the read-aloud button and scrolls
 * back to the top. Save and share both call goneBtnForScreen(false), which switches the card into
 * a framed capture layout. getBitmapFromView then waits for the new layout, draws the card into a
 * bitmap and calls goneBtnForScreen(true) to restore the normal layout before the bitmap reaches
 * ImageExtension.
 */
package lib.wordbit.delivery.others

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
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
import lib.wordbit.ThemeManager
import lib.wordbit.databinding.FragmentDeliveryFunBinding
import lib.wordbit.delivery.others.viewmodel.DeliveryOthersViewModel
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

class DeliveryFunFragment : BaseFragment() {

    lateinit var binding : FragmentDeliveryFunBinding

    /**
     * Scoped to the hosting activity, so the content table is shared with anything else in that
     * activity that uses DeliveryOthersViewModel.
     */
    private val viewModel : DeliveryOthersViewModel by activityViewModels()

    /**
     * Assigned each time getBitmapFromView starts a capture, so it must not be read before the
     * first capture has begun.
     */
    lateinit var screenjob : Job


    /**
     * Each button's coroutine suspends until the capture completes, which takes at least the
     * one-second wait in getBitmapFromView, and only then saves or shares the bitmap.
     */
    fun btnOnClick(){
        binding.btnFunDownload.onThrottleClick {
            lifecycleScope.launch (Dispatchers.Main){
                val bit = goneBtnForScreen(false)
                if (bit != null) {
                    ImageExtension.saveImage(binding.btnFunDownload, bit)
                }
            }
        }

        binding.btnFunShare.onThrottleClick { v ->
            lifecycleScope.launch (Dispatchers.Main) {
                val bit = goneBtnForScreen(false)
                if (bit != null) {
                    ImageExtension.shareImage(v, bit)
                }
            }
        }

    }

    /**
     * The bitmap is sized from the scroll view's first child rather than the visible area, so the
     * whole scrollable card fits. The layout changes from goneBtnForScreen(false) need a layout
     * pass before those sizes are current, so the work runs in a separate coroutine while the
     * caller suspends on a CompletableDeferred until the main-thread drawing completes it.
     */
    suspend fun getBitmapFromView(view: View, width: Int, height: Int): Bitmap {
        val completable = CompletableDeferred<Bitmap>()
        screenjob = CoroutineScope(Dispatchers.Default).launch {
            //화면이 바뀌고 로딩시간이 필요하다.  충분한 delay가 필요하다.
            delay(1000)

            //비트맵을 만든다.
            val bitmap = Bitmap.createBitmap(
                binding.layoutFunScroll.getChildAt(0).width,
                binding.layoutFunScroll.getChildAt(0).height,
                Bitmap.Config.ARGB_8888
            )


            //화면을 그린다.
            val canvas = Canvas(bitmap)
            // The passed view's background is painted first so it shows around the framed card;
            // with no background that area comes out black.
            val drawable = view.background
            if (drawable != null) {
                drawable.draw(canvas)
            } else {
                canvas.drawColor(Color.BLACK)
            }

            // Drawing the view and changing visibility and margins happen on the main thread. The
            // normal layout is restored only after the card has been drawn, so the image keeps the
            // logo, caption and frame while the live screen gets its buttons back.
            withContext(Dispatchers.Main){
                binding.layoutFunMain.draw(canvas)
                goneBtnForScreen(true)
                completable.complete(bitmap)
                // Cancels this same coroutine after its work is done; the deferred is already
                // completed, so the awaiting caller still receives the bitmap.
                screenjob.cancel()
            }
        }

        return completable.await()
    }

    /**
     * With isGone true it restores the normal on-screen layout (no frame or margins, logo and
     * caption hidden, buttons visible) and returns null at once. With false it switches to the
     * capture layout and suspends until getBitmapFromView returns the drawn card.
     */
    suspend fun goneBtnForScreen(isGone : Boolean) : Bitmap? {
        if (isGone){
            binding.layoutFunMain.background=null
            (binding.layoutFunMain.layoutParams as FrameLayout.LayoutParams).let {
                it.leftMargin = UiUtil.dpToPx(0)
                it.topMargin = UiUtil.dpToPx(0)
                it.rightMargin = UiUtil.dpToPx(0)
                it.bottomMargin = UiUtil.dpToPx(0)
            }
            binding.imageLogo.visibility = View.GONE
            binding.imgAppIcon.visibility = View.GONE
            binding.btnFunDownload.visibility = View.VISIBLE
            binding.btnFunShare.visibility = View.VISIBLE
            binding.textShare.visibility = View.GONE
            binding.lineShare.visibility = View.GONE
        }else{
            binding.imageLogo.visibility = View.VISIBLE
            // The app icon joins the capture only when AppManager's showAppIcon flag is set;
            // otherwise its visibility is left as it was.
            if (AppManager.getInstance().showAppIcon) {
                binding.imgAppIcon.visibility = View.VISIBLE
            }
            // INVISIBLE keeps the buttons' space in the layout while leaving them out of the drawn
            // image.
            binding.btnFunDownload.visibility = View.INVISIBLE
            binding.btnFunShare.visibility = View.INVISIBLE
            (binding.layoutFunMain.layoutParams as FrameLayout.LayoutParams).let {
                it.leftMargin = UiUtil.dpToPx(40)
                it.topMargin = UiUtil.dpToPx(40)
                it.rightMargin = UiUtil.dpToPx(40)
                it.bottomMargin = UiUtil.dpToPx(40)
            }

            binding.layoutFunMain.setBackgroundResource(R.drawable.bg_delivery_shape)
            binding.textShare.visibility = View.VISIBLE
            binding.lineShare.visibility = View.VISIBLE
        }


        // The bitmap work runs in its own main-thread scope, and this deferred carries its result
        // back to the suspended call.
        var completable = CompletableDeferred<Bitmap?>()
        CoroutineScope(Dispatchers.Main).launch {
            if(isGone){
                completable.complete(null)
                return@launch
            }
            val bit = getBitmapFromView(binding.layoutFunScroll,
                binding.layoutFunScroll.getChildAt(0).width,
                binding.layoutFunScroll.getChildAt(0).height
            )
            completable.complete(bit)
        }
        return completable.await()
    }

    fun observeContent(){
        // Runs for every new table while the view is alive; a null table or a missing key becomes
        // an empty string, which the checks below treat as absent content.
        viewModel.content.observe(viewLifecycleOwner){ table->
            val mainCategory_name = table?.get("category_name")?: ""
            val mainContent =  table?.get("main_content")?: ""
            val mainTtsContent =  table?.get("TTS_main_content")?: ""
            val mainMeaning =  table?.get("meaning")?: ""
            val mainWord =  table?.get("word")?: ""
            val mainExplanation =  table?.get("explanation")?: ""

            binding.textShare.text = mainCategory_name

            CLog.d("GGGG", "word ${mainWord}")
            CLog.d("DEVTAG", "table $table")

            binding.textMainContent.text = TagsHandler.parseTags(
                mainContent, true,
                R.color.highlight_theme2, R.color.main_content_nor_theme2
            )
            binding.textMeaning.text = mainMeaning
            binding.textWord.text = mainWord
            binding.textFunExplain.text = mainExplanation

            // Read-aloud text prefers TTS_main_content and falls back to main_content, e.g. an
            // empty TTS_main_content with main_content "Hello" speaks "Hello".
            val ttsMainContent = mainTtsContent.ifEmpty { mainContent }
            binding.textMainContent.setTextColor(resources.getColorStateList(R.color.main_content_theme2, null))
            binding.btnTts.setImageResource(R.drawable.icon_tts_theme2)
            // The click handler is replaced with each new table, so it always speaks the latest
            // text; when both fields are empty a tap does nothing and no animation plays.
            binding.btnFunTts.onThrottleClick {
                CLog.d("DEVTAG", "ttsMainContent $ttsMainContent")
                if(ttsMainContent.isNotEmpty()){
                    CLog.d("DEVTAG", "실행됨 tts")
                    TTSManager.getInstance().speak(arrayOf(ttsMainContent))
                    binding.lottieDelivery.playAnimation()
                }
            }

            if(mainExplanation.isEmpty()){
                binding.textFunExplain.visibility = View.GONE
            }else{
                binding.textFunExplain.visibility = View.VISIBLE
                // Replaces the plain explanation set above with its tag-parsed form.
                binding.textFunExplain.text = TagsHandler.parseTagsSimple(mainExplanation)
            }
            if(mainWord.isEmpty()){
                binding.textWordTitle.visibility = View.GONE
                binding.textWord.visibility = View.GONE
            }else{
                binding.textWordTitle.visibility = View.VISIBLE
                binding.textWord.visibility = View.VISIBLE
                ThemeManager.applyHeaderDetailStyle(binding.textWordTitle)
                binding.textWord.text = mainWord
            }

            //scrollview를 사용해서 초기화로 위치를 바꿔준다
            lifecycleScope.launch (Dispatchers.Default){
                // Waits briefly so the new text is laid out before the scroll view is moved back
                // to the top for each new item.
                delay(100)
                withContext(Dispatchers.Main){
                    binding.layoutFunScroll.fullScroll(View.FOCUS_UP)
                }
            }

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned here before btnOnClick and observeContent run, because both read
        // the lateinit binding and would throw if it were still unset.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delivery_fun, container, false)
        binding.lifecycleOwner = this
        btnOnClick()
        observeContent()
        return binding.root
    }


}
