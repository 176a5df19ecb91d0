package lib.page.core.ad;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lib.page.core.BaseApplication2;
import lib.page.core.SharedPreferenceManager;
import lib.page.core.connection.AdData;
import lib.page.core.util.CLog;

/**
 * Banner configuration of the app: the ad CMS data (keyset per unit and the "ad" order string) and
 * the rolling list of units that BannerManager walks in order. The data is fetched by its key from
 * the ad CMS, fitted to this app version, and kept in preferences for the next start.
 */
public class BannerIdHandler {
    private static final String PREF_AD_DATA = "KEY_BANNER_AD_DATA";
    private static BannerIdHandler instance;

    /** Units in waterfall order, as the "ad" string lists them. */
    public List<String> unitIds = new ArrayList<>();
    /** The order BannerManager takes units in; rebuilt by loadRollingList. */
    public List<String> mRollingList = new ArrayList<>();
    public AdData adData = new AdData();
    private String adKey;

    public static synchronized BannerIdHandler getInstance() {
        if (instance == null) {
            instance = new BannerIdHandler();
            instance.restore();
        }
        return instance;
    }

    /** Takes the data cached by the last fetch, if any. */
    private void restore() {
        try {
            String json = SharedPreferenceManager.getString(PREF_AD_DATA, "");
            if (json != null && !json.isEmpty()) {
                setAdData(new Gson().fromJson(json, AdData.class));
            }
        } catch (Exception e) {
            CLog.e("BannerIdHandler", "restore fail: " + e.getMessage());
        }
    }

    /** Uses the given data: fitted to this app version, eCPM filled from the common table, order loaded. */
    public synchronized void setAdData(AdData data) {
        if (data == null) return;
        AdCmsVersionResolver.resolveForCurrentVersion(data);
        adData = data;
        CommonEcpmTable.fetchAndInject(data);
        loadRollingList();
    }

    /** The ad CMS address the data of the given key is fetched from; the "adcms.url" setting points it elsewhere (e.g. a local stand-in). */
    public static String dataUrl(Context context, String key) {
        String appName = context == null ? "" : context.getPackageName();
        String domain = System.getProperty("adcms.url", appName.contains("wordbit") ? "https://config.example/wordbit" : "https://config.example/adcms");
        return domain + "/" + key + ".json";
    }

    /** Fetches the data of the key in the background and uses it when it arrives. */
    public void setAdTypes(String key) {
        adKey = key;
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(dataUrl(BaseApplication2.getAppContext2(), key)).openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                StringBuilder body = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) body.append(line).append('\n');
                } finally {
                    conn.disconnect();
                }
                AdData data = new Gson().fromJson(body.toString(), AdData.class);
                if (data == null) return;
                SharedPreferenceManager.putString(PREF_AD_DATA, body.toString());
                setAdData(data);
                CheckNewADCMS.setEnabled(true);
            } catch (Exception e) {
                CLog.e("BannerIdHandler", "ad data fetch fail: " + e.getMessage());
            }
        }).start();
    }

    public synchronized void clearAdTypes() {
        adData = new AdData();
        unitIds.clear();
        mRollingList.clear();
    }

    /** Rebuilds the order from the "ad" string, keeping the units the keyset holds. */
    public synchronized void loadRollingList() {
        List<String> units = new ArrayList<>();
        String ad = adData == null ? null : adData.getAd();
        if (ad != null) {
            for (String unit : ad.split(",")) {
                String u = unit.trim();
                if (!u.isEmpty() && adData.getKeyset() != null && adData.getKeyset().containsKey(u)) {
                    units.add(u);
                }
            }
        }
        unitIds = units;
        mRollingList = new ArrayList<>(units);
    }

    /** True when the unit has a keyset, so its network may be set up. */
    public boolean isValid(String unitId) {
        return unitId != null && adData != null && adData.getKeyset() != null && adData.getKeyset().containsKey(unitId);
    }

    public String getAdKey() {
        return adKey;
    }
}
