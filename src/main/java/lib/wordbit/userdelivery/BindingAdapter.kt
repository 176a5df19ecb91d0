package lib.wordbit.userdelivery

import android.content.Intent
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import lib.page.core.SharedPreferenceManager
import lib.page.core.user.UserContent
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.PinchZoomActivity
import lib.page.core.util.onThrottleClick
import lib.wordbit.R

object BindingAdapter {

    @JvmStatic
    fun bindMemoItem(relativeLayout: RelativeLayout, viewModel: UserContentViewModel?, userContent: UserContent?){
        val txtFlowAnim = relativeLayout.findViewById<FlowAnimationContainer>(R.id.field_flow_anim)
        val textContent = relativeLayout.findViewById<TextView>(R.id.text_content)
        val textCheckVisible = relativeLayout.findViewById<CheckBox>(R.id.check_use)
        val bgDim = relativeLayout.findViewById<LinearLayout>(R.id.bg_dim)
        val bgDDay = relativeLayout.findViewById<View>(R.id.bg_dday)
        // A type outside the four cases skips all styling here, so the views keep whatever colours
        // and visibility they already had, while the click and text setup below still runs.
        viewModel?.let {
            when (it.type){
                "goal" -> {
                    relativeLayout.setBackgroundResource(R.drawable.bg_user_memo_yellow)
                    bgDDay.setBackgroundResource(R.color.bg_color_goal)
                }
                "todo" -> {
                    relativeLayout.setBackgroundResource(R.drawable.bg_user_memo_sky)
                    bgDDay.setBackgroundResource(R.color.bg_color_todo)
                    relativeLayout.findViewById<View>(R.id.text_count).visibility = GONE
                    bgDim.visibility = GONE
                    textContent.gravity = Gravity.START
                    textCheckVisible.visibility = VISIBLE

                    // Checked means done. isUsed false gives checked, and null content counts as
                    // isUsed true, so it gives unchecked.
                    textCheckVisible.isChecked = !(userContent?.isUsed ?: true)

                    if(textCheckVisible.isChecked){
                        textContent.setTextColor(relativeLayout.resources.getColor(R.color.memo_text_done, null))
                        textContent.paintFlags = textContent.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }else{
                        textContent.setTextColor(relativeLayout.resources.getColor(R.color.memo_text_contiue, null))
                        // Setting paintFlags to 0 clears every paint flag, not only the
                        // strike-through added in the done branch.
                        textContent.paintFlags = 0
                    }
                }
                "note"-> {
                    relativeLayout.setBackgroundResource(R.drawable.bg_user_memo_purple)
                    bgDDay.setBackgroundResource(R.color.bg_color_note)
                    bgDim.visibility = GONE
                    textContent.gravity = Gravity.START

                    textCheckVisible.isChecked = !(userContent?.isUsed ?: true)

                    if(textCheckVisible.isChecked){
                        textContent.setTextColor(relativeLayout.resources.getColor(R.color.memo_text_done, null))
                        textContent.paintFlags = textContent.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }else{
                        textContent.setTextColor(relativeLayout.resources.getColor(R.color.memo_text_contiue, null))
                        textContent.paintFlags = 0
                    }
                }
                "wish" -> {
                    relativeLayout.setBackgroundResource(R.drawable.bg_user_memo_pink)
                    bgDDay.setBackgroundResource(R.color.bg_color_wish)
                }
            }

            txtFlowAnim.onThrottleClick { view ->
                onDeliveryClick(userContent, viewModel, txtFlowAnim, textCheckVisible, textContent, relativeLayout, view)
            }

            // onMemoLongClick returns false, so the long-press is not consumed.
            txtFlowAnim.setOnLongClickListener {
                onMemoLongClick(userContent, viewModel,it)
            }

            // Before measuring, the full text is shown and the expand icon is hidden, so lineCount
            // in applyTextCollapse reflects the whole content.
            relativeLayout.findViewById<View>(R.id.img_text_expand).visibility = GONE
            textContent.maxLines = Int.MAX_VALUE
            textContent.text = userContent?.content

            // Line count is only known after layout
            textContent.post {
                applyTextCollapse(textContent, relativeLayout)
            }

            relativeLayout.findViewById<View>(R.id.img_text_expand).onThrottleClick {view->
                expandText(textContent, view)
            }
        }
    }

