// Stand-in for the Lorrera mediation SDK's mediation engine (com.lorrera.manager.MediationManager):
// walks the sources of one ad slot in the order of the sort list's "list" ({"adapterName", "unitId",
// and for Lorrera's own ads "ad": the served JSON}) and reports each through iMobonMediationCallback.
// Lorrera's own ads come as a JsonAdapter; any other network answers with a plain placeholder view
// that names it. Without a "list", a "data" array in the slot's data is served as one JSON ad.
// standInNoFill makes every source answer no fill.
package com.lorrera.manager;

import android.content.Context;
import android.view.View;

import com.lorrera.adapters.AdapterObject;
import com.lorrera.adapters.JsonAdapter;
import com.lorrera.manager.nativeadview.NativeAdViewItem;
import com.lorrera.sdk.loader.MMAdData;
import com.lorrera.sdk.models.LorreraAdCategoryModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import standin.ads.StandIn;

public class MediationManager {
    /** When true, every source answers with no fill. */
    public static volatile boolean standInNoFill = false;

    private final Context mContext;
    private final JSONObject mData;
    private final String mAdType;
    private final boolean mUseParallel;
    private final NativeAdViewItem mNativeAdViewItem;
    private final List<JSONObject> mSources = new ArrayList<>();
    private iMobonMediationCallback mCallback;
    private int mIndex = -1;

    public MediationManager(Context context, JSONObject data, String adType, LorreraAdCategoryModel category,
                            NativeAdViewItem nativeAdViewItem, boolean useParallel) {
        mContext = context;
        mData = data == null ? new JSONObject() : data;
        mAdType = adType;
        mNativeAdViewItem = nativeAdViewItem;
        mUseParallel = useParallel || "Y".equals(Utils.checkParallelYn(mData.optString("sortListParallelYn")));
        JSONArray list = mData.optJSONArray("list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject source = list.optJSONObject(i);
                if (source != null) mSources.add(source);
            }
        } else if (mData.optJSONArray("data") != null) {
            try {
                mSources.add(new JSONObject().put("adapterName", "Lorrera")
                        .put("unitId", mData.optString("advrtsPrdtCode"))
                        .put("ad", new JSONObject().put("data", mData)));
            } catch (Exception ignored) {
            }
        }
    }

    /** A native slot with a second template for product ads; the stand-in renders with the first. */
    public MediationManager(Context context, JSONObject data, String adType, LorreraAdCategoryModel category,
                            NativeAdViewItem nativeAdViewItem, NativeAdViewItem productAdViewItem) {
        this(context, data, adType, category, nativeAdViewItem, false);
    }

    public MediationManager(Context context, JSONObject data, String adType, LorreraAdCategoryModel category,
                            List<String> campaignCodes, List<String> categories) {
        this(context, data, adType, category, (NativeAdViewItem) null, false);
    }

    public MediationManager(Context context, JSONObject data, String adType, LorreraAdCategoryModel category) {
        this(context, data, adType, category, (NativeAdViewItem) null, false);
    }

    public MediationManager(Context context, JSONObject data, boolean useParallel, NativeAdViewItem nativeAdViewItem) {
        this(context, data, "BANNER", null, nativeAdViewItem, useParallel);
    }

    /** Starts with the first source. */
    public void LoadMediation(iMobonMediationCallback callback) {
        mCallback = callback;
        mIndex = -1;
        if (!next()) {
            StandIn.post(() -> { if (mCallback != null) mCallback.onAdFailedToLoad(null, "No fill"); });
        }
    }

    /** Tries the next source; false when none is left. */
    public boolean next() {
        if (mCallback == null || mIndex + 1 >= mSources.size()) return false;
        mIndex++;
        JSONObject source = mSources.get(mIndex);
        String name = source.optString("adapterName", "Lorrera");
        String unitId = source.optString("unitId");
        StandIn.post(() -> load(name, unitId, source.optJSONObject("ad")));
        return true;
    }

    private void load(String name, String unitId, JSONObject ad) {
        iMobonMediationCallback callback = mCallback;
        if (callback == null) return;
        callback.onAdRequest(name, unitId);
        if (standInNoFill) {
            callback.onAdFailedAdapterName(name, "No fill");
            if (!next()) callback.onAdFailedToLoad(null, "No fill");
            return;
        }
        AdapterObject adapter;
        if (ad != null) {
            adapter = new JsonAdapter(name, unitId, mAdType, new MMAdData(ad.toString(), "MOBWADS_" + unitId), mUseParallel);
        } else {
            adapter = new PlaceholderAdapter(mContext, name, unitId, mAdType);
        }
        adapter.mAdViewItem = mNativeAdViewItem;
        callback.onLoadedAdData(name, adapter);
        callback.onAdAdapter(adapter);
    }

    /** Another network's fill: a plain view with the network's name. */
    private static final class PlaceholderAdapter extends AdapterObject {
        private final View mView;

        PlaceholderAdapter(Context context, String name, String unitId, String adFormat) {
            super(name, unitId, adFormat, new MMAdData(), false);
            mView = StandIn.placeholder(context, name);
        }

        @Override
        public boolean isLoaded() { return true; }

        @Override
        public Object getAdView() { return mView; }
    }
}
