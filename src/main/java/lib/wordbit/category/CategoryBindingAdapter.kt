/*
 * Supplies Data Binding adapters for the category screens. Each extension function returns at once
 * when a bound value is null, and otherwise sets an icon, tint, visibility, selection flag or
 * styled text on its view. Two adapters form the two-way binding of "uiState_currentPage":
 * setCurrentPage pushes the bound index into the ViewPager2, and setSelectedTabListener turns
 * page-selection callbacks into InverseBindingListener.onChange calls, after which the binding
 * reads the page back through getViewPagerItem. The listener and Lottie adapters wait for window
 * attachment before looking up the view-tree LifecycleOwner and launching work in its
 * lifecycleScope.
 */
package lib.wordbit.category

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.ScaleXSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide

import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import lib.wordbit.R
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

/**
 * Read side of the two-way page binding, called by the binding after the listener registered in
 * setSelectedTabListener reports a change.
 */
@InverseBindingAdapter(attribute = "uiState_currentPage")
fun ViewPager2.getViewPagerItem(): Int = this.currentItem

@BindingAdapter("setBookmark")
fun ImageView.setBookmarkIcon(isBookmarked: Boolean?) {
    isBookmarked ?: return

    // Only the bookmarked state has an icon; false maps to null so the elvis branch below clears
    // any image the view held before.
    val drawableRes = if (isBookmarked) {
        R.drawable.ic_category_item_bookmark
    } else {
        null
    }

    drawableRes?.let {
        this.setImageDrawable(ResourcesCompat.getDrawable(this.resources, it, this.context.theme)?.apply {
            setBounds(0, 0, UiUtil.dpToPx(12), UiUtil.dpToPx(12))
        })
    } ?: this.setImageDrawable(null)
}

@BindingAdapter("setHeader", "isOnDialog")
fun TextView.setHeaderText(header: Category.Header?, isOnDialog: Boolean?) {
    // Both attributes must be bound; nothing is drawn until each has a non-null value.
    if (header == null || isOnDialog == null) return

    // A header id of -1 shows the plain str_all_list string. For any other id, title "Verbs" with
    // count 12 outside a dialog renders as a bold "Verbs", a widened space, then a smaller "(12)";
    // on a dialog the count is left out.
    val text =
        if (header.id != -1) {
            buildSpannedString {
                inSpans(
                    StyleSpan(Typeface.BOLD),
                    if (isOnDialog) RelativeSizeSpan(1.0f) else RelativeSizeSpan(1.0f),
                    if (isOnDialog) ForegroundColorSpan(Color.parseColor("#555A64"))
                    else ForegroundColorSpan(Color.parseColor("#121619"))
                ) {
                    append(header.title)
                }
                // The single space is stretched to 1.5 times its width, so the gap between title
                // and count is wider than a normal space.
                inSpans(ScaleXSpan(1.5f)) {
                    append(" ")
                }
                inSpans(
                    Typeface.NORMAL,
                    RelativeSizeSpan(0.8f),
                    ForegroundColorSpan(Color.parseColor("#8f96a1"))
                ) {
                    // On a dialog this block appends nothing, so the text ends with the widened
                    // space.
                    if (!isOnDialog) {
                        append("(${header.count})")
                    }
                }
            }
        } else {
            resources.getString(R.string.str_all_list)
        }

    // trimEnd drops the trailing space left when no count was appended.
    this.text = text.trimEnd()
}

@BindingAdapter("progressText")
fun TextView.setProgressText(progress: Int?) {
    progress ?: return
    // Zero or negative progress hides the label, but the text is still formatted below.
    this.visibility = if (progress > 0) View.VISIBLE else View.GONE
    this.text = this.resources.getString(R.string.str_progress, progress)
}

@BindingAdapter("isVisible")
fun View.setVisibleIfPositive(progress: Int?) {
    progress ?: return
    // Same positive-only rule as setProgressText, for any view and without setting text.
    this.visibility = if (progress > 0) View.VISIBLE else View.GONE
}

@BindingAdapter("setCheckStateIcon")
fun ImageView.setCheckStateIcon(header: Category.Header?) {
    header ?: return

    // The when has no else branch, so it compiles only while these three TriState cases cover
    // every value.
    this.setImageResource(
        when (header.state) {
            TriState.Checked -> R.drawable.ic_select_category_checked
            TriState.Indeterminate -> R.drawable.ic_select_category_indeterminate
            TriState.Unchecked -> R.drawable.ic_select_category_unchecked
        }
    )
}

