package lib.page.core.ad.dialog;

import android.app.Activity;
import android.view.ViewGroup;

import lib.page.core.util.FirebaseOpenAdConfig;

/**
 * One network's full-screen module, driven by AdFullDialog: init (or load) starts the request and
 * the module reports to the dialog; show2 (or show) puts the ad into the dialog's container; load3
 * (or destroy, or release) releases it. Modules override whichever name of each step they were written with.
 */
public abstract class BaseAdFull {
    public abstract boolean isLoaded();

    public void init(FirebaseOpenAdConfig.KeysetModel model) {
        load(model);
    }

    public void load(FirebaseOpenAdConfig.KeysetModel adModel) {
    }

    public void show2(ViewGroup container, Activity activity) {
        show(container, activity);
    }

    public void show(ViewGroup container, Activity activity) {
    }

    public void load3() {
        destroy();
    }

    public void destroy() {
        release();
    }

    public void release() {
    }

    /**
     * Returns null when key is absent, and debugKey is ignored. A non-null value that is not a
     * String throws ClassCastException.
     */
    public String getFromKeySet(
            FirebaseOpenAdConfig.KeysetModel adModel,
            String key,
            String debugKey) {
        return (String) adModel.getKeySet().get(key);
    }

    /** The keyset's value of the key, or defaultValue when the keyset lacks it. */
    public String lookupKeyset(FirebaseOpenAdConfig.KeysetModel adModel, String key, String defaultValue) {
        String value = getFromKeySet(adModel, key, defaultValue);
        return value != null ? value : defaultValue;
    }
}
