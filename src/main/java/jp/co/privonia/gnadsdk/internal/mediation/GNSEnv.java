/*
 * Process-wide settings shared through the instance that getInstance creates on first use.
 * loadManifestMetaData overwrites the defaults with any matching keys found in the app's manifest
 * meta-data. Setters return this so calls can be chained. The string setters ignore null or empty
 * values, so once set, a string setting cannot be cleared through them. GNSAdaptee.init reads
 * adnwTestMode from this instance.
 */
package jp.co.privonia.gnadsdk.internal.mediation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import jp.co.privonia.gnadsdk.common.GNAdLogger;

/**
 * GNSDKの設定に関するクラス.
 */
public class GNSEnv {

    /**
     * Public and static, so it can be replaced directly without going through getInstance.
     */
    public static GNSEnv env;

    /**
     * テストモード
     */
    public boolean testMode = false;

    /**
     * trueにすると、Adnetworkのテストモードが有効化されます.
     */
    public boolean adnwTestMode = false;

    /**
     * ログ出力停止機能 trueの場合ログ出力停止機能の有効化
     */
    public boolean logEnabled = true;

    /**
     * ログ送信機能 true の場合ログ送信モードで動作
     */
    public boolean logTestMode = false;

    /**
     * テストモード時のPlatform Server BaseUrl
     */
    public String testSdkBaseUrl;

    /**
     * テストモード時のNAD Server BaseUrl
     */
    public String testNadSdkBaseUrl;

    /**
     * テスト時に設定される接続種別
     */
    public String connectionType;

    /**
     * @return GNSEnv インスタンス
     */
    public static synchronized GNSEnv getInstance() {
        // Synchronized, so racing first calls still create only one instance.
        if (env == null) {
            env = new GNSEnv();
        }
        return env;
    }

    /**
     * A null context leaves every setting unchanged. A missing package is printed and ignored
     * before any key is read, so nothing changes then either.
     */
    public GNSEnv loadManifestMetaData(Context context) {

        if (context != null) {
            try {
                GNAdLogger logger = GNAdLogger.getInstance();

                logger.debug("Env", "GNSEnv setManifestMetaData()");
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                if (appInfo.metaData != null) {
                    logger.debug("Env", "GNSEnv setManifestMetaData() metaData exists");
                    // テストモードの設定を行う
                    Object obj = appInfo.metaData.get("jp.co.privonia.gnadsdk.internal.mediation.gnsenv.test_mode");
                    // Each key is first checked with get, so an absent key keeps the current value
                    // rather than resetting it to the default.
                    if (obj != null) {
                        // Bundle.getBoolean returns the default when the value is not a boolean,
                        // so a non-boolean test_mode entry sets false.
                        setTestMode(appInfo.metaData.getBoolean("jp.co.privonia.gnadsdk.internal.mediation.gnsenv.test_mode", false));

                        logger.debug("Env", "gnsenv.test_mode=" + isTestMode());
                    }
                    obj = appInfo.metaData.get("jp.co.privonia.gnadsdk.internal.mediation.gnsenv.test_sdk_base_url");
                    if (obj != null) {
                        // getString returns null for a non-string value, and the setter ignores
                        // null, so such an entry keeps the previous URL.
                        setTestSdkBaseUrl(appInfo.metaData.getString("jp.co.privonia.gnadsdk.internal.mediation.gnsenv.test_sdk_base_url"));
                        logger.debug("Env", "gnsenv.test_sdk_base_url=" + getTestSdkBaseUrl());
                    }
                    obj = appInfo.metaData.get("jp.co.privonia.gnadsdk.internal.mediation.gnsenv.test_nad_sdk_base_url");
                    if (obj != null) {
                        setTestNadSdkBaseUrl(appInfo.metaData.getString("jp.co.privonia.gnadsdk.internal.mediation.gnsenv.test_nad_sdk_base_url"));
                        logger.debug("Env", "gnsenv.test_nad_sdk_base_url=" + getTestNadSdkBaseUrl());
                    }
                    obj = appInfo.metaData.get("jp.co.privonia.gnadsdk.internal.mediation.gnsenv.adnw_test_mode");
                    if (obj != null) {
                        setAdnwTestMode(appInfo.metaData.getBoolean("jp.co.privonia.gnadsdk.internal.mediation.gnsenv.adnw_test_mode", false));
                        logger.debug("Env", "gnsenv.adnw_test_mode=" + isAdnwTestMode());
                    }
                    obj = appInfo.metaData.get("jp.co.privonia.gnadsdk.internal.mediation.gnsenv.connection_type");
                    if (obj != null) {
                        setConnectionType(appInfo.metaData.getString("jp.co.privonia.gnadsdk.internal.mediation.gnsenv.connection_type"));
                        logger.debug("Env", "gnsenv.connection_type=" + getConnectionType());
                    }

                    // ロギングの設定を行う
                    obj = appInfo.metaData.get("jp.co.privonia.gnadsdk.internal.logreporter.logenabled");
                    if (obj != null) {
                        // A non-boolean logenabled entry falls back to true.
                        setLogEnabled(appInfo.metaData.getBoolean("jp.co.privonia.gnadsdk.internal.logreporter.logenabled", true));
                        logger.debug("Env", "logreporter.logenabled=" + isLogEnabled());
                    }

                    obj = appInfo.metaData.get("jp.co.privonia.gnadsdk.internal.logreporter.test_mode");
                    if (obj != null) {
                        // A non-boolean entry also falls back to true here, so the log test mode
                        // is turned on.
                        setLogTestMode(appInfo.metaData.getBoolean("jp.co.privonia.gnadsdk.internal.logreporter.test_mode", true));
                        logger.debug("Env", "logreporter.test_mode=" + isLogTestMode());
                    }
                }
            }catch(PackageManager.NameNotFoundException e){
                e.printStackTrace();
            }
        }
        return this;
    }