@BindingAdapter("isCurrentCategory")
fun ImageView.setCurrentTint(isCurrent: Boolean?) {
    isCurrent ?: return

    // setCurrentLabel uses the same two colours, so the icon tint matches the label for the same
    // flag.
    imageTintList = ColorStateList.valueOf(Color.parseColor(if(isCurrent) "#0089b0" else "#00bff5"))
}

@BindingAdapter("currentCategoryText")
fun TextView.setCurrentLabel(isCurrent: Boolean?) {
    isCurrent ?: return

    val color = Color.parseColor(if(isCurrent) "#0089b0" else "#00bff5")
    // The current category gets the str_category_dialog_current label; any other gets
    // str_category_start.
    val text = resources.getString(if(isCurrent) R.string.str_category_dialog_current else R.string.str_category_start)
    this.setTextColor(color)
    this.text = text
}
@BindingAdapter("setLearnLevelImage")
fun ImageView.setLearnLevelImage(learnLevel: LearnLevel.Normal?) {
    learnLevel ?: return
    // Glide loads the level's iconRes and binds its lifetime to this view.
    Glide.with(this)
        .load(learnLevel.iconRes)
        .into(this)
}


@BindingAdapter("setImageByResourceName")
fun ImageView.setImageByResourceName(resourceName: String?) {
    if (resourceName == null) {
        visibility = View.GONE
        return
    }

    val context = context
    // getIdentifier looks the drawable up by name in the app's own package at runtime and returns
    // 0 when no such resource exists.
    val resId = resources.getIdentifier(resourceName, "drawable", context.packageName)

    // An unknown name hides the view instead of showing an empty image.
    if (resId != 0) {
        visibility = View.VISIBLE
        setImageResource(resId)
    } else {
        visibility = View.GONE
    }
}

@BindingAdapter("saveItems", "saveTab")
fun TextView.setSaveCategoryText(
    saveItems: List<Any>?,
    saveTab: SelectCategoryViewPagerAdapter.Page?
) {
    saveItems ?: return
    saveTab ?: return
    when (saveTab) {
        SelectCategoryViewPagerAdapter.Page.Category -> {
            // Counts only Category.Normal entries with isSelected set; items of any other type are
            // skipped. A list with one other item and three Normal items, two of them selected,
            // yields 2 in str_category_save.
            val count = saveItems
                .filterIsInstance<Category.Normal>()
                .filter { it.isSelected }
                .size

            this.text = context.getString(R.string.str_category_save, count)
        }
        SelectCategoryViewPagerAdapter.Page.LearnLevel -> {
            // The learn-level page shows a fixed label whatever the items are.
            this.setText(R.string.str_save_in_category)
        }
    }
}

@BindingAdapter("saveItems", "saveTab")
fun ViewGroup.setSaveSelected(
    saveItems: List<Any>?,
    saveTab: SelectCategoryViewPagerAdapter.Page?
) {
    saveItems ?: return
    saveTab ?: return
    when (saveTab) {
        SelectCategoryViewPagerAdapter.Page.Category -> {
            // Selected when at least one Normal category is selected, matching a non-zero count
            // from setSaveCategoryText; the learn-level page is always selected.
            isSelected = saveItems.filterIsInstance<Category.Normal>()
                .any { it.isSelected }
        }
        SelectCategoryViewPagerAdapter.Page.LearnLevel -> {
            isSelected = true
        }
    }
}

@BindingAdapter("uiState_currentPage")
fun ViewPager2.setCurrentPage(index: Int?) {
    index ?: return
    // Only a different index is applied, so the value just read back through getViewPagerItem does
    // not set the page again; the change jumps without smooth scrolling.
    if (currentItem != index) {
        setCurrentItem(index, false) // smoothScroll 필요하면 true로
    }
}

