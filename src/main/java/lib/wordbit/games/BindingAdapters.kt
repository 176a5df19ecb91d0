/*
 * Pushes nullable state values onto Android views. A game result wrapped in LCE drives the text,
 * icons, frame and visibility on a result screen, while other values set leaderboard rows,
 * tutorial pages and animations, category labels, dropdown and switch icons, and button
 * backgrounds. Nearly every function returns without touching the view when its value is null, so
 * a view keeps what it showed until a real value arrives. In the LCE functions, loading and error
 * leave text views unchanged, while the visibility functions toggle the loading and content views
 * so that, for any non-null state, at most one of them is visible. Several functions read the
 * layout direction and pick mirrored drawables or corner radii for right-to-left layouts.
 */
package lib.wordbit.games

import android.animation.Animator
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.hieupt.android.standalonescrollbar.StandaloneScrollBar
import com.hieupt.android.standalonescrollbar.attachTo

import lib.page.core.util.UiUtil
import lib.wordbit.R
import lib.wordbit.utils.TagsHandler

/**
 * Shows the result's maxCombo for any Content, whatever its subtype. For example, a maxCombo of 7
 * shows "7".
 */
fun bindResultDetail(
        textView: TextView,
        gameResult: LCE<CrosswordGameResultDialogFragment.GameResult>?) {
    // The null, Loading and Error branches do nothing, so the text view keeps whatever text it had
    // before.
    when (gameResult) {
        null -> { }
        is LCE.Loading -> { }
        is LCE.Error   -> { }
        is LCE.Content -> {
            val value = gameResult.data
            val text = value.maxCombo.toString()

            textView.text = text
        }
    }
}

/**
 * Score hides the label with INVISIBLE rather than GONE, so it still takes up layout space and the
 * views around it do not shift. NewBest shows a glowing, outlined "NEW BEST", and Unknown leaves
 * the view as it was.
 */
