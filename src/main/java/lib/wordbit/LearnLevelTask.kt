package lib.wordbit

import androidx.fragment.app.Fragment
import java.util.concurrent.CancellationException
import lib.page.core.util.CLog
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager

internal suspend fun learnLevelTask(controller: BaseItemController, move: BaseItemController.Move, fragment: Fragment) {
    // When learn level is off, the task is handed back through the controller's channel, tagged
    // LearnLevel, instead.
    if(!SettingDataManager.instance.isLearnLevelEnabled()) {
        controller.channelOf().send(Pair(BaseItemController.Type.LearnLevel, move))
        return
    }

    try {
        // A null pick throws here and goes through the recovery below.
        controller.pickItem(BaseItemController.Move.RANDOM)!!.let {
            controller.showItem(it)
            controller.awaitShow(fragment.requireActivity())
        }
    } catch (e: Throwable) {
        // Rethrow cancellation so the coroutine still stops; any other failure turns the study
        // back to the chosen categories (kept, as are the level and its position), then reshows
        // the current position.
        if(e is CancellationException) throw e
        CLog.e("$e")
        DataManager.setCategoryIds(DataManager.currentCategoryIdList())
        controller.moveCurrentPosition(BaseItemController.Move.CURRENT)
    }
}
