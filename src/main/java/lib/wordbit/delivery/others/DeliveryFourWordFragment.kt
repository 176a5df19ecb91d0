/*
 * Displays one delivered content entry from the activity-scoped DeliveryOthersViewModel as a card,
 * and lets the user save or share a picture of that card. onCreateView inflates the binding, fixes
 * the image height, then registers the content observer and the button handlers. Each emission of
 * viewModel.content fills the text views from string keys, hides sections whose value is empty,
 * loads the image through Glide and scrolls back to the top. Download and share first switch the
 * card into a framed layout with logo and caption, capture it after a one-second wait, then switch
 * back before passing the bitmap on.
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
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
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
import lib.wordbit.databinding.FragmentDeliveryFourWordBinding
import lib.wordbit.delivery.others.viewmodel.DeliveryOthersViewModel
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.Extensions
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

class DeliveryFourWordFragment : BaseFragment() {
    lateinit var binding : FragmentDeliveryFourWordBinding
    /**
     * Assigned on every call to getBitmapFromView and cancelled by that call's own main-thread
     * step once the bitmap has been delivered, so it only ever refers to the most recent capture.
     */
    lateinit var screenjob : Job
    private val viewModel : DeliveryOthersViewModel by activityViewModels()
    /**
     * Remembers which view lifecycle owner already has the content observer attached, so a
     * repeated run of the observe block for the same view does not add a second observer.
     */
    private var contentObserverOwner : LifecycleOwner? = null


    /**
     * Both buttons follow the same path: switch to the capture layout, wait for the bitmap, then
     * hand it to ImageExtension to either save or share.
     */
    fun btnOnClick(){

        binding.btnFunDownload.onThrottleClick {
            lifecycleScope.launch (Dispatchers.Main){
                // goneBtnForScreen(false) is the call that produces a screenshot; if it yields
                // null, nothing is saved.
                goneBtnForScreen(false)?.let {
                    ImageExtension.saveImage(binding.btnFunDownload,it)
                }
            }
        }

        binding.btnFunShare.onThrottleClick { view ->
            lifecycleScope.launch (Dispatchers.Main){
                // The clicked view is passed on together with the bitmap; the download handler
                // passes the download button instead.
                goneBtnForScreen(false)?.let {
                    ImageExtension.shareImage(view,it)
                }
            }
        }

    }

    /**
     * Waits one second on a background dispatcher, creates a bitmap the size of the scroll view's
     * first child, paints a background into it, then draws the card on the main thread and
     * restores the normal layout before completing the deferred result.
     */
    suspend fun getBitmapFromView(v: View, width: Int, height: Int) : Bitmap?{
        val returnBitmap = CompletableDeferred<Bitmap?>()
        screenjob = CoroutineScope (Dispatchers.Default).launch {
            // The pause gives the layout changes made by goneBtnForScreen(false) time to be laid
            // out before anything is drawn.
            delay(1000)
            // Sizing by the scroll view's child captures the whole content, not just the visible
            // part; for example, a child 1080 by 3000 pixels gives a 1080 by 3000 bitmap even if
            // only 1900 pixels are on screen.
            val b = Bitmap.createBitmap(binding.layoutFunScroll.getChildAt(0).width, binding.layoutFunScroll.getChildAt(0).height, Bitmap.Config.ARGB_8888)
            val c = Canvas(b)
            // Uses the scroll view's own background drawable as the backdrop and falls back to
            // solid black when it has none.
            v.background ?.let {
                it.draw(c)
            }?: kotlin.run {
                c.drawColor(Color.BLACK)
            }
            // Drawing the view and changing its visibilities are done on the main thread, after
            // the bitmap and canvas were prepared in the background.
            CoroutineScope(Dispatchers.Main).launch {
                binding.layoutFunMain.draw(c);
                // Restores the on-screen layout right after drawing, so the framed capture layout
                // is visible only while the screenshot is taken.
                goneBtnForScreen(true)
                returnBitmap.complete(b)
                screenjob.cancel()
            }
        }
        // Suspends the caller until the main-thread step has completed the deferred result with
        // the bitmap.
        return returnBitmap.await()
    }


    /**
     * true restores the normal on-screen layout and returns null; false applies the capture layout
     * (40 dp margins, rounded background, logo, category caption, hidden buttons) and returns the
     * captured bitmap.
     */
    suspend fun goneBtnForScreen(bool: Boolean) : Bitmap?{

        if(bool){

            // Clears the card background and zeroes its margins, which the capture layout had set
            // to 40 dp.
            val params = binding.layoutFunMain.layoutParams as FrameLayout.LayoutParams
            binding.layoutFunMain.background = null
            params.leftMargin = UiUtil.dpToPx(0)
            params.topMargin = UiUtil.dpToPx(0)
            params.bottomMargin = UiUtil.dpToPx(0)
            params.rightMargin = UiUtil.dpToPx(0)
            binding.imageLogo.visibility = View.GONE
            binding.imgAppIcon.visibility = View.GONE


            // The buttons come back because they were made INVISIBLE for the capture, keeping
            // their space in the layout.
            binding.btnFunDownload.visibility = View.VISIBLE
            binding.btnFunShare.visibility = View.VISIBLE
            binding.textShare.visibility = View.GONE
            binding.lineShare.visibility = View.GONE

        }else{
            binding.imageLogo.visibility = View.VISIBLE
            // The app icon appears in the capture only when the showAppIcon constant is set;
            // otherwise it keeps its current visibility.
            if(AppManager.instance.constants.showAppIcon)binding.imgAppIcon.visibility = View.VISIBLE
            binding.btnFunDownload.visibility = View.INVISIBLE
            binding.btnFunShare.visibility = View.INVISIBLE
            val params = binding.layoutFunMain.layoutParams as FrameLayout.LayoutParams
            params.leftMargin = UiUtil.dpToPx(40)
            params.topMargin = UiUtil.dpToPx(40)
            params.bottomMargin = UiUtil.dpToPx(40)
            params.rightMargin = UiUtil.dpToPx(40)

            binding.layoutFunMain.setBackgroundResource(R.drawable.bg_delivery_shape)
            binding.textShare.visibility = View.VISIBLE
            binding.lineShare.visibility = View.VISIBLE
        }

        // The result is produced in a separate main-thread coroutine and handed back through this
        // deferred value.
        val returnBitmap = CompletableDeferred<Bitmap?>()

        CoroutineScope(Dispatchers.Main).launch {
            // Restoring the layout after a capture takes no new screenshot
            if(bool) {
                returnBitmap.complete(null)
                return@launch
            }
            // Measured after the capture layout was applied, and passed on to getBitmapFromView.
            val width = binding.layoutFunScroll.getChildAt(0).width
            val height = binding.layoutFunScroll.getChildAt(0).height
            returnBitmap.complete(getBitmapFromView(binding.layoutFunScroll, width, height))
        }

        return returnBitmap.await()
    }


    /**
     * Binds each content emission to the views; each emission also re-registers the TTS click
     * listener and restarts image loading and the scroll to the top.
     */
    fun observeContent(){
        Extensions.instance.launchRepeatOnStarted(this) {
            // Identity comparison: a new view gets a new viewLifecycleOwner and therefore a fresh
            // observer, while a repeated run for the same view returns here.
            if (contentObserverOwner === viewLifecycleOwner) return@launchRepeatOnStarted
            contentObserverOwner = viewLifecycleOwner
            viewModel.content.observe(viewLifecycleOwner){ table ->
                val main_content : String = table?.get("main_content") ?: ""
                var ttsMainContent : String = table?.get("TTS_main_content") ?: ""
                val meaning : String = table?.get("meaning") ?: ""
                val word : String = table?.get("word") ?: ""
                val explain = table?.get("explanation") ?: ""
                val shortform = table?.get("shortform") ?: ""
                val similar = table?.get("similar") ?: ""
                val categoryName = table?.get("category_name") ?: ""
                val example = table?.get("example1") ?: ""
                val imgLink = table?.get("image_1") ?: ""

                binding.textShare.text = categoryName
                CLog.d("DELIVERY","table " + table)
                binding.textMainContent.text = main_content
                binding.textMeaning.text = meaning
                binding.textWord.text = word
                // Shows the TTS text as received, before it is replaced below, so this view stays
                // empty when only main_content is available.
                binding.textTtsContent.text = ttsMainContent
                binding.textFunExplain.text = explain

                // Without dedicated TTS text, the main content is read aloud
                if(ttsMainContent.isEmpty()) ttsMainContent = main_content

                (binding.imgMain.layoutParams as LinearLayout.LayoutParams).height  = UiUtil.dpToPx(208)
                binding.textMainContent.setTextColor(resources.getColorStateList(R.color.main_content_theme2,null))
                binding.btnTts.setImageResource(R.drawable.icon_tts_theme2)
                binding.textFunExplain.setTextColor(resources.getColorStateList(R.color.text_tts_light_theme2,null))

                // The lambda captures the variable ttsMainContent, so it uses the value after the
                // fallback; for example, an empty TTS_main_content with main_content "apple"
                // speaks "apple", and when both are empty nothing is spoken.
                binding.btnMainTts.onThrottleClick {
                    CLog.d("DELIVERY","ttsMainContent $ttsMainContent")
                    ttsMainContent.let {
                        if(it.isNotEmpty()) {
                            CLog.d("DELIVERY", "실행됨 tts")
                            TTSManager.instance.speak(arrayOf(it))
                        }
                    }
                }

                // The raw explanation set above is replaced by its tag-parsed form whenever it is
                // not empty.
                if(explain.isEmpty()){
                    binding.textFunExplain.visibility = View.GONE
                }else{
                    binding.textFunExplain.visibility = View.VISIBLE
                    binding.textFunExplain.text = TagsHandler.instance.parseTags(explain)
                }

                // Every optional section follows the same rule: empty value hides both the title
                // and the value view, and any other value shows both and applies the header style
                // to the title.
                if(word.isEmpty()){
                    binding.textWordTitle.visibility = View.GONE
                    binding.textWord.visibility = View.GONE

                }else{
                    binding.textWordTitle.visibility = View.VISIBLE
                    binding.textWord.visibility = View.VISIBLE
                    ThemeManager.applyHeaderDetailStyle( binding.textWordTitle)
                    binding.textWord.text  = word
                }

                if(shortform.isEmpty()){
                    binding.textShortfrom.visibility = View.GONE
                    binding.textShortfromTitle.visibility = View.GONE

                }else{
                    binding.textShortfrom.visibility = View.VISIBLE
                    binding.textShortfromTitle.visibility = View.VISIBLE
                    binding.textShortfrom.text = shortform
                    ThemeManager.applyHeaderDetailStyle( binding.textShortfromTitle)
                }

                if(similar.isEmpty()){
                    binding.textSimilar.visibility = View.GONE
                    binding.textSimilarTitle.visibility = View.GONE
                }else{
                    binding.textSimilar.visibility = View.VISIBLE
                    binding.textSimilarTitle.visibility = View.VISIBLE
                    binding.textSimilar.text = similar
                    ThemeManager.applyHeaderDetailStyle( binding.textSimilarTitle)
                }

                if(example.isEmpty()){
                    binding.textExampleTitle.visibility = View.GONE
                    binding.textExample.visibility = View.GONE
                }else{
                    binding.textExample.visibility = View.VISIBLE
                    binding.textExampleTitle.visibility = View.VISIBLE
                    binding.textExample.text = example
                    ThemeManager.applyHeaderDetailStyle( binding.textExampleTitle)
                }

                //image category handler
                if(imgLink.isEmpty()){
                    binding.imgMain.visibility = View.GONE
                }else{
                    binding.imgMain.visibility = View.VISIBLE
                    // The image address is a fixed base followed by the folder from imageFolder()
                    // and the image_1 value.
                    val url = "https://media.example/content/" + AppManager.instance.constants.imageFolder() + "/" +imgLink
                    activity?.applicationContext?.let {
                        // Loads using the application context; if the fragment is not attached to
                        // an activity, no image load is started.
                        Glide.with(it).load(url).listener(object :
                            RequestListener<Drawable> {
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: com.bumptech.glide.request.target.Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide place the loaded drawable into
                                // imgMain as usual.
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: com.bumptech.glide.request.target.Target<Drawable?>,
                                isFirstResource: Boolean
                            ): Boolean {

                                // After a failed load, the fixed 208 dp height is switched to wrap
                                // content so the error drawable is shown at its own size; the next
                                // emission sets 208 dp again before loading.
                                lifecycleScope.launch (Dispatchers.Main) {
                                    (binding.imgMain.layoutParams as LinearLayout.LayoutParams).height = ViewGroup.LayoutParams.WRAP_CONTENT

                                }
                                // Returning false lets Glide go on to show the error drawable set
                                // below.
                                return false

                            }
                        }).error(R.drawable.delivery_error_image).into(binding.imgMain)
                    }
                }

                // 초기 렌더링, 텍스트가 짤리지 않고 무조건 맨위로 스크롤
                lifecycleScope.launch (Dispatchers.Default) {
                    // The short delay gives the views updated in this callback a chance to lay out
                    // before scrolling, then the scroll itself runs on the main thread.
                    delay(100)
                    withContext(Dispatchers.Main){
                        binding.layoutFunScroll.fullScroll(View.FOCUS_UP)
                    }
                }

            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be assigned here before observeContent and btnOnClick, because both use
        // it.
        binding = DataBindingUtil.inflate<FragmentDeliveryFourWordBinding>(inflater,R.layout.fragment_delivery_four_word, container,false)
        // The data binding follows the fragment's own lifecycle, while the content observer uses
        // viewLifecycleOwner.
        binding.lifecycleOwner = this

        (binding.imgMain.layoutParams as LinearLayout.LayoutParams).height  = UiUtil.dpToPx(208)
        // Sets up the observer before the view is returned; the bound values arrive later through
        // the observer.
        observeContent()
        btnOnClick()

        return binding.root
    }


}
