// Stands in for the Pangle touch-intercepting container, written from PreventTouchHandler: while
// told to prevent touches, it consumes them before its children see them.
package com.bytedance.sdk.component.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchInterceptView extends FrameLayout {
    private boolean preventTouchEvent;

    public TouchInterceptView(Context context) {
        super(context);
    }

    public void setIsPreventTouchEvent(boolean prevent) { preventTouchEvent = prevent; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return preventTouchEvent || super.onInterceptTouchEvent(ev);
    }
}