fun bindNewBestLabel(textView: TextView,
                     gameResult: LCE<CrosswordGameResultDialogFragment.GameResult>?) {
    when (gameResult) {
        null -> { }
        is LCE.Loading -> { }
        is LCE.Error   -> { }
        is LCE.Content -> {
            when (val value = gameResult.data) {
                is CrosswordGameResultDialogFragment.GameResult.Score -> {
                    textView.visibility = View.INVISIBLE
                }
                is CrosswordGameResultDialogFragment.GameResult.NewBest -> {
                    textView.visibility = View.VISIBLE
                    // A radius of 24 with zero x and y offsets spreads the shadow evenly around
                    // each glyph, so it reads as a glow rather than a drop shadow.
                    textView.setShadowLayer(24F, 0F, 0F, 0xff93f9ff.toInt())

                    val text = "NEW BEST"
                    val span = SpannableString(text)
                    // The span runs from 0 to the text length, so it covers all 8 characters. The
                    // outline width comes from UiUtil.getPixel(2).
                    span.setSpan(BorderedTextSpan(0xff93f9ff.toInt(), UiUtil.getPixel(2).toFloat()), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The SPANNABLE buffer type keeps the span object attached to the text the
                    // view stores.
                    textView.setText(span, TextView.BufferType.SPANNABLE)
                }
                is CrosswordGameResultDialogFragment.GameResult.Unknown -> {
                }
            }
        }
    }
}

/**
 * Score shows the best-score icon at the start and bestScore as the text. A first NewBest hides
 * the badge but keeps its space. Any other NewBest shows a rank icon at the start, an up icon at
 * the end and rankUpCount as the text.
 */
fun bindResultRankBadge(
        textView: TextView,
        gameResult: LCE<CrosswordGameResultDialogFragment.GameResult>?) {
    when (gameResult) {
        null -> { }
        is LCE.Loading -> { }
        is LCE.Error   -> { }
        is LCE.Content -> {
            when (val value = gameResult.data) {
                is CrosswordGameResultDialogFragment.GameResult.Score -> {
                    val icon = ResourcesCompat.getDrawable(textView.resources, R.drawable.ic_crossword_game_result_best, textView.context.theme)?.also {
                        it.setBounds(0, 0, UiUtil.getPixel(22), UiUtil.getPixel(22))
                    }
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                    // This padding sets the gap between the start icon and the number.
                    textView.compoundDrawablePadding = UiUtil.getPixel(5)

                    textView.text = value.bestScore.toString()
                    textView.text = value.bestScore.toString()
                }
                is CrosswordGameResultDialogFragment.GameResult.NewBest -> {
                    // With isFirst there is no earlier rank to compare against, so nothing is
                    // drawn. INVISIBLE keeps the badge's space in the layout.
                    if (value.isFirst) {
                        textView.visibility = View.INVISIBLE
                    } else {
                        val rankIcon = ResourcesCompat.getDrawable(textView.resources, R.drawable.ic_crossword_game_result_rank, textView.context.theme)?.also {
                            it.setBounds(0, 0, UiUtil.getPixel(24), UiUtil.getPixel(24))
                        }
                        val upIcon = ResourcesCompat.getDrawable(textView.resources, R.drawable.ic_crossword_game_result_up, textView.context.theme)?.also {
                            it.setBounds(0, 0, UiUtil.getPixel(10), UiUtil.getPixel(10))
                        }
                        // Relative start and end slots place the rank icon on the right and the up
                        // icon on the left in right-to-left layouts.
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(rankIcon, null, upIcon, null)
                        textView.compoundDrawablePadding = UiUtil.getPixel(6)

                        textView.text = value.rankUpCount.toString()
                    }
                }
                is CrosswordGameResultDialogFragment.GameResult.Unknown -> {
                }
            }
        }
    }
}

/**
 * Shows the stage count of any Content result. For example, a stageCount of 12 shows "12".
 */
fun bindResultValue(
        textView: TextView,
        gameResult: LCE<CrosswordGameResultDialogFragment.GameResult>?
) {
    when (gameResult) {
        null -> { }
        is LCE.Loading -> { }
        is LCE.Error   -> { }
        is LCE.Content -> {
            val value = gameResult.data

            val text = value.stageCount.toString()
            textView.text = text
        }
    }
}

/**
 * elapsedTime is already a string, so it is shown as-is with no formatting.
 */
fun bindResultTitle(
        textView: TextView,
        gameResult: LCE<CrosswordGameResultDialogFragment.GameResult>?) {
    when (gameResult) {
        null -> { }
        is LCE.Loading -> { }
        is LCE.Error   -> { }
        is LCE.Content -> {
            val value = gameResult.data
            textView.text = value.elapsedTime
        }
    }
}

/**
 * Score shows currentScore as plain text. NewBest instead shows bestScore with an icon and a glow.
 * If the icon drawable cannot be resolved, the NewBest branch changes nothing, because all of its
 * steps sit inside the also block.
 */
fun bindResultBadge(
        textView: TextView,
        gameResult: LCE<CrosswordGameResultDialogFragment.GameResult>?) {
    when (gameResult) {
        null -> { }
        is LCE.Loading -> { }
        is LCE.Error   -> { }
        is LCE.Content -> {
            when (val value = gameResult.data) {
                is CrosswordGameResultDialogFragment.GameResult.Score -> {
                    textView.text = value.currentScore.toString()
                }
                is CrosswordGameResultDialogFragment.GameResult.NewBest -> {
                    ResourcesCompat.getDrawable(textView.resources, R.drawable.ic_crossword_game_result_best, textView.context.theme)?.also { resultIcon ->
                        // an invisible end drawable of the same size keeps the text centered
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(resultIcon, null, object : ColorDrawable(Color.TRANSPARENT) {
                            // On its own, ColorDrawable reports no intrinsic size and would take
                            // up no space. Overriding both dimensions makes the transparent end
                            // drawable reserve the same width and height as the icon.
                            override fun getIntrinsicWidth() = resultIcon.intrinsicWidth
                            override fun getIntrinsicHeight() = resultIcon.intrinsicHeight
                        }, null)
                        textView.compoundDrawablePadding = UiUtil.getPixel(5)

                        textView.text = value.bestScore.toString()
                        // This glow has a smaller radius (18) than the NEW BEST label's (24).
                        textView.setShadowLayer(18F, 0F, 0F, 0xa893f9ff.toInt())
                    }
                }
                is CrosswordGameResultDialogFragment.GameResult.Unknown -> {
                }
            }
        }
    }
}

/**
 * The loading view is visible only for Loading. Error hides it just as Content does, so an error
 * leaves both the loading and content views hidden.
 */
fun bindLoadingVisibility(view: View,
                          gameResult: LCE<CrosswordGameResultDialogFragment.GameResult>?) {
    when (gameResult) {
        null -> { }
        is LCE.Loading -> {
            view.visibility = View.VISIBLE
        }
        is LCE.Error   -> {
            view.visibility = View.GONE
        }
        is LCE.Content -> {
            view.visibility = View.GONE
        }
    }
}

/**
 * The content view is visible only for Content, the mirror of bindLoadingVisibility. Null changes
 * nothing.
 */
fun bindContentVisibility(view: View,
                          gameResult: LCE<CrosswordGameResultDialogFragment.GameResult>?) {
    when (gameResult) {
        null -> { }
        is LCE.Loading -> {
            view.visibility = View.GONE
        }
        is LCE.Error   -> {
            view.visibility = View.GONE
        }
        is LCE.Content -> {
            view.visibility = View.VISIBLE
        }
    }
}

/**
 * The view is visible only when the content is NewBest. Loading, Error, Score and Unknown all hide
 * it with GONE.
 */
fun bindNewBestVisibility(view: View,
                          gameResult: LCE<CrosswordGameResultDialogFragment.GameResult>?) {
    when (gameResult) {
        null -> { }
        is LCE.Loading -> {
            view.visibility = View.GONE
        }
        is LCE.Error   -> {
            view.visibility = View.GONE
        }
        is LCE.Content -> {
            when (gameResult.data) {
                is CrosswordGameResultDialogFragment.GameResult.Score -> {
                    view.visibility = View.GONE
                }
                is CrosswordGameResultDialogFragment.GameResult.NewBest -> {
                    view.visibility = View.VISIBLE
                }
                is CrosswordGameResultDialogFragment.GameResult.Unknown -> {
                    view.visibility = View.GONE
                }
            }
        }
        null -> {
            return
        }
    }
}

/**
 * NewBest gets the new-best frame, and every other Content subtype, Unknown included, gets the
 * score frame. Loading and Error keep the current image.
 */
fun bindResultFrame(imageView: ImageView,
                    gameResult: LCE<CrosswordGameResultDialogFragment.GameResult>?) {
    when (gameResult) {
        null -> { }
        is LCE.Loading -> {
        }
        is LCE.Error   -> {
        }
        is LCE.Content -> {
            val value = gameResult.data

            val resId = if (value is CrosswordGameResultDialogFragment.GameResult.NewBest) R.drawable.crossword_game_result_frame_new_best else R.drawable.crossword_game_result_frame_score
            imageView.setImageDrawable(ResourcesCompat.getDrawable(imageView.resources, resId, imageView.context.theme))
        }
    }
}

/**
 * Shows how many words were answered. For example, a list of 3 answeredWords shows "3", and an
 * empty list shows "0".
 */
fun bindNewBestCount(textView: TextView,
                     gameResult: LCE<CrosswordGameResultDialogFragment.GameResult>?) {
    when (gameResult) {
        null -> { }
        is LCE.Loading -> { }
        is LCE.Error   -> { }
        is LCE.Content -> {
            val value = gameResult.data
            val text = value.answeredWords.size.toString()
            textView.text = text
        }
    }
}

/**
 * Unlike most functions here, a null value clears the text instead of leaving it as it was.
 */
fun bindTimeLabel(textView: TextView, millis: Long?) {
    if (millis == null) {
        textView.text = null
        return
    }
    textView.text = "Time : ${millis.formatElapsedTime()}"
}

/**
 * Only a non-null value is applied, so an explicit false turns clipping off while null changes
 * nothing.
 */
fun bindClipToOutline(view: View,
                      enabled: Boolean?) {
    enabled?.also {
        view.clipToOutline = it
    }
}

/**
 * Nothing is attached until a RecyclerView is supplied.
 */
fun bindScrollBar(standaloneScrollBar: StandaloneScrollBar,
             recyclerView: RecyclerView?) {
    recyclerView ?: return
    standaloneScrollBar.attachTo(recyclerView)
}

/**
 * Ranks 1 to 3 get a two-color horizontal gradient. Every other rank gets a solid fill, and that
 * fill differs for the user's own row. Both arguments must be non-null, even though isMyRank is
 * not read for the top three. Whichever drawable is chosen gets rounded corners on its start side
 * only.
 */
fun bindRankBackground(view: View,
         rank: Int?,
         isMyRank: Boolean?) {
    if (rank == null || isMyRank == null) {
        return
    }
    val drawable = if (rank in 1..3) {
        // first, second, third
        GradientDrawable(if (view.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) GradientDrawable.Orientation.RIGHT_LEFT else GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor("#263f6c"), Color.parseColor("#1a2f53"))).also { gradientDrawable ->
            gradientDrawable.shape = GradientDrawable.RECTANGLE
            // LINEAR_GRADIENT draws along the orientation passed to the constructor. Reversing
            // that orientation under RTL keeps the first color on the start side.
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        }
    } else {
        if (isMyRank) {
            GradientDrawable().also { gradientDrawable ->
                gradientDrawable.shape = GradientDrawable.RECTANGLE
                gradientDrawable.setColor(0xff263757.toInt())
            }
        } else {
            GradientDrawable().also { gradientDrawable ->
                gradientDrawable.shape = GradientDrawable.RECTANGLE
                gradientDrawable.setColor(0xff1b273d.toInt())
            }
        }
    }

    // 54 dp is converted to pixels using the display density. For example, at density 2.0 the
    // radius is 108 px.
    val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54F, view.resources.displayMetrics)
    // cornerRadii holds x/y pairs in the order top-left, top-right, bottom-right, bottom-left. So
    // RTL rounds the right-hand corners, LTR rounds the left-hand corners, and either way the
    // rounded side is the layout's start side.
    drawable.cornerRadii = if (view.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        floatArrayOf(0F, 0F, radius, radius, radius, radius, 0F, 0F)
    } else {
        floatArrayOf(radius, radius, 0F, 0F, 0F, 0F, radius, radius)
    }
    view.background = drawable
}