    public GNSEnv setConnectionType(String value){
        // Null or empty input is ignored and the previous connection type is kept.
        if ((value != null) && (value.length() > 0)){
            connectionType = value;
        }
        return this;
    }

    public GNSEnv setAdnwTestMode(boolean value){
        adnwTestMode = value;
        return this;
    }

    /**
     * アドネットワークのテストモードが設定されているかを返却する.
     *
     * @return boolean true ON false OFF
     *
     */
    public boolean isAdnwTestMode(){
        return adnwTestMode;
    }

    public GNSEnv setLogTestMode(boolean value){
        logTestMode = value;
        return this;
    }

    public String getConnectionType(){
        return connectionType;
    }

    public GNSEnv setTestNadSdkBaseUrl(String value){
        // Null or empty input keeps the previous NAD base URL.
        if ((value != null) && (value.length() > 0)){
            testNadSdkBaseUrl = value;
        }
        return this;
    }

    public GNSEnv setLogEnabled(boolean value){
        logEnabled = value;
        return this;
    }

    public GNSEnv setTestSdkBaseUrl(String value){
        // Null or empty input keeps the previous platform base URL.
        if ((value != null) && (value.length() > 0)){
            testSdkBaseUrl = value;
        }
        return this;
    }

    public GNSEnv setTestMode(boolean value){
        testMode = value;
        return this;
    }
    /**
     * ログ送信のテストモードが設定されているかを返却する.
     *
     * @return boolean true ON false OFF
     *
     */
    public boolean isLogTestMode(){
        return logTestMode;
    }

    /**
     * テストモードが設定されているかを返却する.
     *
     * @return boolean true ON false OFF
     *
     */
    public boolean isTestMode(){
        return testMode;
    }

    /**
     * テスト時のNAD Server BaseURLを取得する.
     *
     * @return String URL
     *
     */
    public String getTestNadSdkBaseUrl(){
        return testNadSdkBaseUrl;
    }

    /**
     * テスト時のPlatform Server BaseURLを取得する.
     *
     * @return String URL
     *
     */
    public String getTestSdkBaseUrl(){
        return testSdkBaseUrl;
    }

    /**
     * ログの出力が有効かを返却する.
     *
     * @return boolean true ON false OFF
     *
     */
    public boolean isLogEnabled(){
        return logEnabled;
    }
}
