package lib.wordbit.aichatbot.ui.components

/** The wording offered next to a user's sentence when its info (correction, history, tip) is open. */
data class Alternate(val text: String)
