package lib.wordbit.hanja.ui

/**
 * Resource looked up by name via resources.getIdentifier()
 */
data class NamedRes(
    val name: String,
    val defType: String = "drawable",
    val defPackage: String? = null,
)
