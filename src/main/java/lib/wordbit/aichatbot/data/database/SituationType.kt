package lib.wordbit.aichatbot.data.database

/** A situation the model wrote, or one from the bundled preset database. */
enum class SituationType { Normal, Preset }
