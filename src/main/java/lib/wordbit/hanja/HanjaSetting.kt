/*
 * Shows a full-screen dialog where the user sets display options for Hanja cards: seven hide
 * toggles, three per-section font-size percentages, and an overall text-size slider previewed on
 * up to two linked word items. Each change is written straight to SharedPreferenceManager and
 * announced on the default EventBus: HanjaSettingsEvent for a toggle, InfoboxSizeEvent for a size
 * and HanjaSettingsInitEvent for a reset. The fragment is registered on that bus while attached,
 * so any InfoboxSizeEvent, including the one it posts itself, comes back into onSizeChangeEvent,
 * which reloads the sizes and refreshes the labels and preview fields. Arguments built by
 * newInstance fill the preview text and pick which linked items appear. The companion holds the
 * preference keys, with several alias names for the same strings.
 */
package lib.wordbit.hanja

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import lib.page.core.SharedPreferenceManager
import lib.page.core.util.BaseCoreDialogFragment
import lib.page.core.util.CLog
import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.databinding.DialogHanjaSettingBinding
import lib.wordbit.events.HanjaSettingsEvent
import lib.wordbit.events.HanjaSettingsInitEvent
import lib.wordbit.events.InfoboxSizeEvent
import lib.wordbit.learning.InfoBoxModel
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HanjaSetting : BaseCoreDialogFragment() {

    companion object {

        /**
         * Preference keys for the hide toggles; each maps to one switch in the dialog and one
         * HanjaSettingsType posted when it changes.
         */
        val HIDE_GRID_HANJA = "HIDE_GRID_HANJA"
        val HIDE_IMG_HANJA = "HIDE_IMG_HANJA"
        val HIDE_HANJA = "HIDE_HANJA"
        val HIDE_INFO_HANJA = "HIDE_INFO_HANJA"
        val HIDE_MEAN_HANJA = "HIDE_MEAN_HANJA"
        val HIDE_SELECT_HANJA = "HIDE_SELECT_HANJA"
        val HIDE_STROKE_HANJA = "HIDE_STROKE_HANJA"

        /**
         * TEXT_SIZE_PERCENT stores the slider position; the other three store a percentage per
         * section, where 100 is the default and is labelled as such by getFontSize.
         */
        val TEXT_SIZE_PERCENT = "TEXT_SIZE_PERCENT"
        val MEAN_FONT_SIZE = "MEAN_FONT_SIZE";
        val STROKE_FONT_SIZE = "STROKE_FONT_SIZE";
        val SUMMARY_FONT_SIZE = "SUMMARY_FONT_SIZE";

        // The same keys under the names the cards read them by.
        val hideGridKey get() = HIDE_GRID_HANJA
        val hideHanjaKey get() = HIDE_HANJA
        val hideImgKey get() = HIDE_IMG_HANJA
        val hideInfoKey get() = HIDE_INFO_HANJA
        val hideMeanKey get() = HIDE_MEAN_HANJA
        val hideSelectKey get() = HIDE_SELECT_HANJA
        val hideStrokeKey get() = HIDE_STROKE_HANJA
        /**
         * keyHideFavorite, getShowLearnedKey and getHideLearnedKey all return HIDE_SELECT_HANJA,
         * so they read and write one shared preference.
         */
        val keyHideFavorite get() = HIDE_SELECT_HANJA
        val meanFontSizeKey get() = MEAN_FONT_SIZE
        val strokeFontSizeKey get() = STROKE_FONT_SIZE
        val summaryFontSizeKey get() = SUMMARY_FONT_SIZE
        fun hiddenHanjaKey() = HIDE_HANJA
        /** The "select" toggle hides the learned/level buttons (SHOW_LEARNED). */
        fun getShowLearnedKey() = HIDE_SELECT_HANJA
        fun getHideLearnedKey() = HIDE_SELECT_HANJA


        /**
         * Packs the preview texts and two linked item ids into the arguments. Pass -1 for an item
         * id to leave that slot empty; MEAN and SUMMARY are later read with !!, so the bundle must
         * contain them, which these non-null parameters ensure.
         */
        fun newInstance(
                mean: String,
                stroke: String,
                examInfo: String,
                summary: String,
                item1Id: Int,
                item2Id: Int
        ): HanjaSetting {
            val fragment = HanjaSetting()
            val bundle = Bundle()
            bundle.putString("MEAN", mean)
            bundle.putString("STROKE", stroke)
            bundle.putString("EXAM_INFO", examInfo)
            bundle.putString("SUMMARY", summary)
            bundle.putInt("ITEM1", item1Id)
            bundle.putInt("ITEM2", item2Id)
            fragment.setArguments(bundle)
            return fragment
        }

    }

    lateinit var binding: DialogHanjaSettingBinding

    /**
     * Built lazily the first time the slider moves and then bound in place of boxModel; stays null
     * if the slider never fires, in which case onStopTrackingTouch saves nothing through it.
     */
    var model: InfoBoxModel? = null
    /**
     * Created in onCreateView; supplies defaultMainFontSize and defaultSubFontSize, which the
     * slider scales.
     */
    lateinit var boxModel: InfoBoxModel
    var item: Item3? = null

    /**
     * Registers here and unregisters in onDetach, so events are received for the whole attached
     * lifetime, not only while the view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a full-screen style with no title bar.
        setStyle(STYLE_NO_TITLE, lib.page.core.R.style.dialog_fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_hanja_setting, null)
        binding = DialogHanjaSettingBinding.bind(view)
        boxModel = InfoBoxModel()
        binding.model = boxModel

        return binding.getRoot()
    }

    override fun onDetach() {
        super.onDetach()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * Runs on the main thread because it touches views, and it reads binding, so it depends on
     * onCreateView having run first. A fresh InfoBoxModel is loaded each time so values saved by
     * any other screen are picked up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSizeChangeEvent(event: InfoboxSizeEvent) {

        val model = InfoBoxModel()
        model.loadSizes()
        var percent = SharedPreferenceManager.getInt(MEAN_FONT_SIZE, 100)
        binding.meanFontSizeValue.setText((getFontSize(percent)))

        percent = SharedPreferenceManager.getInt(STROKE_FONT_SIZE, 100)
        binding.strokeFontSizeValue.setText((getFontSize(percent)))

        percent = SharedPreferenceManager.getInt(SUMMARY_FONT_SIZE, 100)
        binding.infoFontSizeValue.setText(getFontSize(percent))

        binding.meanField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.meanSize.toFloat())
        // The mean field's height comes from meanBoxSize in dp, converted to pixels, so the box
        // grows or shrinks along with its font.
        binding.meanField.layoutParams =ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dpToPx(model.meanBoxSize));
        binding.strokeField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.strokeSize.toFloat())
        binding.testField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.examSize.toFloat())
        binding.summaryField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.exampleSize.toFloat())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);

        // Calls the event handler directly so the first draw uses the stored sizes without waiting
        // for an event.
        onSizeChangeEvent(InfoboxSizeEvent())

        val contentText1: TextView
        val grammarText1: TextView
        val meanText1: TextView

        val itemLayout1: LinearLayout = binding.root.findViewById(R.id.item_infobox1)
        contentText1 = itemLayout1.findViewById(R.id.text_content)
        grammarText1 = itemLayout1.findViewById(R.id.text_grammer)
        meanText1 = itemLayout1.findViewById(R.id.text_mean)

        val contentText2: TextView
        val grammarText2: TextView
        val meanText2: TextView

        val itemLayout2: LinearLayout = binding.root.findViewById(R.id.item_infobox2)
        contentText2 = itemLayout2.findViewById(R.id.text_content)
        grammarText2 = itemLayout2.findViewById(R.id.text_grammer)
        meanText2 = itemLayout2.findViewById(R.id.text_mean)

        var args = arguments;
        if (args != null) {

            binding.meanField.text = TagsHandler.parseTags(args.getString("MEAN")!!);
            binding.strokeField.text = args.getString("STROKE");
            binding.testField.text = args.getString("EXAM_INFO");
            binding.summaryField.setText(TagsHandler.parseTags(args.getString("SUMMARY")!!));

            // An ITEM1 of -1 hides the whole linked-item area. Otherwise the first slot is filled
            // when the item is found, and its divider is hidden whether or not it was found.
            if (args.getInt("ITEM1") != -1) {
                val linkItem = WordBitItemManager.getItemById(args.getInt("ITEM1"))
                if (linkItem != null) {
                    setLinkContentsUi1(linkItem, itemLayout1);
                }

                val divider = itemLayout1.findViewById<View>(R.id.divider_infobox_item)
                divider.setVisibility(View.GONE)
            } else {
                binding.infoboxField.visibility = View.GONE;
            }

            // The second slot is shown only if the area is still visible and ITEM2 is set; for
            // example, ITEM1 = -1 and ITEM2 = 5 still hides item 5, because the area is gone.
            if (binding.infoboxField.visibility == View.VISIBLE && args.getInt("ITEM2") != -1) {
                val linkItem = WordBitItemManager.getItemById(args.getInt("ITEM2"));
                if (linkItem != null) {
                    setLinkContentsUi1(linkItem, itemLayout2);
                }
            } else {
                itemLayout2.visibility = View.GONE;
            }
        }

        binding.closeBtn.onThrottleClick {
            this.dismissAllowingStateLoss()
        }

        binding.hanjaSettingProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val percent = binding.hanjaSettingProgress?.progress;
                binding.currentPercent.setText("$percent%")
                // At 0 the label is not moved. At any other value it is centred over the thumb:
                // thumb centre x minus half the label width.
                if (percent != 0) {
                    val progressWidth: Int = binding.hanjaSettingProgress.width / binding.hanjaSettingProgress.max;
                    binding.currentPercent.x = getSeekBarThumbPosX(seekBar!!) - (binding.currentPercent.width / 2).toFloat()
                }

                if (model == null) {
                    model = InfoBoxModel()
                }

                if (percent != null) {
                    // Scales the defaults by the slider percentage and truncates to an int; a
                    // default of 20 at 80% gives 16, and at 150% gives 30.
                    model!!.mainFontSize = (boxModel.defaultMainFontSize / 100.0f * percent).toInt();
                    model!!.subFontSize = (boxModel.defaultSubFontSize / 100.0f * percent).toInt();
                }
                // Both preview slots get the new sizes even when a slot is hidden, so their text
                // sizes stay in line with the slider.
                contentText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (model!!.mainFontSize).toFloat());
                grammarText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (model!!.subFontSize).toFloat());
                meanText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (model!!.subFontSize).toFloat());

                contentText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (model!!.mainFontSize).toFloat());
                grammarText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (model!!.subFontSize).toFloat());
                meanText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (model!!.subFontSize).toFloat());


                // Rebinding swaps the layout's model from boxModel to the scaled model, so bound
                // views show the new sizes too.
                binding.model = model;
                CLog.d("JDOE_HANJA", "SUB_FONT_SIZE :: " + model!!.mainFontSize)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Saves only when the drag ends, not on every step: sizes via the model, the raw
            // position as TEXT_SIZE_PERCENT, then an InfoboxSizeEvent that also reaches this
            // fragment's own onSizeChangeEvent.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                model?.saveSizes()
                seekBar?.progress?.let { SharedPreferenceManager.putInt2(TEXT_SIZE_PERCENT, it) }
                EventBus.getDefault().post(InfoboxSizeEvent())
            }
        })


        var percent = SharedPreferenceManager.getInt(MEAN_FONT_SIZE, 100)
        binding.meanFontSizeValue.setText((getFontSize(percent)))

        // Each size button opens HanjaFontSetting for its own key under the tag FONT_SIZE; the
        // value shown here is refreshed when an InfoboxSizeEvent arrives.
        binding.sizeMeanBtn.onThrottleClick {
            val sizeMeanPopup = HanjaFontSetting.newInstance(MEAN_FONT_SIZE);
            sizeMeanPopup.show(requireActivity().supportFragmentManager, "FONT_SIZE");
        }

        percent = SharedPreferenceManager.getInt(STROKE_FONT_SIZE, 100)
        binding.strokeFontSizeValue.setText((getFontSize(percent)))

        binding.sizeStrokeBtn.onThrottleClick {
            val sizeStrokePopup = HanjaFontSetting.newInstance(STROKE_FONT_SIZE);
            sizeStrokePopup.show(requireActivity().supportFragmentManager, "FONT_SIZE");
        }

        percent = SharedPreferenceManager.getInt(SUMMARY_FONT_SIZE, 100)
        binding.infoFontSizeValue.setText((getFontSize(percent)))

        binding.sizeSummaryBtn.onThrottleClick {
            val summaryFontPopup = HanjaFontSetting.newInstance(SUMMARY_FONT_SIZE);
            summaryFontPopup.show(requireActivity().supportFragmentManager, "FONT_SIZE");
        }

        // Each toggle gets its stored state before its listener is attached, so loading the dialog
        // neither rewrites preferences nor posts events. The row button only flips the switch, and
        // the switch's listener does the save and post. Grid defaults to true; the rest default to
        // false.
        binding.hideGridToggle.isChecked = SharedPreferenceManager.getBoolean(HIDE_GRID_HANJA, true)
        binding.hideGridBtn.onThrottleClick {
            binding.hideGridToggle.isChecked = !binding.hideGridToggle.isChecked
        }
        binding.hideGridToggle.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferenceManager.putBoolean2(HIDE_GRID_HANJA, isChecked);
            EventBus.getDefault().post(HanjaSettingsEvent(HanjaSettingsEvent.Companion.HanjaSettingsType.SHOW_GRID))
        }

        binding.hideHanjaToggle.isChecked = SharedPreferenceManager.getBoolean(HIDE_HANJA, false)
        binding.hideHanjaBtn.onThrottleClick {
            binding.hideHanjaToggle.isChecked = !binding.hideHanjaToggle.isChecked
        }
        binding.hideHanjaToggle.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferenceManager.putBoolean2(HIDE_HANJA, isChecked);
            EventBus.getDefault().post(HanjaSettingsEvent(HanjaSettingsEvent.Companion.HanjaSettingsType.SHOW_HANJA))
        }

        binding.hideImgToggle.isChecked = SharedPreferenceManager.getBoolean(HIDE_IMG_HANJA, false)
        binding.hideImgBtn.onThrottleClick {
            binding.hideImgToggle.isChecked = !binding.hideImgToggle.isChecked
        }
        binding.hideImgToggle.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferenceManager.putBoolean2(HIDE_IMG_HANJA, isChecked);
            EventBus.getDefault().post(HanjaSettingsEvent(HanjaSettingsEvent.Companion.HanjaSettingsType.SHOW_IMG))
        }

        binding.hideInfoToggle.isChecked = SharedPreferenceManager.getBoolean(HIDE_INFO_HANJA, false)
        binding.hideInfoBtn.onThrottleClick {
            binding.hideInfoToggle.isChecked = !binding.hideInfoToggle.isChecked
        }
        binding.hideInfoToggle.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferenceManager.putBoolean2(HIDE_INFO_HANJA, isChecked);
            EventBus.getDefault().post(HanjaSettingsEvent(HanjaSettingsEvent.Companion.HanjaSettingsType.SHOW_INFO))
        }

        binding.hideMeanToggle.isChecked = SharedPreferenceManager.getBoolean(HIDE_MEAN_HANJA, false)
        binding.hideMeanBtn.onThrottleClick {
            binding.hideMeanToggle.isChecked = !binding.hideMeanToggle.isChecked
        }
        binding.hideMeanToggle.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferenceManager.putBoolean2(HIDE_MEAN_HANJA, isChecked);
            EventBus.getDefault().post(HanjaSettingsEvent(HanjaSettingsEvent.Companion.HanjaSettingsType.SHOW_MEAN))
        }

        binding.hideSelectToggle.isChecked = SharedPreferenceManager.getBoolean(HIDE_SELECT_HANJA, false)
        binding.hideSelectBtn.onThrottleClick {
            binding.hideSelectToggle.isChecked = !binding.hideSelectToggle.isChecked
        }
        // The select toggle posts SHOW_LEARNED rather than a SELECT type.
        binding.hideSelectToggle.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferenceManager.putBoolean2(HIDE_SELECT_HANJA, isChecked);
            EventBus.getDefault().post(HanjaSettingsEvent(HanjaSettingsEvent.Companion.HanjaSettingsType.SHOW_LEARNED))
        }

        binding.hideStrokeToggle.isChecked = SharedPreferenceManager.getBoolean(HIDE_STROKE_HANJA, false)
        binding.hideStrokeBtn.onThrottleClick {
            binding.hideStrokeToggle.isChecked = !binding.hideStrokeToggle.isChecked
        }
        binding.hideStrokeToggle.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferenceManager.putBoolean2(HIDE_STROKE_HANJA, isChecked);
            // The stroke toggle posts SHOW_REDI.
            EventBus.getDefault().post(HanjaSettingsEvent(HanjaSettingsEvent.Companion.HanjaSettingsType.SHOW_REDI))
        }


        // Setting progress fires onProgressChanged, so the stored percent goes through the same
        // path as a drag: label text, label position and preview sizes. The 100 ms delay runs it
        // after the view has been laid out, since the label position is read from the thumb
        // bounds.
        Handler().postDelayed(Runnable {
            binding.hanjaSettingProgress.progress = SharedPreferenceManager.getInt(TEXT_SIZE_PERCENT, 100)
        }, 100)

        // Writes every default first, then syncs the UI from the preferences, then posts the reset
        // event. Setting isChecked on a switch whose state changes fires its listener, which
        // writes the same value again and posts that toggle's HanjaSettingsEvent.
        binding.initBtn.onThrottleClick {
            SharedPreferenceManager.putBoolean2(HIDE_GRID_HANJA, true)
            SharedPreferenceManager.putBoolean2(HIDE_HANJA, false)
            SharedPreferenceManager.putBoolean2(HIDE_IMG_HANJA, false)
            SharedPreferenceManager.putBoolean2(HIDE_INFO_HANJA, false)
            SharedPreferenceManager.putBoolean2(HIDE_MEAN_HANJA, false)
            SharedPreferenceManager.putBoolean2(HIDE_SELECT_HANJA, false)
            SharedPreferenceManager.putBoolean2(HIDE_STROKE_HANJA, false)
            SharedPreferenceManager.putInt2(TEXT_SIZE_PERCENT, 100)
            SharedPreferenceManager.putInt2(MEAN_FONT_SIZE, 100)
            SharedPreferenceManager.putInt2(STROKE_FONT_SIZE, 100)
            SharedPreferenceManager.putInt2(SUMMARY_FONT_SIZE, 100)
            initSettingValue()
            EventBus.getDefault().post(HanjaSettingsInitEvent())
        }
    }

    /**
     * Reloads every control from the preferences. Unlike getFontSize, the labels here carry only
     * the number and "%", with no default suffix. For the select toggle, the fallback is true here
     * but false in onViewCreated; after a reset the stored false is read, so the fallback is not
     * used.
     */
    fun initSettingValue(){
        val model = InfoBoxModel()
        model.loadSizes()

        binding.meanFontSizeValue.setText(SharedPreferenceManager.getInt(MEAN_FONT_SIZE, 100).toString() + "%")
        binding.strokeFontSizeValue.setText(SharedPreferenceManager.getInt(STROKE_FONT_SIZE, 100).toString() + "%")
        binding.infoFontSizeValue.setText(SharedPreferenceManager.getInt(SUMMARY_FONT_SIZE, 100).toString() + "%")

        binding.hideGridToggle.isChecked = SharedPreferenceManager.getBoolean(HIDE_GRID_HANJA, true)
        binding.hideHanjaToggle.isChecked = SharedPreferenceManager.getBoolean(HIDE_HANJA, false)
        binding.hideImgToggle.isChecked = SharedPreferenceManager.getBoolean(HIDE_IMG_HANJA, false)
        binding.hideInfoToggle.isChecked = SharedPreferenceManager.getBoolean(HIDE_INFO_HANJA, false)
        binding.hideMeanToggle.isChecked = SharedPreferenceManager.getBoolean(HIDE_MEAN_HANJA, false)
        binding.hideSelectToggle.isChecked = SharedPreferenceManager.getBoolean(HIDE_SELECT_HANJA, true)
        binding.hideStrokeToggle.isChecked = SharedPreferenceManager.getBoolean(HIDE_STROKE_HANJA, false)

        Handler().postDelayed(Runnable {
            binding.hanjaSettingProgress.progress = SharedPreferenceManager.getInt(TEXT_SIZE_PERCENT,  100)
        }, 100)
    }

    /**
     * Shows the given layout and fills its three texts from a linked word. itemData must be an
     * ItemDataWord, or the cast throws ClassCastException. The word is drawn in the detail colour
     * and the two detail lines in the model colour from ThemeManager.
     */
    fun setLinkContentsUi1(linkItem: Item3, itemLayout: LinearLayout) {
        val divider: View = itemLayout.findViewById(R.id.divider_infobox_item)
        val contentText: TextView = itemLayout.findViewById(R.id.text_content)
        val grammarText: TextView = itemLayout.findViewById(R.id.text_grammer)
        val meanText: TextView = itemLayout.findViewById(R.id.text_mean)
        val moreImage: ImageView = itemLayout.findViewById(R.id.image_more)

        itemLayout.visibility = View.VISIBLE
        val linkItemData = linkItem.itemData as ItemDataWord
        contentText.text = linkItem.word
        grammarText.text = UiUtil.truncateText(linkItemData.words, 2)
        meanText.text = UiUtil.truncateText(linkItemData.examples, 3)

        contentText.setTextColor(ThemeManager.getDetailTextColor())
        grammarText.setTextColor(ThemeManager.getModelTextColor())
        meanText.setTextColor(ThemeManager.getModelTextColor())
    }

    /**
     * Formats a stored percentage for a label: 85 gives "85%", while 100 gives "100%" followed by
     * the default marker string.
     */
    fun getFontSize(percent: Int): String{
        var text = percent.toString() + "%"
        if(percent == 100){
            text += resources.getString(R.string.hanja_setting_default)
        }
        return text
    }

    /**
     * Returns the x centre of the thumb drawable's bounds, which onProgressChanged uses to place
     * the percent label.
     */
    fun getSeekBarThumbPosX(seekBar: SeekBar): Int {
        return seekBar.thumb.bounds.centerX()
    }
}