/**
 * Only selected categories are used, ordered by id and joined with a comma and no space. For
 * example, selected ids 5 "B" and 2 "A" give "A,B". If nothing is selected, the text becomes
 * empty.
 */
fun bindCategoryNames(textView: TextView,
                       categories: List<GameCategory>?) {
    categories ?: return

    textView.text = categories.filter {
        it.isSelected
    }.sortedBy { it.id }.joinToString(",") { it.name }.trim()
}

/**
 * Glide loads the player's profile image URL into the view. A null ScoreData, a null URL and an
 * empty URL all fall back to the default profile drawable.
 */
fun bindProfileImage(imageView: ImageView,
                    pair: Pair<LeaderBoardActivity.ScoreData?, Int?>?) {
    pair ?: return
    val glide = Glide.with(imageView)
    // The expression yields either the URL string or a drawable resource id, and Glide's load
    // accepts both kinds of model.
    val builder = glide.load(pair.first?.let {
        val url = it.profileImageUrl
        if (url.isNullOrEmpty()) {
            R.drawable.ic_game_setting_profile
        } else {
            url
        }
    } ?: R.drawable.ic_game_setting_profile)
    builder.into(imageView)
}

/**
 * If there is no ScoreData or its score is null, the text becomes empty rather than keeping its
 * old value.
 */
