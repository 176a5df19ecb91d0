package lib.wordbit.games

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.wordbit.data.WordBitItemManager
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

/*
 * The board of the word search games: the words a game can hide, and a filled grid.
 */

/** The words of [categoryIds] that fit the grid: (word, first meaning, item id). */
internal suspend fun loadWordSearchWords(categoryIds: List<Int>): List<Triple<String, Any?, Any?>> = withContext(Dispatchers.IO) {
    categoryIds.flatMap { WordBitItemManager.getCategoryItems(it, 10_000, 0) }
        .mapNotNull { item ->
            val word = item.getPlainWord()?.lowercase() ?: return@mapNotNull null
            if (word.length !in 3..CrosswordGenerator.GRID_WIDTH || !word.all { it in 'a'..'z' }) return@mapNotNull null
            Triple(word, item.itemData?.meanings?.firstOrNull() ?: "", item.getItemId() as Any?)
        }
        .distinctBy { it.first }
}

/**
 * A new grid of [width] × [height] hiding up to MAX_WORDS of [words] (recorded in [quizMap]); the
 * other cells get random letters. The generator gives up on a word when a direction can't take it,
 * so a grid that took none is made again while there are words to hide: a word longer than the
 * grid is high fits one direction of four, so the last word of a review may take many grids.
 */
internal suspend fun buildWordSearchGrid(
    words: List<Triple<String, Any?, Any?>>,
    quizMap: ConcurrentHashMap<String, Triple<String, Any?, Any?>>,
    width: Int = CrosswordGenerator.GRID_WIDTH,
    height: Int = CrosswordGenerator.GRID_HEIGHT
): Pair<CrosswordGenerator, Array<CharArray>> {
    var generator: CrosswordGenerator
    var grid: Array<CharArray>
    var tries = 0
    do {
        generator = CrosswordGenerator()
        quizMap.clear()
        grid = generator.generateGrid(
            words.shuffled(), width, height, CrosswordGenerator.MAX_WORDS, quizMap
        )
    } while (quizMap.isEmpty() && words.isNotEmpty() && ++tries < 50)
    for (c in grid.indices) for (r in grid[c].indices) {
        if (grid[c][r] == ' ') grid[c][r] = 'a' + Random.nextInt(26)
    }
    return generator to grid
}

/** The hidden word [selected] stands for (read either way), if it is one of [quizMap]'s. */
internal fun matchHiddenWord(selected: String, quizMap: Map<String, *>): String? {
    val word = selected.lowercase()
    return word.takeIf { it in quizMap } ?: word.reversed().takeIf { it in quizMap }
}

/**
 * The views of a word search screen, built in code: a top row of three texts, a row of the time,
 * score, hint counters and Pause, the grid, the meanings of the hidden words and an action button.
 */
class WordSearchScreenViews(activity: android.app.Activity) {
    val root: android.widget.LinearLayout
    val left: android.widget.TextView
    val middle: android.widget.TextView
    val right: android.widget.TextView
    val grid: CustomGridView
    val means: android.widget.TextView
    val action: android.widget.Button

    // The names the game's helpers reach the screen by.
    val quizPageField get() = grid
    val stageField get() = left
    val bestField get() = middle
    val watchField get() = right
    val addAction get() = action
    val countField = ScoreIncreaseTextView(activity)
    val comboTopField = android.widget.TextView(activity)
    /** The hammer and thunderbolt hint counters. */
    val hint = HammerTimeView(activity)
    val longHint = ThunderTimeView(activity)
    /** Opens the screen's pause menu; hidden on a screen that doesn't join it to its menu. */
    val pause = android.widget.Button(activity).apply {
        setText(lib.wordbit.R.string.game_pause)
        visibility = android.view.View.GONE
    }
    /** The meanings of the hidden words as cards, alternating between the two rows. */
    val evenWordMeanList = android.widget.LinearLayout(activity)
    val oddWordMeanList = android.widget.LinearLayout(activity)
    val attrField = android.widget.HorizontalScrollView(activity)
    /** The hammer hint drawn over the grid: the hammer and its crash mark. */
    val hammer = android.widget.ImageView(activity).apply { setBackgroundColor(android.graphics.Color.parseColor("#8D6E63")) }
    val hammerCrash = android.widget.ImageView(activity).apply { setBackgroundColor(android.graphics.Color.parseColor("#8D6E63")) }
    val hammerHintContainer = android.widget.FrameLayout(activity).apply { addView(hammer); visibility = android.view.View.GONE }
    val hammerSmashContainer = android.widget.FrameLayout(activity).apply { addView(hammerCrash); visibility = android.view.View.GONE }
    /** The screen shown when a stage is cleared (hidden during play); the play area is the grid. */
    val stageClearContainer = lib.wordbit.databinding.LayoutReviewStageClearBinding.inflate(activity.layoutInflater)
    val playGameContainer: android.view.View get() = grid
    /** The screen shown when a whole level is cleared (hidden during play). */
    val levelClearContainer = LevelClearPanel(activity)
    /** The background photo (empty until a photo is chosen) and the cloud shown while it loads. */
    val bgPhotoField = android.widget.ImageView(activity).apply { scaleType = android.widget.ImageView.ScaleType.CENTER_CROP }
    val lottieCloud = com.airbnb.lottie.LottieAnimationView(activity).apply { visibility = android.view.View.GONE }
    /** The word info under the meanings, and the text shown while there is none. */
    val infoLayout = android.widget.LinearLayout(activity).apply { visibility = android.view.View.GONE }
    val emptyInfo = android.widget.TextView(activity).apply { setText(lib.wordbit.R.string.game_infinity_no_info); visibility = android.view.View.GONE }
    /** The star that flies to the score when a word is found. */
    val shootingStar = android.widget.ImageView(activity).apply {
        setBackgroundColor(android.graphics.Color.parseColor("#FFC107"))
        visibility = android.view.View.INVISIBLE
    }
    /** The time left on a screen whose clock is not its top row's right text. */
    val timeField = android.widget.TextView(activity).apply { setTextColor(android.graphics.Color.parseColor("#455A64")) }
    val newSeasonRewardBanner = lib.wordbit.databinding.LayoutGameTimeAttackNewSeasonBannerBinding.inflate(activity.layoutInflater)
    /** The TTS tip shown once over the review stage (hidden until then). */
    val reviewStageTtsContainer = TipPanel(activity)
    /** The whole screen: the background photo behind [root]. */
    val screen = android.widget.FrameLayout(activity)

