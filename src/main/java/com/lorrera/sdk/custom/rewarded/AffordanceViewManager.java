package com.lorrera.sdk.custom.rewarded;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorrera.manager.LogPrint;
import com.lorrera.sdk.models.reward.MWRewardBannerModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 고객사 XML에 정의된 View에 {@link AffordanceView}를 붙이는 매니저.
 *
 * <h3>표시</h3>
 * {@link #show(ViewGroup, MWRewardBannerModel, int, int)} 로 컨테이너에 AffordanceView 를 붙인다.
 * <ul>
 *   <li>컨테이너가 FrameLayout 이면 자식으로 직접 추가</li>
 *   <li>그 외의 뷰 타입이면 wrapper FrameLayout 으로 감싸고, wrapper 가 원래 위치를 대신한다</li>
 *   <li>{@link #detach(View)} 시 wrapper 를 해체하고 원래 위치/LayoutParams/id 를 복원</li>
 * </ul>
 *
 * <h3>체크 판정 (SharedPreferences)</h3>
 * <ul>
 *   <li>키: {@code checked_at_<viewId>} (여러 AffordanceView 가 같은 viewId 로 체크 상태 공유)</li>
 *   <li>값: {@code System.currentTimeMillis()}</li>
 *   <li>{@link #hasChecked(Context, String)} / {@link #getCheckedTime(Context, String)} 로 조회</li>
 * </ul>
 */
public final class AffordanceViewManager {

    /**
     * 체크 이벤트 리스너 시그니처.
     * SharedPreferences 에 타임스탬프 저장 직후 호출되며,
     * {@code atTime} 과 {@link #getCheckedTime(Context, String)} 반환값은 동일하다.
     */
    public interface OnAffordanceCheckedListener {
        /**
         * @param stickyView 부착에 사용했던 대상 View (AffordanceView 가 아님)
         * @param viewId     {@link #enableClickToCheck(View, String, Drawable, View.OnClickListener, OnAffordanceCheckedListener)} 호출 시 넘긴 id
         * @param atTime     체크 시각 (System.currentTimeMillis())
         */
        void onAffordanceChecked(View stickyView, String viewId, long atTime);
    }

    /**
     * 부착 정보. 대상 View 1개당 1개의 Attachment 를 유지한다.
     */
    public static final class Attachment {
        /**
         * detach() reads this to decide whether to clear the target's click listener.
         */
        public boolean clickable;                      // enableClickToCheck 로 클릭 리스너를 설정했는지
        public final AffordanceView affordanceView;
        /**
         * In the direct FrameLayout case, originalIndex is -1, originalLayoutParams is null and
         * originalId is NO_ID. detach() reads those fields only when wrapper is non-null.
         */
        public final FrameLayout wrapper;              // wrapper 없이 부모 FrameLayout 에 직접 붙은 경우 null
        public final ViewGroup originalParent;
        public final int originalIndex;
        public final ViewGroup.LayoutParams originalLayoutParams;
        public final int originalId;                   // 원래 View id (id 가 없으면 -1)

        public Attachment(AffordanceView affordanceView,
                          FrameLayout wrapper,
                          ViewGroup originalParent,
                          int originalIndex,
                          ViewGroup.LayoutParams originalLayoutParams,
                          int originalId) {
            this.affordanceView = affordanceView;
            this.wrapper = wrapper;
            this.originalParent = originalParent;
            this.originalIndex = originalIndex;
            this.originalLayoutParams = originalLayoutParams;
            this.originalId = originalId;
        }
    }

    /**
     * This is a single process-wide instance, so every screen shares one attachments map.
     */
    private static final AffordanceViewManager INSTANCE = new AffordanceViewManager();
    private static final String PREFS_NAME = "lorrera_affordance_prefs";
    private static final String KEY_PREFIX_CHECKED_AT = "checked_at_";

    /**
     * 부착된 대상 View → Attachment. WeakHashMap 으로 View 해제 시 자동 정리. The Attachment reaches
     * its View (and Activity), so it is held weakly here and kept alive by its AffordanceView's tag.
     */
    private final Map<View, WeakReference<Attachment>> attachments = new WeakHashMap<>();

    private AffordanceViewManager() {}

    public static AffordanceViewManager getInstance() {
        return INSTANCE;
    }

    // ═════════════════════════════════════════════════════════════════
    // Overlay 모드 (부모 컨테이너 위에 겹쳐 올림)
    // ═════════════════════════════════════════════════════════════════

    /**
     * 지정한 컨테이너 위에 AffordanceView를 표시한다 (오버레이 모드).
     * 이미 생성된 뷰가 있으면 재사용하고 없으면 새로 붙인다.
     *
     * @param container Reward 아이콘을 올릴 부모 (대부분 FrameLayout 계열 권장)
     * @param model     reward 광고 정보
     * @param gravity   {@link Gravity} 값 (예: Gravity.END | Gravity.TOP)
     * @param marginDp  각 모서리에서 안쪽으로 떨어질 dp
     */
    public AffordanceView show(ViewGroup container,
                               MWRewardBannerModel model,
                               int gravity,
                               int marginDp) {
        if(model == null) {
            LogPrint.d("reward model is null");
            return null;
        }

        // The map is keyed by container. Repeated show() calls reuse the same AffordanceView
        // instead of stacking new ones.
        Attachment attachment = attachmentOf(container);
        if(attachment == null) {
            attachment = attach(container);
            attachment.affordanceView.setTag(attachment);
            attachments.put(container, new WeakReference<>(attachment));
        }

        AffordanceView av = attachment.affordanceView;
        // Only the exact string "true" counts as rewarded. Any other value, including "TRUE",
        // shows the unrewarded text.
        av.setRewarded(model.getRewardAvailable().equals("true"));
        // The point and unit are joined with no separator. For example, 500 and "pt" give "500pt".
        av.setText(model.getRewardPoint() + model.getRewardPointUnit());
        av.setVisibility(View.VISIBLE);

        // Gravity and margin are reapplied on every call, so a later show() can move the badge.
        applyGravity(av, gravity, marginDp);
        return av;
    }

    /** 해당 컨테이너의 AffordanceView를 숨김 */
    public void hide(View container) {
        Attachment attachment = attachmentOf(container);
        if(attachment != null) {
            attachment.affordanceView.setVisibility(View.GONE);
        }
    }

    /** Reward 획득 상태 변경 */
    public void setRewarded(View container, boolean rewarded) {
        Attachment attachment = attachmentOf(container);
        if(attachment != null) {
            attachment.affordanceView.setRewarded(rewarded);
        }
    }

    // ═════════════════════════════════════════════════════════════════
    // 클릭 체크
    // ═════════════════════════════════════════════════════════════════

    /**
     * 부착된 대상 View 클릭 시 AffordanceView 를 체크 상태로 바꾸고
     * 체크 시각을 SharedPreferences 에 저장한다. 이미 체크 상태면 저장/콜백은 생략.
     * 부착되지 않은 View 면 아무것도 하지 않는다.
     */
    public void enableClickToCheck(View target,
                                   String viewId,
                                   Drawable checkedIcon,
                                   View.OnClickListener clickListener,
                                   OnAffordanceCheckedListener checkedListener) {
        // This does nothing unless show() has already attached a badge to this exact view.
        Attachment att = attachmentOf(target);
        if(att == null) return;

        if(checkedIcon != null) {
            att.affordanceView.setCheckedIcon(checkedIcon);
        }
        att.clickable = true;

        // This replaces any click listener already set on target. The caller's clickListener runs
        // first on every click.
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    clickListener.onClick(v);
                }
                AffordanceView av = att.affordanceView;
                // Only the first click while unrewarded stores a time and fires the callback.
                // Later clicks still reach clickListener.
                if(!av.isRewarded()) {
                    av.setRewarded(true);
                    // One timestamp is both stored and passed on, so atTime equals what
                    // getCheckedTime returns.
                    long now = System.currentTimeMillis();
                    saveCheckedTime(target.getContext(), viewId, now);
                    if(checkedListener != null) {
                        checkedListener.onAffordanceChecked(target, viewId, now);
                    }
                }
            }
        });
    }

    // ═════════════════════════════════════════════════════════════════
    // 해제
    // ═════════════════════════════════════════════════════════════════

    /**
     * 단일 대상 View 의 어피던스를 완전히 제거한다.
     */
    public void detach(View target) {
        // The entry is removed first, so a second detach() of the same view returns early.
        WeakReference<Attachment> ref = attachments.remove(target);
        Attachment att = ref == null ? null : ref.get();
        if(att == null) return;

        if(att.clickable) {
            target.setOnClickListener(null);
        }

        // 1) AffordanceView 를 부모에서 떼어낸다.
        View affordance = att.affordanceView;
        // The badge's parent is the container in the direct case and the wrapper otherwise.
        ViewGroup av = (ViewGroup)affordance.getParent();
        if(av != null) av.removeView(affordance);

        // 2) wrapper 에서 target 을 빼고 wrapper 자체를 원래 부모에서 제거.
        //    target 은 wrapper 자리로 돌아가며 원래 LayoutParams(= att.originalLayoutParams) 가 복원된다.
        if(att.wrapper != null) {
            // target must leave the wrapper before it is re-added elsewhere, because a View can
            // have only one parent.
            att.wrapper.removeView(target);
            ViewGroup wrapperParent = (ViewGroup)att.wrapper.getParent();
            if(wrapperParent != null) {
                // The index is captured before the wrapper is removed, so target returns to the
                // wrapper's slot.
                int wrapperIndex = wrapperParent.indexOfChild(att.wrapper);
                wrapperParent.removeView(att.wrapper);
                // This reapplies the id captured at attach time. NO_ID leaves the current id
                // untouched.
                if(att.originalId != View.NO_ID) target.setId(att.originalId);
                wrapperParent.addView(target, wrapperIndex, att.originalLayoutParams);
            }
        }
    }

    /** 모든 대상 View 의 부착을 해제한다. Activity/Fragment 종료 시 호출 권장. */
    public void detachAll() {
        // detach() 가 attachments 맵을 수정하므로 key set 복사
        for(View target : new HashMap<>(attachments).keySet()) detach(target);
    }

    // ═════════════════════════════════════════════════════════════════
    // 내부 도우미
    // ═════════════════════════════════════════════════════════════════

    private Attachment attachmentOf(View target) {
        WeakReference<Attachment> ref = attachments.get(target);
        return ref == null ? null : ref.get();
    }

    private Attachment attach(ViewGroup container) {
        AffordanceView av = new AffordanceView(container.getContext());
        // applyGravity needs FrameLayout.LayoutParams. A FrameLayout can host the badge directly,
        // while any other ViewGroup is wrapped in one.
        if(container instanceof FrameLayout) {
            container.addView(av);
            return new Attachment(av, null, container, -1, null, View.NO_ID);
        } else {
            // The LayoutParams and id are captured before the container is removed, because the
            // wrapper takes them over.
            ViewGroup.LayoutParams originalParams = container.getLayoutParams();
            int originalId = container.getId();

            ViewGroup parent = (ViewGroup) container.getParent();
            int index;
            if (parent != null) {
                // The slot is recorded before removal so the wrapper can be inserted at the same
                // position.
                index = parent.indexOfChild(container);
                parent.removeView(container);
            } else {
                index = -1;
            }

            FrameLayout wrapper = new FrameLayout(container.getContext());

            // The container fills the wrapper, and the wrapper takes the container's original
            // size.
            wrapper.addView(container, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

            // The badge is added after the container, so it draws on top of it.
            wrapper.addView(av);

            if (parent != null) {
                // With no parent, the wrapper stays detached and index remains -1.
                parent.addView(wrapper, index, originalParams);
            }

            return new Attachment(av, wrapper, container, index, originalParams, originalId);
        }
    }

    /**
     * {@code gravity} 로 정렬하되, {@code marginDp} 만큼 정렬된 가장자리에서 안쪽으로
     * 띄운다 (LayoutParams.margin 사용). 예) TOP|START + marginDp=8 → 좌상단에서 8dp 안쪽.
     */
    private void applyGravity(AffordanceView av, int gravity, int marginDp) {
        ViewGroup.LayoutParams lp = av.getLayoutParams();
        // Existing FrameLayout params are reused. Otherwise wrap_content params are created.
        FrameLayout.LayoutParams flp = (lp instanceof FrameLayout.LayoutParams)
                ? (FrameLayout.LayoutParams) lp
                : new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        flp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        flp.gravity = gravity;
        float density = av.getResources().getDisplayMetrics().density;
        // For example, 8dp at density 3.0 gives 24px.
        int marginPx = Math.round(marginDp * density);
        int l = 0, t = 0, r = 0, b = 0;
        // A margin goes only on the edges named in gravity. CENTER gets no margins, and TOP|END
        // gets only top and right.
        if((gravity & Gravity.START) == Gravity.START || (gravity & Gravity.LEFT) == Gravity.LEFT) l = marginPx;
        if((gravity & Gravity.END) == Gravity.END || (gravity & Gravity.RIGHT) == Gravity.RIGHT) r = marginPx;
        if((gravity & Gravity.TOP) == Gravity.TOP) t = marginPx;
        if((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) b = marginPx;
        flp.setMargins(l, t, r, b);
        if((gravity & Gravity.RELATIVE_LAYOUT_DIRECTION) != 0) {
            flp.setMarginStart(l);
            flp.setMarginEnd(r);
        }
        av.setLayoutParams(flp);
    }

    /**
     * SharedPreferences 에서 체크 시각 조회 (0 이면 미체크).
     */
    public long getCheckedTime(Context context, String viewId) {
        // The key is "checked_at_" followed by viewId. 0 means no time was ever stored.
        return prefs(context).getLong(KEY_PREFIX_CHECKED_AT + viewId, 0L);
    }

    /** 체크된 적이 있는지 여부. */
    public boolean hasChecked(Context context, String viewId) {
        // Only a strictly positive stored time counts as checked.
        return getCheckedTime(context, viewId) > 0L;
    }

    /** 체크 정보 초기화. */
    public void clearChecked(Context context, String viewId) {
        prefs(context).edit().remove(KEY_PREFIX_CHECKED_AT + viewId).apply();
    }

    private SharedPreferences prefs(Context context) {
        // The application context is used, so every caller reads one shared file without holding a
        // particular Activity.
        return context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void saveCheckedTime(Context context, String viewId, long ts) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        prefs(context).edit().putLong(KEY_PREFIX_CHECKED_AT + viewId, ts).apply();
    }
}
