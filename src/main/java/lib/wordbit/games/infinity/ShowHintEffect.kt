package lib.wordbit.games.infinity

import android.view.View
import lib.wordbit.games.GameUtils

/**
 * 힌트 사용 시 [view] 를 갱신합니다.
 */
internal fun showHintEffect(view: View, i: Int) {
    GameUtils.updateView(view, i)
}
