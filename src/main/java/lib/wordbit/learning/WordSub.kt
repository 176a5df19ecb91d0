/*
 * Drives the word card on the learning screen. attachFragment binds the layout and stores the
 * fragment. bindItem shows an item and wires the hanja settings dialog. updateDetailViews and
 * updateMoreButton redraw the expandable detail area from the detailVisible flag. Tapping the more
 * button calls showDetail, which flips that flag, saves it through DataManager off the main
 * thread, then redraws both parts on the main thread. A persisted counter limits how often a
 * blinking example guide appears.
 */
package lib.wordbit.learning

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.TextUtil
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.BaseWordSub
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.data.user.DataManager
import lib.wordbit.hanja.HanjaSetting2
import lib.wordbit.utils.UiUtil

class WordSub:BaseWordSub() {
    lateinit var mBaseFragment: LearningFragment
    /**
     * Starts true and is changed only by showDetail; it is not loaded from DataManager here.
     */
    private var detailVisible = true


    override fun bindItem(item: Item3) {
        super.bindItem(item)

        if(BaseApplication2.getInstance2().isInForeground()){
            binding.hanjaSetting2.visibility = View.GONE
            binding.hanjaSetting2.onThrottleClick {
                val dialog = HanjaSetting2.newInstance(
                    this@WordSub.item.itemData.mainContent,
                    this@WordSub.item.itemData.examples[0],
                    this@WordSub.item.itemData.imageUrl,
                    UiUtil.list2Text((this@WordSub.item.itemData as ItemDataWord).words),
                    UiUtil.list2Text(this@WordSub.item.itemData.translations),
                    getInfoboxValue(0),
                    getInfoboxValue(1))

                mBaseFragment.requireActivity()?.supportFragmentManager
                    ?.beginTransaction()
                    ?.add(dialog, "HANJA_SETTING")
                    ?.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Reads the i-th extra of the first infobox as an Int. Any failure, such as no infobox, a
     * short extras list, a null or a non-number value, gives -1. Example: extras [3, 7.9] gives 7
     * for i = 1 and -1 for i = 2.
     */
    fun getInfoboxValue(i:Int):Int{
        return try{
            val value = item.itemData.infoboxes[0].extras[i]
            (value as Number).toInt()
        }catch (e:Exception){
            -1
        }
    }


    override fun updateDetailViews() {

        if (isDefaultItem()) {
            binding.layoutDetailWord.visibility = View.GONE
            return
        }

        if (detailVisible) {
            binding.layoutDetailWord.visibility = View.VISIBLE

            //BIND EXAMPLE VIEW
            updateExampleView()

            //BIND INFOBOX
            bindInfobox()
        } else {
            binding.layoutDetailWord.visibility = View.GONE
        }

        // The counter is persisted, so showings add up across calls: a stored 4 shows the guide
        // and saves 5, and every later call hides it.
        if(!AppManager.getInstance().constants.isHanjaMode
            && SharedPreferenceManager.getInt("example_new_guide_count",0) < 5){
            SharedPreferenceManager.putInt("example_new_guide_count",
                SharedPreferenceManager.getInt("example_new_guide_count",0)+1)

            binding.textEmojiGuide.visibility = View.VISIBLE
            // 1. 투명도 애니메이션 생성
            val fadeAnim = AlphaAnimation(1.0f, 0.0f).apply {
                duration = 500
                repeatMode = Animation.REVERSE
                repeatCount = 5
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        // 2. 애니메이션 완료 후 GONE 처리
                        binding.root.post {
                            binding.textEmojiGuide.visibility = View.GONE
                        }
                    }
                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }
            binding.textEmojiGuide.startAnimation(fadeAnim)
        }else{
            binding.textEmojiGuide.visibility = View.GONE
        }
    }

    /**
     * Must run before any hanja settings click, because that handler reads the lateinit
     * mBaseFragment.
     */
    fun attachFragment(fragment: LearningFragment) {
        super.bindLayout(fragment.binding.containerLearningContent.layoutContent.containerWord)
        this.mBaseFragment = fragment
    }

    override fun applyMoreWordFont() {
        super.applyMoreWordFont()
        TextUtil.applyFontFromAsset(
            binding.textMoreWord,
            "font/Quicksand-Bold.ttf"
        )
    }

    fun isDetailVisible(): Boolean {
        return detailVisible
    }

    /**
     * The flag flips before the coroutine starts, so the saved value is already the new one. The
     * coroutine runs in a fresh scope that is not tied to the fragment.
     */
    fun showDetail(){
        detailVisible = !detailVisible
        CoroutineScope(Dispatchers.Default).launch {
            DataManager.getInstance().setDetailVisible(isDetailVisible())
            withContext(Dispatchers.Main) {
                updateMoreButton()
                updateDetailViews()
            }
        }
    }


    fun updateMoreButton(){

        if (isDefaultItem()) {
            binding.buttonMoreWord.visibility = View.GONE
            return
        }

        if (detailVisible) {
            binding.buttonMoreWord.visibility = View.VISIBLE
            binding.buttonMoreWord.isSelected = true
            binding.textMoreWord.visibility = View.GONE
        } else {
            binding.buttonMoreWord.visibility = View.VISIBLE
            binding.buttonMoreWord.isSelected = false
            binding.textMoreWord.visibility = View.VISIBLE
        }
    }

    /**
     * Height of layoutMainWord minus the TTS row, from current layout positions: top 100, bottom
     * 400 and a 60 px TTS row give 240. Before layout every value is 0, giving 0.
     */
    fun getMainWordHeight():Int{
        return binding.layoutMainWord.bottom-binding.layoutMainWord.top-binding.layoutTtsWord.height
    }

    override fun initListeners() {
        super.initListeners()

        binding.buttonMoreWord.onThrottleClick {
            showDetail()
        }
    }
}
