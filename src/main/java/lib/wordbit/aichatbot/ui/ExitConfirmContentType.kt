package lib.wordbit.aichatbot.ui

internal class ExitConfirmContentType<T>(
    private val items: List<T>
) : (Int) -> Any {
    // Every reason row shares the same content type.
    fun contentType(index: Int): Any {
        items[index]
        // Every index gets one content type, so any row's composition can be reused.
        return "reasonContent"
    }

    override fun invoke(index: Int): Any = contentType(index)
}
