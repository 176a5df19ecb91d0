package lib.wordbit.aichatbot.data.ui

/** The parts of a chat bubble the learner can show or hide. */
enum class Toggleable { Translation, Recommendations, Info }
