package lib.wordbit.learning

import kotlin.jvm.internal.Ref
import lib.page.core.SharedPreferenceManager
import lib.wordbit.BaseItemController
import lib.wordbit.category.DialogCategory
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.events.ModeChangeEvent
import org.greenrobot.eventbus.EventBus

internal class CategorySelectListener(
    private val fragment: LearnFragment,
    private val ref: Ref.BooleanRef,
) : DialogCategory.OkButtonCategoryListener {
    /**
     * 선택한 카테고리를 저장하고 현재 아이템을 기준으로 다시 구독한다.
     *
     * 현재 아이템이 시험 아이템이면 지금 학습 모드를 BFR_STUDY_MODE 에 보관하고 퀴즈 모드로 바꾸며,
     * 그렇지 않으면 보관해 둔 학습 모드로 되돌린다.
     *
     * @return 현재 아이템이 없으면 false
     */
    override fun onOkClicked(list: List<Int>): Boolean {
        DataManager.setCategoryIds(list)
        // With no current item, the categories stay saved, but nothing is resubscribed and the
        // mode is not changed.
        val item = WordBitItemManager.currentItem() ?: return false
        WordBitItemManager.updateLastItem(item)
        fragment.subscribeCategory(BaseItemController.Move.CURRENT)
        // The same item is not shown again, so its place in the chosen order is read here.
        fragment.updateItemPosInfo(item)

        if (item.type == Item3.TYPE.EXAM) {
            // The current mode is backed up only when entering an exam item, so that a later
            // non-exam selection can restore it.
            if (SettingDataManager.getStudyMode() != "quiz") {
                SharedPreferenceManager.putString2("BFR_STUDY_MODE", SettingDataManager.getStudyMode())
            }
            SettingDataManager.setStudyMode("quiz", false)
            // This is written through the shared Ref, so the code that created this listener can
            // see the forced quiz switch.
            ref.element = true
            EventBus.getDefault().post(ModeChangeEvent())
            return true
        }

        // If no mode was backed up, the default is the current mode, so the mode stays as it is.
        val storedMode = SharedPreferenceManager.get("BFR_STUDY_MODE", SettingDataManager.getStudyMode())
        SettingDataManager.setStudyMode(storedMode)
        SharedPreferenceManager.getPrefs().edit().remove("BFR_STUDY_MODE").apply()
        EventBus.getDefault().post(ModeChangeEvent())
        return true
    }
}
