package lib.page.core.util

import android.app.Dialog
import androidx.fragment.app.DialogFragment

/**
 * DialogFragment용 Edge-to-Edge 헬퍼.
 *
 * 다이얼로그가 바뀔 때마다 [EdgeToEdgeDelegate]를 새로 설치하고,
 * [attach] 호출 시 처리할 인셋 타입을 지정해 콘텐츠에 적용한다.
 */
class DialogEdgeToEdge(private val fragment: DialogFragment) {

    /**
     * 마지막으로 설치된 delegate. 아직 attach 전이면 null이다.
     */
    var delegate: EdgeToEdgeDelegate? = null
        private set

    /** delegate가 설치된 대상 다이얼로그. 설치 여부 판단에 사용된다. */
    private var installedFor: Dialog? = null

    /**
     * 현재 다이얼로그에 Edge-to-Edge를 설치하고(다이얼로그가 바뀐 경우에만) 콘텐츠에 적용한다.
     *
     * @param handledInsetTypes 호출자가 직접 처리할 인셋 타입 마스크.
     */
    fun attach(
        handledInsetTypes: Int = EdgeToEdgeDelegate.DEFAULT_HANDLED_TYPES,
    ) {
        // Throws IllegalStateException if the fragment has no dialog yet, so call this only after
        // the dialog exists.
        val dialog: Dialog = fragment.requireDialog()
        // Dialog does not override equals, so this is an identity check; a recreated dialog gets a
        // fresh delegate.
        if (installedFor != dialog) {
            val newDelegate = EdgeToEdgeDelegate(dialog)
            newDelegate.install()
            delegate = newDelegate
            installedFor = dialog
        }
        // Runs on every call, so a new inset mask takes effect without reinstalling.
        delegate?.run {
            setHandledInsetTypes(handledInsetTypes)
            attachToContent()
        }
    }
}
