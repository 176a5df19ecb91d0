package lib.page.core.ad

/**
 * 새로운 광고 데이터를 정상적으로 수신하는지 체크용 플래그 (기본값 false)
 * */
object CheckNewADCMS {
    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun setEnabled(value: Boolean) {
        enabled = value
    }
}