fun bindScoreText(textView: TextView,
                    pair: Pair<LeaderBoardActivity.ScoreData?, Int?>?) {
    pair ?: return
    val scoreData = pair.first
    textView.text = scoreData?.score?.toString() ?: ""
}

/**
 * 0 and -1 are matched first and hide the medal, so they never reach the range branch. For
 * example, rank 2 shows the second-place medal, while rank 7 falls through to the final branch and
 * is hidden.
 */
fun bindRankMedal(imageView: ImageView,
                  rank: Int?) {
    rank ?: return
    when (rank) {
        0, -1 -> {
            imageView.visibility = View.GONE
        }
        in Int.MIN_VALUE..3 -> {
            imageView.visibility = View.VISIBLE
            Glide.with(imageView).load(when (rank) {
                1    -> {
                    R.drawable.ic_game_leader_board_first
                }
                2    -> {
                    R.drawable.ic_game_leader_board_second
                }
                3    -> {
                    R.drawable.ic_game_leader_board_third
                }
                else -> null
            }).into(imageView)
        }

        else -> {
            imageView.visibility = View.GONE
        }
    }
}

/**
 * null, -1 and 0 all display "-" as a placeholder. Any other value is shown as a number, for
 * example 42 becomes "42".
 */
fun bindValueText(textView: TextView,
                  value: Int?) {
    val text = when (value) {
        null, -1, 0 -> "-"
        else -> value.toString()
    }
    textView.text = text
}

