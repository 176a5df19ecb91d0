// Stand-in for the Bidmad SDK's native ad (ad.helper.openbidding.nativead.BidmadNativeAd): load
// inflates the registered layout and fills it with a placeholder ad, or reports no fill.
package ad.helper.openbidding.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ad.helper.openbidding.BidmadCommon;
import com.adop.sdk.BMAdInfo;
import com.adop.sdk.nativead.NativeListener;

public class BidmadNativeAd {
    private final Context context;
    private final String zoneId;
    private NativeListener listener;
    private int layoutId, mainImageId, iconId, bodyId, titleId, callToActionId;
    private View adView;

    public BidmadNativeAd(Context context, String zoneId) {
        this.context = context;
        this.zoneId = zoneId;
    }

    public void setViewForInteraction(int layoutId, int mainImageId, int iconId, int bodyId, int titleId, int callToActionId) {
        this.layoutId = layoutId;
        this.mainImageId = mainImageId;
        this.iconId = iconId;
        this.bodyId = bodyId;
        this.titleId = titleId;
        this.callToActionId = callToActionId;
    }

    public void setListener(NativeListener listener) { this.listener = listener; }

    public View getNativeLayout() { return adView; }

    public void load() {
        BidmadCommon.post(() -> {
            if (BidmadCommon.isNoFill() || layoutId == 0) {
                if (listener != null) listener.onLoadFailAd("No fill");
                return;
            }
            BMAdInfo info = new BMAdInfo("Bidmad", zoneId);
            adView = LayoutInflater.from(context).inflate(layoutId, null);
            View title = adView.findViewById(titleId);
            if (title instanceof TextView) ((TextView) title).setText("Bidmad");
            View body = adView.findViewById(bodyId);
            if (body instanceof TextView) ((TextView) body).setText("A placeholder native ad.");
            for (int id : new int[]{mainImageId, iconId}) {
                View image = adView.findViewById(id);
                if (image instanceof ImageView) ((ImageView) image).setImageDrawable(new ColorDrawable(Color.rgb(0x45, 0x27, 0xA0)));
            }
            View cta = adView.findViewById(callToActionId);
            if (cta != null) cta.setOnClickListener(v -> { if (listener != null) listener.onClickAd(info); });
            if (listener != null) listener.onLoadAd(info);
        });
    }
}
