// Stand-in for the Taboola SDK (com.taboola); see stubs/standin/ads/StandIn.java.
package com.taboola.android.tblnative;

import android.content.Context;
import android.widget.ImageView;

public class TBLImageView extends ImageView {
    public TBLImageView(Context context) { super(context); }
}