/**
 * Null or 0 clears the text. Any other value is shown with a prefix, for example 4 becomes "Stage
 * 4".
 */
fun bindStageText(textView: TextView,
                  stage: Int?) {
    val text = if (stage == null || stage == 0) {
        null
    } else {
        "Stage $stage"
    }
    textView.text = text
}

/**
 * Sets both the end icon and the label of the tutorial's step button. In RTL the prev drawable
 * replaces the next drawable, and index 2 switches the label from "next" to "complete".
 */
fun bindTutorialStepText(textView: TextView,
                         currentIndex: Int?) {
    currentIndex ?: return

    val icon = if (textView.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        R.drawable.ic_game_tutorial_prev
    } else {
        R.drawable.ic_game_tutorial_next
    }
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0)
    val text = if (currentIndex == 2) { // last
        textView.resources.getString(R.string.game_time_attack_tutorial_complete)
    } else {
        textView.resources.getString(R.string.game_time_attack_tutorial_next)
    }
    textView.text = text
}

/**
 * followRtl's value is never read. Any non-null value, true or false, picks the end icon purely
 * from the layout direction.
 */
fun bindRtlTutorialIcon(textView: TextView,
                        followRtl: Boolean?) {
    if (followRtl == null) {
        return
    }
    if (textView.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_game_tutorial_prev, 0)
    } else {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_game_tutorial_next, 0)
    }
}

/**
 * The view is visible only while the tutorial is active and on its last page. For example, with 3
 * pages lastIndex is 2, so it shows only at currentIndex 2. With no pages lastIndex is -1, which
 * no page index matches.
 */
fun bindTutorialVisibility(view: View,
                           state: TutorialViewModel.State?) {
    state ?: return
    val visibility = if (state.isActive && state.pages.lastIndex == state.currentIndex) {
        View.VISIBLE
    } else {
        View.GONE
    }
    view.visibility = visibility
}

/**
 * The view is visible only for a category that is recently studied but not most studied. Compared
 * with bindCategoryActiveVisibility, a category that is neither shows neither view.
 */
fun bindCategoryEnabledVisibility(view: View,
                                  gameCategory: GameCategory?) {
    if (gameCategory == null) {
        return
    }
    val visibility = if (gameCategory.isMostStudied || !gameCategory.isRecentlyStudied) {
        View.GONE
    } else  {
        View.VISIBLE
    }
    view.visibility = visibility
}

/**
 * The view is visible only for the most-studied category. That is exactly the case
 * bindCategoryEnabledVisibility hides, so the two views never show together.
 */
fun bindCategoryActiveVisibility(view: View, gameCategory: GameCategory?) {
    if (gameCategory == null) {
        return
    }
    val visibility = if (gameCategory.isMostStudied) {
        View.VISIBLE
    } else  {
        View.GONE
    }
    view.visibility = visibility
}

fun bindDropdownIcon(imageView: ImageView, isExpanded: Boolean?) {
    if (isExpanded == null) {
        return
    }
    // The view shows the expand icon when expanded and the shrink icon when collapsed.
    imageView.setImageResource(if (isExpanded) R.drawable.ic_game_setting_category_dropdown_expand else R.drawable.ic_game_setting_category_dropdown_shrink
    )
}

