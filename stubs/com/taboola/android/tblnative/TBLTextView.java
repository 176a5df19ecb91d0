// Stand-in for the Taboola SDK (com.taboola); see stubs/standin/ads/StandIn.java.
package com.taboola.android.tblnative;

import android.content.Context;
import android.widget.TextView;

public class TBLTextView extends TextView {
    /** Opens the recommendation this view belongs to, as a tap on it would. */
    public void handleClick() { performClick(); }
    public TBLTextView(Context context) { super(context); }
    TBLTextView(Context context, String text) { super(context); setText(text); }
}