    /**
     * The checkbox, text and layout are the ones captured at bind time, so the tap updates the
     * views directly without waiting for a rebind.
     */
    private fun onDeliveryClick(
        userContent: UserContent?,
        viewModel: UserContentViewModel?,
        txtFlowAnim: FlowAnimationContainer,
        textCheckVisible: CheckBox,
        textContent: TextView,
        relativeLayout: RelativeLayout,
        view: View
    ) {
        SharedPreferenceManager.putBoolean2(MemoDeliveryActivity.getHeartClickKey(), true)
        userContent?.let {
            // onItemClick runs for every type before the type-specific branch.
            viewModel?.onItemClick(it)
        }

        if(viewModel?.type == "todo"){
            userContent?.let {
                // Only the visual state flips here from the current checkbox state; the content
                // object itself is not changed in this method.
                textCheckVisible.isChecked = !textCheckVisible.isChecked

                if(textCheckVisible.isChecked){
                    textContent.setTextColor(relativeLayout.resources.getColor(R.color.memo_text_done, null))
                    textContent.paintFlags = textContent.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }else{
                    textContent.setTextColor(relativeLayout.resources.getColor(R.color.memo_text_contiue, null))
                    textContent.paintFlags = 0
                }

                // The second argument is true in every UI state except STATE_DELIVERY and does not
                // depend on the new checkbox state.
                viewModel.onUpdateUse(it, !(viewModel.uiState == UserContentViewModel.UIState.STATE_DELIVERY))
            }
        }else{
            // The event name embeds the content type; with null content, Kotlin's string template
            // yields "my_delivery_null_heart".
            EventLogger.sendEventLog("my_delivery_${userContent?.type}_heart")

            txtFlowAnim.addLottie()

            userContent?.let {
                // The count is changed in place and then saved, e.g. 4 becomes 5 and text_count
                // shows "5".
                it.emotionCount += 1
                viewModel?.updateUserContent(it)

                val textCount = relativeLayout.findViewById<TextView>(R.id.text_count)
                textCount.text = "${it.emotionCount}"

                // Scales from 1x to 2x around the default top-left pivot while sliding 50 px left,
                // both over 500 ms.
                val scaleAnimation = ScaleAnimation(1f, 2f, 1f, 2f)
                scaleAnimation.duration = 500
                scaleAnimation.repeatMode = Animation.REVERSE

                val translateAnimation = TranslateAnimation(0f, -50f, 0f, 0f)
                translateAnimation.duration = 500
                translateAnimation.repeatMode = Animation.REVERSE

                // Passing true makes both animations share the set's interpolator, and they run at
                // the same time.
                val animationSet = AnimationSet(true)
                animationSet.addAnimation(scaleAnimation)
                animationSet.addAnimation(translateAnimation)

                textCount.startAnimation(animationSet)
            }
        }
    }

    private fun onMemoLongClick(
        userContent: UserContent?,
        viewModel: UserContentViewModel?,
        it: View
    ): Boolean {
        SharedPreferenceManager.putBoolean2(MemoDeliveryActivity.getLongClickKey(), true)
        userContent?.let { content->
            viewModel?.onEditItem(content)
        }
        return false
    }