fun bindDropdownDrawable(textView: TextView, isExpanded: Boolean?) {
    if (isExpanded == null) {
        return
    }
    // These are the same two icons as bindDropdownIcon, but resolved with the theme and placed in
    // the text view's end slot.
    val icon = ResourcesCompat.getDrawable(textView.context.resources, if (isExpanded) {
        R.drawable.ic_game_setting_category_dropdown_expand
    } else {
        R.drawable.ic_game_setting_category_dropdown_shrink
    }, textView.context.theme)

    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
}

/**
 * Like bindTimeLabel, a null value clears the text. Unlike it, there is no "Time : " prefix.
 */
fun bindFormattedTime(textView: TextView, millis: Long?) {
    val text = millis?.formatElapsedTime()
    textView.text = text
}

/**
 * Mirrors bindRtlTutorialIcon on the start side: the prev drawable is used in LTR and the next
 * drawable in RTL. isTutorialPrev only gates the call; its value is never read.
 */
fun bindTutorialNavIcon(textView: TextView,
                        isTutorialPrev: Boolean?) {
    if (isTutorialPrev == null) {
        return
    }
    if (textView.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_game_tutorial_next, 0, 0, 0)
    } else {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_game_tutorial_prev, 0, 0, 0)
    }
}

/**
 * The pair's second value is shown as the row's number only when ScoreData is present. For
 * example, a pair of some ScoreData and 12 shows "12", while a null ScoreData shows "-".
 */
fun bindScoreNumber(textView: TextView,
                    pair: Pair<LeaderBoardActivity.ScoreData?, Int>?) {
    pair ?: return
    val scoreData = pair.first
    val value = if (scoreData == null) "-" else pair.second.toString()
    textView.text = value
}

fun bindPlayAnimation(lottieAnimationView: LottieAnimationView,
                      play: Boolean?) {
    // Only true starts playback; false and null do nothing. Cancelling first makes every true
    // restart the animation from the beginning.
    if (play == true) {
        lottieAnimationView.cancelAnimation()
        // Capping progress at 0.9 means the animation stops before its last tenth.
        lottieAnimationView.setMaxProgress(0.9f)
        lottieAnimationView.playAnimation()
    }
}

/**
 * Each call with a non-null action registers one more listener, which runs the action in
 * onAnimationEnd.
 */
fun bindAnimationEndAction(lottieAnimationView: LottieAnimationView,
                           action: (() -> Unit)?) {
    action ?: return

    lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            action()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    })
}

/**
 * Learn levels map to selected buttons as follows: 0 selects none, 1 selects unknown, 2 selects
 * uncertain, 3 selects learned, and 4 selects both uncertain and unknown. Any other level leaves
 * the selection unchanged. A button that is missing, or is not an ImageView, is skipped through
 * the safe cast.
 */
fun bindLearnLevelButtons(viewGroup: ViewGroup,
                          learnLevel: Int?) {
    learnLevel ?: return
    val btnUnknown = viewGroup.findViewById<View>(R.id.btn_unknown) as? ImageView
    val btnUncertain = viewGroup.findViewById<View>(R.id.btn_uncertain) as? ImageView
    val btnLearned = viewGroup.findViewById<View>(R.id.btn_learned) as? ImageView
    when (learnLevel) {
        0 -> { // all off
            btnUncertain?.isSelected = false
            btnUnknown?.isSelected = false
            btnLearned?.isSelected = false
        }
        1 -> {
            btnUncertain?.isSelected = false
            btnUnknown?.isSelected = true
            btnLearned?.isSelected = false
        }
        2 -> {
            btnUncertain?.isSelected = true
            btnUnknown?.isSelected = false
            btnLearned?.isSelected = false
        }
        3 -> {
            btnUncertain?.isSelected = false
            btnUnknown?.isSelected = false
            btnLearned?.isSelected = true
        }
        4 -> {
            btnUncertain?.isSelected = true
            btnUnknown?.isSelected = true
            btnLearned?.isSelected = false
        }
    }
}

/**
 * Unlike bindProfileImage, a null URL does not return early; null and empty URLs both load the
 * default profile drawable.
 */
fun bindProfileImageUrl(imageView: ImageView,
                        url: String?) {
    val glide = Glide.with(imageView)
    val builder = glide.load(if (url.isNullOrEmpty()) {
        R.drawable.ic_game_setting_profile
    } else {
        url
    })
    builder.into(imageView)
}