    init {
        val pad = (12 * activity.resources.displayMetrics.density).toInt()
        root = android.widget.LinearLayout(activity).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        screen.setBackgroundColor(android.graphics.Color.parseColor("#EEF3FA"))
        screen.addView(bgPhotoField)
        screen.addView(lottieCloud)
        screen.addView(root)
        val top = android.widget.LinearLayout(activity).apply {
            orientation = android.widget.LinearLayout.HORIZONTAL
            gravity = android.view.Gravity.CENTER_VERTICAL
        }
        fun text(gravity: Int, color: String) = android.widget.TextView(activity).apply {
            this.gravity = gravity
            setTextColor(android.graphics.Color.parseColor(color))
        }
        left = text(android.view.Gravity.START, "#455A64")
        middle = text(android.view.Gravity.CENTER, "#455A64")
        right = text(android.view.Gravity.END, "#C62828")
        listOf(left, middle, right).forEach {
            top.addView(it, android.widget.LinearLayout.LayoutParams(0, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        // The time, score, combo, hint counters and Pause stand in a row of their own under the
        // three texts, each apart from the next.
        val bar = android.widget.LinearLayout(activity).apply { gravity = android.view.Gravity.CENTER_VERTICAL }
        fun apart() = android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT).apply { marginEnd = pad }
        bar.addView(timeField, apart())
        bar.addView(countField, apart())
        bar.addView(shootingStar, android.widget.LinearLayout.LayoutParams(pad, pad))
        bar.addView(comboTopField, android.widget.LinearLayout.LayoutParams(0, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        // The hint counters are RelativeLayouts with a bottom-aligned child: wrap-content would let
        // them take the whole screen's height, so they get the size of their icon.
        val hintSize = (48 * activity.resources.displayMetrics.density).toInt()
        bar.addView(hint, android.widget.LinearLayout.LayoutParams(hintSize, hintSize))
        bar.addView(longHint, android.widget.LinearLayout.LayoutParams(hintSize, hintSize))
        bar.addView(pause)
        root.addView(top)
        root.addView(bar)
        root.addView(newSeasonRewardBanner.root.apply { visibility = android.view.View.GONE })
        root.addView(stageClearContainer.root.apply { visibility = android.view.View.GONE })
        root.addView(levelClearContainer.root)
        root.addView(reviewStageTtsContainer.root)
        grid = CustomGridView(activity).apply { id = lib.wordbit.R.id.time_attack_grid }
        root.addView(grid, android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 0, 3f))
        means = text(android.view.Gravity.START, "#37474F").apply { setPadding(0, pad, 0, pad) }
        root.addView(means, android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 0, 2f))
        attrField.addView(android.widget.LinearLayout(activity).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            addView(evenWordMeanList)
            addView(oddWordMeanList)
        })
        root.addView(attrField)
        infoLayout.addView(emptyInfo)
        root.addView(infoLayout)
        root.addView(hammerHintContainer, android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 0))
        root.addView(hammerSmashContainer, android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 0))
        action = android.widget.Button(activity).apply { id = lib.wordbit.R.id.time_attack_hammer }
        root.addView(action)
    }

    /** A tip: its text and the button that closes it. */
    class TipPanel(activity: android.app.Activity) {
        val content = android.widget.TextView(activity)
        val next = android.widget.Button(activity).apply { setText(android.R.string.ok) }
        val root = android.widget.LinearLayout(activity).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            visibility = android.view.View.GONE
            addView(content)
            addView(next)
        }
    }

    /** The meanings of the hidden words; found ones show the word ticked. */
    fun showMeanings(quizMap: Map<String, Triple<String, Any?, Any?>>, found: Set<String>) {
        means.text = quizMap.values.joinToString("\n") { (word, mean, _) -> if (word in found) "✓ $word" else "• $mean" }
    }
}
