// Stand-in for the Cauly SDK's view helpers (com.fsn.cauly.reward.ViewUtils).
package com.fsn.cauly.reward;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ViewUtils {
    private ViewUtils() {}

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    public static ViewGroup.LayoutParams layoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static FrameLayout.LayoutParams contentParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static ViewGroup createLayout(Context context, ViewGroup.LayoutParams params) {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(params);
        return layout;
    }
}