fun bindMeaningsText(textView: TextView,
                     meanings: List<String>?) {
    meanings ?: return
    // Tags are stripped from each meaning, and the meanings are joined with newlines and passed to
    // getNumberingText. The result is trimmed, and every remaining newline becomes a space, so the
    // text shows on a single line.
    textView.text = lib.wordbit.utils.UiUtil.getNumberingText(meanings.map {
        TagsHandler.removeTags(it)
    }.toList().joinToString("\n")).trim().replace("\n", " ")
}

fun bindTutorialLottie(lottieAnimationView: LottieAnimationView,
         currentIndex: Int?) {
    currentIndex ?: return
    // runCatching swallows any exception from stopping the previous animation, so the new one is
    // always set.
    runCatching {
        lottieAnimationView.cancelAnimation()
        lottieAnimationView.clearAnimation()
    }
    // Index 1 maps to tutorial_2 and 2 to tutorial_3. Any other index, 0 included, falls back to
    // tutorial_1.
    val raw = when (currentIndex) {
        1 -> R.raw.tutorial_2
        2 -> R.raw.tutorial_3
        else -> R.raw.tutorial_1
    }
    lottieAnimationView.setAnimation(raw)
    lottieAnimationView.repeatMode = LottieDrawable.RESTART
    // The animation loops forever between progress 0 and 0.99, restarting before its final frame.
    lottieAnimationView.setMinAndMaxProgress(0f, 0.99f)
    lottieAnimationView.repeatCount = LottieDrawable.INFINITE
    lottieAnimationView.playAnimation()
}

/**
 * The previous animation is always stopped. A new one loads and loops only when targetIndex equals
 * currentIndex, so otherwise the view is left stopped.
 */
fun bindTutorialAnimation(lottieAnimationView: LottieAnimationView,
                        currentIndex: Int?,
                        targetIndex: Int?) {
    currentIndex ?: return
    targetIndex ?: return

    runCatching {
        lottieAnimationView.cancelAnimation()
        lottieAnimationView.clearAnimation()
    }
    if (targetIndex == currentIndex) {
        val raw = when (currentIndex) {
            0 -> R.raw.game_tutorial_infinity_01
            1 -> R.raw.game_tutorial_infinity_02
            else -> R.raw.game_tutorial_infinity_03
        }
        lottieAnimationView.setAnimation(raw)
        lottieAnimationView.repeatMode = LottieDrawable.RESTART
        lottieAnimationView.setMinAndMaxProgress(0f, 0.99f)
        lottieAnimationView.repeatCount = LottieDrawable.INFINITE
        lottieAnimationView.playAnimation()
    }
}

fun bindDifficultyText(textView: TextView,
                       difficulty: AlphaCrossActivity.Difficulty?) {
    difficulty ?: return
    // This when over the enum has no else branch, so adding a Difficulty constant will not compile
    // until it is given a string here.
    val id = when (difficulty) {
        AlphaCrossActivity.Difficulty.EASY    -> R.string.game_time_attack_tutorial_difficulty_easy
        AlphaCrossActivity.Difficulty.NORMAL  -> R.string.game_time_attack_tutorial_difficulty_normal
        AlphaCrossActivity.Difficulty.HARD    -> R.string.game_time_attack_tutorial_difficulty_hard
    }
    textView.text = textView.context.resources.getString(id)
}

/**
 * All three colors are needed, or nothing happens. The text variant is built only when all six
 * text arguments are non-null. If any is null, the icon-only variant is used, and both the partial
 * text arguments and endIconDrawable are dropped.
 */