    /**
     * A text of 5 lines is clipped to 3 and the expand icon appears; 3 lines or fewer stay
     * unclipped with the icon hidden. In both cases the text is made visible.
     */
    private fun applyTextCollapse(
        textContent: TextView,
        relativeLayout: RelativeLayout
    ) {
        if (textContent.lineCount > 3) {
            textContent.maxLines = 3
            relativeLayout.findViewById<View>(R.id.img_text_expand).visibility = VISIBLE
        } else {
            relativeLayout.findViewById<View>(R.id.img_text_expand).visibility = GONE
        }
        textContent.visibility = View.VISIBLE
    }

    /**
     * Hides the tapped icon and lifts the line limit; only a new bind collapses the text again.
     */
    private fun expandText(
        textContent: TextView,
        it: View
    ) {
        it.visibility = GONE
        textContent.maxLines = Int.MAX_VALUE
        textContent.invalidate()
    }

    /**
     * A null or blank URL hides the image and returns early. Otherwise Glide loads the URL, a tap
     * opens PinchZoomActivity with the same URL, and a long-press goes to onEditLongClick.
     */
    @JvmStatic
    fun bindImage(imageContent: ImageView, userContent: UserContent?, viewModel: UserContentViewModel?){
        userContent?.let {
            if(it.imageUrl.isNullOrBlank()) {
                imageContent.visibility = GONE
                return
            }
            imageContent.visibility = VISIBLE
            Glide.with(imageContent).load(it.imageUrl).into(imageContent)
            imageContent.onThrottleClick { view ->
                val intent = Intent(view.context, PinchZoomActivity::class.java)
                intent.putExtra(PinchZoomActivity.IMG_URL, it.imageUrl)
                view.context.startActivity(intent)
            }
            imageContent.setOnLongClickListener {
                onEditLongClick(userContent, viewModel,it)
            }
        } ?: run {
            // This branch runs only when userContent is null, so the apply block does nothing and
            // the image keeps its current visibility.
            if(userContent?.imageUrl.isNullOrBlank()) {
                userContent?.apply { imageContent.visibility = GONE }
                return
            }
        }
    }

    /**
     * Records the long-click flag and forwards non-null content to onEditItem, returning false so
     * the long-press is not consumed.
     */
    private fun onEditLongClick(
        userContent: UserContent?,
        viewModel: UserContentViewModel?,
        it: View
    ): Boolean{
        SharedPreferenceManager.putBoolean2(MemoDeliveryActivity.getLongClickKey(), true)
        userContent?.let { content->
            viewModel?.onEditItem(content)
        }
        return false
    }

    @JvmStatic
    fun bindTitleColor(textTitle: TextView, viewModel: UserContentViewModel?, userContent: UserContent?){
        CLog.e("setContentTitle :: ${userContent}")
        viewModel?.let { model->
            userContent?.let {
                if(!it.isUsed){
                    textTitle.setTextColor(textTitle.resources.getColor(R.color.memo_text_done, null))
                    if(model.type == "todo" || model.type == "note") textTitle.paintFlags = textTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }else{
                    textTitle.setTextColor(textTitle.resources.getColor(R.color.memo_text_contiue, null))
                }
            } ?: run {
                textTitle.setTextColor(textTitle.resources.getColor(R.color.memo_text_contiue, null))
            }
        }
    }

    @JvmStatic
    fun bindCheckVisibility(imgVisible: ImageView, userContent: UserContent?){
        userContent?.let {
            if(it.type == "todo" || it.type == "note") imgVisible.visibility = GONE
            else if(it.isUsed) imgVisible.visibility = GONE
            else imgVisible.visibility = VISIBLE
        }
    }

    @JvmStatic
    fun bindCountVisibility(txtCount: TextView, viewModel: UserContentViewModel?){
        viewModel?.let {
            when (it.type) {
                "goal" -> {
                    txtCount.visibility = VISIBLE
                }
                "todo" -> {
                    txtCount.visibility = GONE
                }
                "note" -> {
                    txtCount.visibility = VISIBLE
                }
                "wish" -> {
                    txtCount.visibility = VISIBLE
                }
                else -> {
                    txtCount.visibility = VISIBLE
                }
            }
        }
    }

}
