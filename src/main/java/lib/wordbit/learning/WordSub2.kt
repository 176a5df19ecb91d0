/*
 * Drives the second word card layout. bindFragment takes the fragment's learn-level buttons, binds
 * the containerWord2 layout, registers for EventBus events and sets click listeners;
 * unregisterEventBus ends that registration. bindItem shows an item, asks the fragment's container
 * to update its layout and wires the hanja settings dialog. Tapping the more button flips
 * detailVisible, saves it through DataManager on a background dispatcher and redraws on the main
 * thread. A SHOW_LEARNED settings event or applyTheme refreshes the learned and unknown buttons
 * from a stored preference.
 */
package lib.wordbit.learning

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.TextUtil
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.BaseWordSub2
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.data.user.DataManager
import lib.wordbit.events.HanjaSettingsEvent
import lib.wordbit.hanja.HanjaSetting
import lib.wordbit.hanja.HanjaSetting2
import lib.wordbit.utils.UiUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WordSub2:BaseWordSub2() {

    lateinit var learnedBtn:LinearLayout
    lateinit var unknownBtn:LinearLayout
    lateinit var mBaseFragment: LearningFragment
    private var detailVisible = true

    fun bindFragment(fragment: LearningFragment) {
        unknownBtn = fragment.binding.containerLearningContent.fieldLearnlevelButtons.buttonUnknown
        learnedBtn = fragment.binding.containerLearningContent.fieldLearnlevelButtons.buttonLearned
        this.mBaseFragment = fragment
        super.initLayout(fragment.binding.containerLearningContent.layoutContent.containerWord2)

        // EventBus refuses to register the same subscriber twice, so calling bindFragment again
        // without unregisterEventBus in between throws.
        EventBus.getDefault().register(this@WordSub2)

        setClickListeners()
    }



    fun isDetailVisible(): Boolean {
        return detailVisible
    }

    fun showDetail(){
        detailVisible = !detailVisible
        // Launched in the activity's lifecycleScope. With no activity nothing is launched, so the
        // flag flips but is neither saved nor redrawn.
        mBaseFragment.activity?.lifecycleScope?.launch(Dispatchers.Default) {
            DataManager.getInstance().setDetailVisible(isDetailVisible())
            withContext(Dispatchers.Main) {
                updateMoreButton()
                bindSubViews()
            }
        }
    }


    fun updateMoreButton(){

        if (isDefaultItem()) {
            button_more.visibility = View.GONE
            return
        }

        if (detailVisible) {
            button_more.visibility = View.VISIBLE
            button_more.isSelected = true
            text_more.visibility = View.GONE
        } else {
            button_more.visibility = View.VISIBLE
            button_more.isSelected = false
            text_more.visibility = View.VISIBLE
        }
    }


    override fun applyTheme() {
        super.applyTheme()
        TextUtil.applyFontFromAsset(
            text_more,
            "font/Quicksand-Bold.ttf"
        )
        // Touches unknownBtn and learnedBtn only in hanja mode, where bindFragment must already
        // have assigned them or the lateinit access throws.
        updateLearnedButtons()
    }

    override fun bindItem(item: Item3) {
        super.bindItem(item)
        // Posted so the container update runs after the current message, once the newly bound item
        // has had a chance to lay out.
        layout_main.post {
             mBaseFragment.mContainer.updateLayout()
        }

        if (BaseApplication2.getInstance2().isInForeground()) {
            hanjaSettingBtn2.visibility = View.GONE
            hanjaSettingBtn2.onThrottleClick {
                // Reads mItem at click time, not the item parameter. The item needs at least one
                // example and an ItemDataWord, or the click throws; missing infobox extras are
                // passed as -1.
                val dialog = HanjaSetting2.newInstance(
                    this@WordSub2.mItem.itemData.mainContent,
                    this@WordSub2.mItem.itemData.examples[0],
                    this@WordSub2.mItem.itemData.imageUrl,
                    UiUtil.list2Text((this@WordSub2.mItem.itemData as ItemDataWord).words),
                    UiUtil.list2Text(this@WordSub2.mItem.itemData.translations),
                    getInfoboxValue(0),
                    getInfoboxValue(1)
                )

                mBaseFragment.requireActivity()?.supportFragmentManager
                    ?.beginTransaction()
                    ?.add(dialog, "HANJA_SETTING")
                    ?.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Reads the first infobox's i-th extra. Any failure, including a missing infobox, an
     * out-of-range index, a null or a non-number value, yields -1; a value of 7.9 becomes 7.
     */
    fun getInfoboxValue(i: Int): Int {
        return try {
            val value = mItem.itemData.infoboxes[0].extras[i]
            (value as Number).toInt()
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * In hanja mode both buttons follow the hide-learned preference together, using INVISIBLE so
     * they keep their space. Outside hanja mode their visibility is left unchanged.
     */
    fun updateLearnedButtons(){
        val isHanjaLearnedHide = SharedPreferenceManager.getBoolean(
            HanjaSetting.Companion
                .getHideLearnedKey(), false)

        if (AppManager.getInstance().constants.isHanjaMode) {
            if(!isHanjaLearnedHide){
                unknownBtn.visibility = View.VISIBLE
            }else{
                unknownBtn.visibility = View.INVISIBLE
            }

            if(!isHanjaLearnedHide){
                learnedBtn.visibility = View.VISIBLE
            }else{
                learnedBtn.visibility = View.INVISIBLE
            }
        }
    }


    override fun bindSubViews() {
        if (isDefaultItem()) {
            layout_detail.visibility = View.GONE
            return
        }

        if (detailVisible) {
            layout_detail.visibility = View.VISIBLE
            updateExampleView()
            bindInfobox()
        } else {
            layout_detail.visibility = View.GONE
        }

        // Uses the same persisted counter key as WordSub but allows ten showings and also needs
        // showExampleGuide. A stored count from 5 to 9 still shows the guide here, though
        // WordSub's limit of five hides it there.
        if(!AppManager.getInstance().constants.isHanjaMode
            && SharedPreferenceManager.getInt("example_new_guide_count",0) < 10
            && AppManager.getInstance().constants.showExampleGuide){
            SharedPreferenceManager.putInt("example_new_guide_count",
                SharedPreferenceManager.getInt("example_new_guide_count",0)+1)

            text_emoji_guide.visibility = View.VISIBLE
            // 1. 투명도 애니메이션 생성
            val fadeAnim = AlphaAnimation(1.0f, 0.0f).apply {
                duration = 500
                repeatMode = Animation.REVERSE
                repeatCount = 5
            }
            text_emoji_guide.startAnimation(fadeAnim)
        }else{
            text_emoji_guide.visibility = View.GONE
        }
    }

    override fun setClickListeners() {
        super.setClickListeners()

        button_more.onThrottleClick {
            showDetail()
        }

        layout_main.onThrottleClick {}
    }

    override fun playTts() {
        super.playTts()
    }


    fun unregisterEventBus(){
        EventBus.getDefault().unregister(this@WordSub2)
    }

    /**
     * Delivered on the main thread. Only SHOW_LEARNED triggers a refresh; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHanjaSettingEvent(event: HanjaSettingsEvent) {
       CLog.d("JDOE_HANJA", "SETTINGS EVENT :: " + event.type)
        when (event.type) {
            HanjaSettingsEvent.Companion.HanjaSettingsType.SHOW_LEARNED -> {
                updateLearnedButtons()
            }
            else ->{
            }
        }
    }
}
