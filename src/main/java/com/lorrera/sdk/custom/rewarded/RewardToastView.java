package com.lorrera.sdk.custom.rewarded;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.lorrera.sdk.R;

/**
 * 최대 2줄 Reward Toast View
 *
 * 기능
 * - topRow  : icon + textView1
 * - subRow  : icon + textView2
 * - 보이는 상태에서 topRow, subRow 모두 text 가 없어지면 RewardToastView 전체 숨김
 * - parent 배치는 외부에서 제어
 * - auto-dismiss 타이머, fade/translateY 애니메이션 내장
 * - 기본 close(X) 버튼 제공 (auto-dismiss 비활성 시 표시)
 */

public class RewardToastView extends FrameLayout {

    public RewardToastView(Context context) {
        this(context, null);
    }

    public RewardToastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs exactly once.
     */
    public RewardToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * top row (제목 텍스트) 설정
     */
    public void setTopText(@Nullable CharSequence text) {
        applyRowText(rowTitle, tvTitle, text);
    }

    public void setTopText(@Nullable CharSequence text, @DrawableRes int iconRes) {
        // The icon is set before the text, because applyRowText can start a dismiss when the row
        // ends up empty.
        setTopIcon(iconRes);
        applyRowText(rowTitle, tvTitle, text);
    }

    public void setTopText(@Nullable CharSequence text, @Nullable Drawable icon) {
        setTopIcon(icon);
        applyRowText(rowTitle, tvTitle, text);
    }

    /**
     * sub row (부제 텍스트) 설정
     */
    public void setBottomText(@Nullable CharSequence text) {
        applyRowText(rowSub, tvSubTitle, text);
    }

    public void setBottomText(@Nullable CharSequence text, @DrawableRes int iconRes) {
        setBottomIcon(iconRes);
        applyRowText(rowSub, tvSubTitle, text);
    }

    public void setBottomText(@Nullable CharSequence text, @Nullable Drawable icon) {
        setBottomIcon(icon);
        applyRowText(rowSub, tvSubTitle, text);
    }

    /** Top row icon 설정 */
    public void setTopIcon(@DrawableRes int iconRes) {
        applyRowIcon(ivIcon, iconRes);
    }

    public void setTopIcon(@Nullable Drawable icon) {
        applyRowIcon(ivIcon, icon);
    }

    /** Bottom row icon 설정 */
    public void setBottomIcon(@DrawableRes int iconRes) {
        applyRowIcon(ivSubIcon, iconRes);
    }

    public void setBottomIcon(@Nullable Drawable icon) {
        applyRowIcon(ivSubIcon, icon);
    }

    /** 자동 dismiss 지연 시간(ms) */
    public void setAutoDismissDelay(long delayMs) {
        this.autoDismissDelay = delayMs;
    }

