package lib.wordbit.games

import com.google.gson.annotations.SerializedName

/**
 * Tuning of every game, read from remote config "games_config" or assets/score.json. A section
 * missing from the JSON keeps its defaults.
 */
data class GamesConfig(
    @SerializedName("word_search")
    var wordSearch: GameConfig = GameConfig(),

    @SerializedName("common_mistakes")
    var commonMistakes: GameConfig? = null
) {
    /**
     * Common mistakes has its own section; without one it plays with the word search tuning.
     */
    fun getCommonMistakeConfig(): GameConfig = commonMistakes ?: wordSearch
}