fun bindSolidIconButtonBackground(view: View,
                                  iconDrawable: Drawable?,
                                  endIconDrawable: Drawable?,
                                  bottomSideColor: Int?,
                                  topSurfaceColor: Int?,
                                  topBorderColor: Int?,
                                  iconPadding: Float?,
                                  text: String?,
                                  typefaceName: String?,
                                  typefaceStyle: Int,
                                  letterSpacing: Double?,
                                  textSize: Float?,
                                  textColor: Int?) {
    if (bottomSideColor == null || topSurfaceColor == null || topBorderColor == null) {
        return
    }
    view.background = null
    if (iconPadding != null && text != null && typefaceName != null && letterSpacing != null && textSize != null && textColor != null) {
        view.background = SolidIconButtonBackground.createIconTextButtonStateList(view.context,
                iconDrawable,
                endIconDrawable,
                bottomSideColor,
                topSurfaceColor,
                topBorderColor,
                iconPadding,
                text,
                typefaceName,
                typefaceStyle,
                letterSpacing,
                textSize,
                textColor
        )
    } else {
        view.background = SolidIconButtonBackground.createIconButtonStateList(view.context,
                iconDrawable,
                bottomSideColor,
                topSurfaceColor,
                topBorderColor
        )
    }
}

fun bindRoundedOutline(view: View,
                       dp: Float?) {
    dp ?: return
    // The dp radius is converted to pixels once, at bind time.
    val r = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.resources.displayMetrics)
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The outline reads the view's current width and height on every request, so the
            // rounded rectangle follows later resizes.
            outline.setRoundRect(0, 0, view.width, view.height, r)
        }
    }
    view.clipToOutline = true
}

fun bindSwitchBackground(imageView: ImageView,
                         isEnabled: Boolean?) {
    if (isEnabled == null) {
        return
    }
    // The drawable is chosen from four options: enabled or disabled state, crossed with LTR or RTL
    // direction.
    val iconId = if (isEnabled) {
        if (imageView.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            R.drawable.feature_switch_background_enabled_rtl
        } else {
            R.drawable.feature_switch_background_enabled
        }
    } else {
        if (imageView.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            R.drawable.feature_switch_background_disabled_rtl
        } else {
            R.drawable.feature_switch_background_disabled
        }
    }
    imageView.setImageResource(iconId)
}

fun bindPressScaleEffect(view: View, enabled: Boolean?) {
    // Only an explicit false skips the effect; null still installs it. The listener replaces any
    // touch listener already set on the view.
    if (enabled == false) {
        return
    }
    val pressedScaleX: Float = 1.025f
    val pressedScaleY: Float = 1.025f
    // While pressed, the view scales to 1.025 and rises 8 dp on the z axis, animating over 100 ms.
    val pressedElevation: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, view.resources.displayMetrics)
    val duration: Long = 100L
    view.setOnTouchListener { touchedView, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchedView.isPressed = true
                touchedView.animate()
                        .scaleX(pressedScaleX)
                        .scaleY(pressedScaleY)
                        .z(pressedElevation)
                        .setDuration(duration)
                        .start()
                // Every handled action returns true, so this listener consumes the whole gesture.
                // The only click comes from performClick on ACTION_UP.
                true
            }

            MotionEvent.ACTION_MOVE -> {
                // Dragging outside the view's bounds releases the pressed look. Moving back inside
                // does not restore it.
                if (!touchedView.isTouchInside(event)) {
                    touchedView.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .z(0f)
                            .setDuration(duration)
                            .start()
                    touchedView.isPressed = false
                }
                true
            }

            MotionEvent.ACTION_CANCEL -> {
                touchedView.isPressed = false
                touchedView.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .z(0f)
                        .setDuration(duration)
                        .start()
                true
            }

            MotionEvent.ACTION_UP -> {
                if (touchedView.isTouchInside(event)) {
                    touchedView.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .z(0f)
                            .setDuration(duration)
                            .start()
                    touchedView.isPressed = false
                    // The click fires only if the finger lifts inside the view's bounds, after the
                    // view has been scaled back down.
                    touchedView.performClick()
                } else {
                    touchedView.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .z(0f)
                            .setDuration(duration)
                            .start()
                    touchedView.isPressed = false
                }
                true
            }

            else -> false
        }
    }
}

/**
 * The event's x and y are relative to the view, and both bounds count as inside. For example, with
 * a width of 100, x = 100 is inside, while x = 100.5 and x = -1 are outside.
 */
fun View.isTouchInside(event: MotionEvent): Boolean {
    val x = event.x
    val y = event.y

    return x in 0f..width.toFloat() && y in 0f..height.toFloat()
}
