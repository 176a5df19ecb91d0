package lib.wordbit

import androidx.fragment.app.Fragment
import java.util.concurrent.CancellationException
import lib.page.core.util.CLog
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
        // Rethrow cancellation so the coroutine still stops; any other failure deletes all user
        // data, then reshows the current position.
        if(e is CancellationException) throw e
        CLog.e("$e")
        AppManager.instance.deleteAllUserData()
        controller.moveCurrentPosition(BaseItemController.Move.CURRENT)
    }
}
