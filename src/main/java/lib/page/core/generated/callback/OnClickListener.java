package lib.page.core.generated.callback;

import android.view.View;

/**
 * Forwards a click to the shared Listener with this binding's source id, so one listener can tell
 * which view fired.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId ;
    public  interface Listener {
        void _internalCallbackOnClick(int sourceId , View callbackArg0);
    }
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg0);
    }
}
