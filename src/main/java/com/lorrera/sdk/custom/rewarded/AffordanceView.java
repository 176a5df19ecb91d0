package com.lorrera.sdk.custom.rewarded;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.lorrera.sdk.R;

/**
 * AffordanceView — Reward Point 아이콘 UI
 *
 * • 30dp 원형 뷰
 * • 미획득 상태: 텍스트 표시 (예: "500pt")
 * • rewarded 상태: 체크 아이콘 표시
 * • XML 속성(afd_text / afd_icon / afd_rewarded) 또는 코드로 설정 가능
 */
public class AffordanceView extends FrameLayout {

    /**
     * Sizes are in dp or sp and converted with dp(). SIZE_DP sets both the initial LayoutParams
     * and the exact size forced in onMeasure.
     */
    private static final float SIZE_DP        = 30f;
    private static final float ICON_SIZE_DP   = 14f;
    private static final float TEXT_SIZE_SP   = 11f;
    private static final float PADDING_H_DP   = 6f;   // 좌우 패딩 (원형 유지용 최소값)
    private static final float CORNER_RADIUS_DP = 12f; // pill / 원형 둥근 모서리

    // 배경 색상 (두 상태 모두 동일)
    private static final int COLOR_UNREWARDED_BG = 0xFF0050FF;
    private static final int COLOR_REWARDED_BG   = 0xFF0050FF;

    /**
     * This flag alone decides which child is visible. In XML it can start true through
     * afd_rewarded.
     */
    private boolean rewarded = false;

    private ImageView iconView;
    private TextView  textView;

    public AffordanceView(Context context) {
        super(context);
        init(context, null);
    }

    public AffordanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AffordanceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    // ─────────────────────────────────────────
    // 배경 처리
    // ─────────────────────────────────────────

    private void applyBackground() {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(rewarded
                ? COLOR_REWARDED_BG
                : COLOR_UNREWARDED_BG);
        setBackground(bg);
    }

    /**
     * Rounds to whole pixels. For example, 30dp at density 2.75 is 82.5, which becomes 83px.
     */
    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    // ─────────────────────────────────────────
    // 초기화
    // ─────────────────────────────────────────

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Only horizontal padding is set. The vertical padding stays 0, so the children centre
        // within the full 30dp height.
        int padH = dp(PADDING_H_DP);
        setPadding(padH, 0, padH, 0);

        // ── TextView (reward 미획득 시 표시) ──────
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        // Keeps the label on one line inside the fixed 30dp box.
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        textParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(textParams);
        addView(textView);

        // ── ImageView (checked 시 "✓" 아이콘) ─────────
        iconView = new ImageView(context);
        // The icon is a fixed 14dp square centred in the circle, whatever the drawable's own size.
        LayoutParams iconParams = new LayoutParams(dp(ICON_SIZE_DP), dp(ICON_SIZE_DP));
        iconParams.gravity = Gravity.CENTER;
        iconView.setLayoutParams(iconParams);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(iconView);

        // 초기 크기 고정
        setLayoutParams(new ViewGroup.LayoutParams(dp(SIZE_DP), dp(SIZE_DP)));

        // ── XML 속성 파싱 ────────────────────────────
        String defaultText = null;     // 기본 표시 텍스트
        Drawable defaultIcon = null;   // checked 아이콘 Drawable
        // attrs is non-null only when the view is inflated from XML. When built in code, the text
        // is empty, no icon is set and rewarded is false.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AffordanceView);
            // The finally block returns the TypedArray to its pool even if a read throws.
            try {
                defaultText = ta.getString(R.styleable.AffordanceView_afd_text);
                defaultIcon = ta.getDrawable(R.styleable.AffordanceView_afd_icon);
                rewarded = ta.getBoolean(R.styleable.AffordanceView_afd_rewarded, false);
            } finally {
                ta.recycle();
            }
        }
        // Values are applied only when the attribute is present. Otherwise the children keep their
        // defaults.
        if (defaultText != null) textView.setText(defaultText);
        if (defaultIcon != null) iconView.setImageDrawable(defaultIcon);

        // This must come after the attribute parsing, because rewarded may have just been set from
        // afd_rewarded.
        applyBackground();
        updateVisibilityForState();
    }

    private Drawable resolveDrawable(@DrawableRes int resId) {
        return getResources().getDrawable(resId, getContext().getTheme());
    }

    /**
     * rewarded 상태에 맞춰 text / icon 중 하나만 표시.
     * - rewarded=false : textView 표시 (iconView 숨김)
     * - rewarded=true  : iconView 표시 (textView 숨김)
     *
     * checked 아이콘 (@drawable/ic_affordance_checked_only)
     */
    private void updateVisibilityForState() {
        textView.setVisibility(rewarded ? GONE : VISIBLE);
        iconView.setVisibility(rewarded ? VISIBLE : GONE);
        // When the view shows the rewarded state and no icon has been set, the icon falls back to
        // ic_affordance_checked_only. A drawable from afd_icon or setCheckedIcon is kept.
        if (rewarded && iconView.getDrawable() == null) {
            iconView.setImageResource(R.drawable.ic_affordance_checked_only);
        }
    }

    // 항상 30dp 정사각형으로 측정
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent specs and layout_width/height are ignored. The view is always measured as an
        // exact 30dp square.
        int dim = dp(SIZE_DP);
        int spec = MeasureSpec.makeMeasureSpec(dim, MeasureSpec.EXACTLY);
        super.onMeasure(spec, spec);
    }

    // ─────────────────────────────────────────
    // 공개 API
    // ─────────────────────────────────────────

    /** reward 획득 여부 설정 — 상태가 바뀌면 배경과 표시 뷰를 갱신 */
    public void setRewarded(boolean value) {
        // Setting the same value again does nothing. Only a real change rebuilds the background
        // and swaps the visible child.
        boolean changed = this.rewarded != value;
        this.rewarded = value;
        if (changed) {
            applyBackground();
            updateVisibilityForState();
        }
    }

    /** 표시 텍스트 설정 (예: "500pt") — unrewarded 상태에서 textView 에 반영 */
    public void setText(@Nullable CharSequence text) {
        // The text is kept while rewarded and shows again after setRewarded(false).
        textView.setText(text);
    }

    public @Nullable CharSequence getText() {
        return textView.getText();
    }

    /**
     * checked 아이콘 Drawable 지정.
     */
    public void setCheckedIcon(@Nullable Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    /** {@link #setCheckedIcon(Drawable)} 과 동일 */
    public void setIconDrawable(@Nullable Drawable drawable) {
        setCheckedIcon(drawable);
    }

    /**
     * The drawable is resolved with the current context theme.
     */
    public void setIconResource(@DrawableRes int resId) {
        setCheckedIcon(resolveDrawable(resId));
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public @Nullable ImageView getIconView()  { return iconView; }
    public @Nullable TextView  getTextView()  { return textView; }
}