    /** 자동 dismiss 사용 여부 — true 면 닫기 버튼 숨김, false 면 닫기 버튼 표시 */
    public void setAutoDismissEnabled(boolean enabled) {
        this.autoDismissEnabled = enabled;
        tvClose.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    /** 보이는 row 가 있으면 fade-in 으로 표시하고, 자동 dismiss 가 켜져 있으면 닫기를 예약 */
    public void show() {
        // If both rows are hidden, show() does nothing and no timer is scheduled.
        if(rowTitle.getVisibility() == View.VISIBLE || rowSub.getVisibility() == View.VISIBLE) {
            // This cancels an earlier timer, so repeated show() calls restart the countdown
            // instead of closing early.
            cancelPendingDismiss();
            setVisibility(View.VISIBLE);
            // The toast starts transparent and 12dp lower, so the fade-in also slides it up.
            animate().setListener(null).cancel();
            setAlpha(0f);
            setTranslationY(dp(12f));
            animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(220L)
                    .setListener(null)
                    .start();

            if(autoDismissEnabled) {
                // The runnable is kept so cancelPendingDismiss() can remove it.
                dismissRunnable = this::dismiss;
                // The delay defaults to 3500 ms unless setAutoDismissDelay was called.
                handler.postDelayed(dismissRunnable, autoDismissDelay);
            }
        }
    }

    /**
     * fade-out 후 숨김
     */
    public void dismiss() {
        // This stops a pending auto-dismiss so it does not run again after a manual close.
        cancelPendingDismiss();
        animate()
                .alpha(0f)
                .translationY(dp(12f))
                .setDuration(180L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // GONE is set only after the fade-out finishes, so the view stays laid out
                        // during the animation.
                        setVisibility(View.GONE);
                    }
                })
                .start();
    }

    /**
     * row 아이콘 설정 (null 이면 숨김)
     */
    private void applyRowIcon(ImageView iconView, @Nullable Drawable icon) {
        // With the Drawable overload, null hides the icon. The resource overload always shows it.
        if(icon == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(View.VISIBLE);
        }
    }
    private void applyRowIcon(ImageView iconView, @DrawableRes int iconRes) {
        iconView.setImageResource(iconRes);
        iconView.setVisibility(View.VISIBLE);
    }

    /**
     * 텍스트가 있으면 해당 row 표시, 없으면 해당 row 숨김.
     * row 가 바뀌면 카드 외곽 visibility 도 재평가해 둘 다 비었으면 숨김.
     */
    private void applyRowText(View row, TextView textView, @Nullable CharSequence text) {
        // null and "" are treated the same: the row is hidden.
        boolean hasText = !TextUtils.isEmpty(text);
        textView.setText(text);
        row.setVisibility(hasText ? View.VISIBLE : View.GONE);
        // This can start a fade-out when both rows are now empty.
        updateCardVisibilityIfEmpty();
    }

    private void cancelPendingDismiss() {
        if(dismissRunnable != null) {
            handler.removeCallbacks(dismissRunnable);
            dismissRunnable = null;
        }
    }

    private float dp(float value) {
        // The value is not rounded, because it feeds the float translationY.
        return value * getResources().getDisplayMetrics().density;
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.lorrera_reward_toast, this, true);

        rowTitle = findViewById(R.id.row_reward_toast_title);
        rowSub = findViewById(R.id.row_reward_toast_sub);
        ivIcon = findViewById(R.id.iv_reward_toast_icon);
        ivSubIcon = findViewById(R.id.iv_reward_toast_sub_icon);
        tvTitle = findViewById(R.id.tv_reward_toast_title);
        tvSubTitle = findViewById(R.id.tv_reward_toast_subtitle);

        tvClose = findViewById(R.id.tv_reward_toast_close);

        tvClose.setOnClickListener(v -> dismiss());
        // The toast starts hidden and transparent. Only show() brings it in.
        setVisibility(View.GONE);
        setAlpha(0f);
    }

    /**
     * top/bottom row 가 둘 다 숨김 상태라면 카드 자체도 숨김 처리.
     * 이미 보이는 상태에서만 동작한다.
     */
    private void updateCardVisibilityIfEmpty() {
        // The visibility check means clearing the rows of an already hidden toast starts no
        // animation.
        if(rowTitle.getVisibility() != View.VISIBLE
                && rowSub.getVisibility() != View.VISIBLE
                && getVisibility() == View.VISIBLE) {
            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // This removes any pending auto-dismiss so it cannot run after the view leaves the window.
        cancelPendingDismiss();
        super.onDetachedFromWindow();
    }

    //region variable
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable dismissRunnable;

    private TextView tvClose;

    private ImageView ivIcon;
    private ImageView ivSubIcon;

    private TextView tvTitle;
    private TextView tvSubTitle;

    private View rowTitle;
    private View rowSub;

    private boolean autoDismissEnabled = true;
    private long autoDismissDelay = DEFAULT_AUTO_DISMISS_DELAY;

    private static final long DEFAULT_AUTO_DISMISS_DELAY = 3500L;
    //endregion variable
}