@BindingAdapter("uiState_currentPageAttrChanged")
fun ViewPager2.setSelectedTabListener(listener: InverseBindingListener?,) {
    listener ?: return

    // 이미 attach 되어 있으면 즉시 구독
    if (isAttachedToWindow) {
        val owner = this.findViewTreeLifecycleOwner() ?: return
        owner.lifecycleScope.launch {

            // callbackFlow turns OnPageChangeCallback into a flow, and awaitClose unregisters the
            // callback when collection is cancelled. flowWithLifecycle collects only while the
            // owner's lifecycle is at least STARTED, re-registering the callback each time, and
            // distinctUntilChanged passes a position on only when it differs from the last one.
            callbackFlow {
                val callback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        trySend(position)
                    }
                }
                registerOnPageChangeCallback(callback)
                awaitClose { unregisterOnPageChangeCallback(callback) }
            }
                .flowWithLifecycle(owner.lifecycle)
                .distinctUntilChanged()
                .collect { listener.onChange() } // 실제 구독은 여기서

        }
    } else {
        // 아직 detached 상태면, attach되면 구독 시작
        this.addOnAttachStateChangeListener(object :
            View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removing itself on the first attach means the subscription is set up once, not
                // on every re-attach.
                removeOnAttachStateChangeListener(this)
                val owner = this@setSelectedTabListener.findViewTreeLifecycleOwner() ?: return

                owner.lifecycleScope.launch {

                    callbackFlow {
                        val callback = object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                trySend(position)
                            }
                        }
                        registerOnPageChangeCallback(callback)
                        awaitClose { unregisterOnPageChangeCallback(callback) }
                    }
                        .flowWithLifecycle(owner.lifecycle)
                        .distinctUntilChanged()
                        .collect { listener.onChange() }

                }
            }
            // Detaching does nothing; the collecting job belongs to the owner's lifecycleScope.
            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}

@BindingAdapter(value = ["setSquirrelLottie"])
fun LottieAnimationView.setSquirrelLottie(
    isAutoPlay: Boolean?,
) {

    // Playback ends at 99% of the animation's progress.
    setMaxProgress(0.99f)

    if (this.isAttachedToWindow) {
        val owner = this.findViewTreeLifecycleOwner()

        // The view starts fully transparent; after a 500 ms delay it fades in over 500 ms while
        // the animation starts, so it is fully visible about one second after attachment.
        alpha = 0f

        val fadeAnim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
            duration = 500
        }

        owner?.lifecycleScope?.launch {
            delay(500)
            fadeAnim.start()
            playAnimation()
        }
    } else {
        var squirrelLottieEndListener: View.OnAttachStateChangeListener? = null

        squirrelLottieEndListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removed on the first attach, so the fade-in and playback run once for this
                // listener.
                this@setSquirrelLottie.removeOnAttachStateChangeListener(this)

                val owner = this@setSquirrelLottie.findViewTreeLifecycleOwner()

                alpha = 0f

                val fadeAnim = ObjectAnimator.ofFloat(this@setSquirrelLottie, "alpha", 0f, 1f).apply {
                    duration = 500
                }

                owner?.lifecycleScope?.launch {
                    delay(500)
                    fadeAnim.start()
                    playAnimation()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // do nothing
            }
        }

        this@setSquirrelLottie.addOnAttachStateChangeListener(
            squirrelLottieEndListener)
    }
}

@BindingAdapter("setLearnLevelIcon")
fun ImageView.setLearnLevelIcon(learnLevel: Int?) {
    learnLevel ?: return

    // Levels 1, 2 and 3 each map to an icon; any other value clears the image through the elvis
    // branch below.
    val drawableRes = when(learnLevel) {
        1 -> R.drawable.ic_category_item_unknown
        2 -> R.drawable.ic_category_item_confused
        3 -> R.drawable.ic_category_item_learned
        else -> null
    }

    drawableRes?.let {
        this.setImageDrawable(ResourcesCompat.getDrawable(this.resources, it, this.context.theme)?.apply {
            setBounds(0, 0, UiUtil.dpToPx(12), UiUtil.dpToPx(12))
        })
    } ?: this.setImageDrawable(null)
}

@BindingAdapter("numberedWord", "itemIndex")
fun TextView.setNumberedWord(word: String?, itemIndex: Int?) {
    word ?: return
    itemIndex ?: return

    // For itemIndex 4 the text is a bold "4.", a plain space, then the bold formatted word in a
    // second colour.
    this.text = buildSpannedString {
        inSpans(
            Typeface.SANS_SERIF,
            RelativeSizeSpan(1.0f),
            ForegroundColorSpan(Color.parseColor("#a8afba")),
            StyleSpan(Typeface.BOLD)
        ) {
            append("$itemIndex.")
        }
        append(" ")
        inSpans(
            Typeface.SANS_SERIF,
            RelativeSizeSpan(1.0f),
            ForegroundColorSpan(Color.parseColor("#30519B")),
            StyleSpan(Typeface.BOLD)
        ) {
            // The word passes through TagsHandler.formatTags and its result is appended as the
            // styled text.
            append(TagsHandler.formatTags(word))
        }
    }
}
