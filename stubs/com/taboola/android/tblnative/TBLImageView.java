// Stand-in for the Taboola SDK (com.taboola); see stubs/standin/ads/StandIn.java.
package com.taboola.android.tblnative;

import android.content.Context;
import android.widget.ImageView;

public class TBLImageView extends ImageView {
    /** Opens the recommendation this view belongs to, as a tap on it would. */
    public void handleClick() { performClick(); }
    public TBLImageView(Context context) { super(context); }
}
