/*
 * Builds three HTTP clients when the class loads and exposes each through a NetworkProvider that
 * the mediation layer uses to create requests, set retry counts and, for the long-timeout client
 * only, change timeouts. register() installs one MediationConfigProvider on the MediationManager2
 * singleton. That provider hands out the three NetworkProviders and forwards app id, settings,
 * device type, user agent and logging calls to other SDK helpers. isMediationEnabled reads a
 * stored switch once and keeps it in a static field. The providers exist only if the static
 * initializer completed without throwing.
 */
package com.bytedance.sdk.openadsdk.core.mediationcache;

import android.content.Context;

import com.bytedance.sdk.component.KeyValueStore;
import com.bytedance.sdk.component.embedapplog.PangleEncryptConstant;
import com.bytedance.sdk.component.http.HttpClient;
import com.bytedance.sdk.component.transport.core.ClientConfig;
import com.bytedance.sdk.component.transport.core.RetryController;
import com.bytedance.sdk.openadsdk.core.AdLogReporter;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.mediationcache.adapter.NetworkRequestAdapter;
import com.bytedance.sdk.openadsdk.core.settings.SettingsManager;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationConfigProvider;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationManager2;
import com.bytedance.sdk.openadsdk.mediation.bridge.network.NetworkProvider;
import com.bytedance.sdk.openadsdk.mediation.bridge.network.NetworkRequest;
import com.bytedance.sdk.openadsdk.monitor.ErrorReporter;
import com.bytedance.sdk.openadsdk.network.HttpClientFactory;
import com.bytedance.sdk.openadsdk.utils.AppIdProvider;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.utils.UserAgentProvider;

import java.util.concurrent.TimeUnit;

public class MediationBootstrap {
    public static HttpClient defaultHttpClient;
    public static HttpClient longTimeoutHttpClient;
    /**
     * Null until isMediationEnabled first runs; after that it holds the cached result for the rest
     * of the process.
     */
    public static Boolean mediationSwitch;
    private static NetworkProvider defaultProvider;
    private static NetworkProvider longTimeoutProvider;
    public static HttpClient shortTimeoutHttpClient;
    private static NetworkProvider shortTimeoutProvider;

    static {
        // All three clients and providers are built in one try block. If any step throws, the
        // error is reported and every field not yet assigned stays null, so the getters below then
        // return null.
        try {
            // Uses 10-second connect, read and write timeouts. This is the only one of the three
            // clients built with enableRetry(true). Each builder attaches its own
            // RequestInterceptor created from the HttpClientFactory singleton.
            defaultHttpClient = new HttpClient.Builder()
                    .enableRetry(true)
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(HttpClientFactory.getInstance().new RequestInterceptor())
                    .build();

            defaultProvider = new NetworkProvider() {
                @Override
                public NetworkRequest createRequest() {
                    // Each call builds a fresh request on the shared client and wraps it, so
                    // callers see only the NetworkRequest interface.
                    return new NetworkRequestAdapter(defaultHttpClient.newRequest());
                }

                @Override
                public void release() {
                    // Calls the static HttpClient.release(), not a method of defaultHttpClient, so
                    // the release() of all three providers makes the same call.
                    HttpClient.release();
                }

                @Override
                public void setRetryCount(int count) {
                    RetryController factory = defaultHttpClient.getConfig().getRetryController();
                    // When the client's config has no retry controller, the requested count is
                    // silently dropped.
                    if (factory != null) {
                        factory.setRetryCount(count);
                    }
                }

                // The timeout argument is ignored, so this client keeps its 10-second timeouts.
                @Override
                public void setTimeout(long timeout) {
                }
            };

            // Set up like the default client, except that it uses 60-second timeouts and never
            // calls enableRetry.
            longTimeoutHttpClient = new HttpClient.Builder()
                    .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                    .readTimeout(60000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(60000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(HttpClientFactory.getInstance().new RequestInterceptor())
                    .build();

            longTimeoutProvider = new NetworkProvider() {
                @Override
                public NetworkRequest createRequest() {
                    return new NetworkRequestAdapter(longTimeoutHttpClient.newRequest());
                }

                @Override
                public void release() {
                    HttpClient.release();
                }

                @Override
                public void setRetryCount(int count) {
                    RetryController factory = longTimeoutHttpClient.getConfig().getRetryController();
                    if (factory != null) {
                        factory.setRetryCount(count);
                    }
                }

                // Only this client accepts a new timeout; it is applied to all three timeouts.
                @Override
                public void setTimeout(long timeout) {
                    // Writes directly into the client's ClientConfig rather than building a new
                    // client. For example, setTimeout(30000) sets connect, read and write to
                    // 30000.
                    ClientConfig config = longTimeoutHttpClient.getConfig();
                    if (config != null) {
                        config.connectTimeout = timeout;
                        config.readTimeout = timeout;
                        config.writeTimeout = timeout;
                    }
                }
            };

            // Uses the same 10-second timeouts as the default client, but is built without
            // enableRetry(true).
            shortTimeoutHttpClient = new HttpClient.Builder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(HttpClientFactory.getInstance().new RequestInterceptor())
                    .build();

            shortTimeoutProvider = new NetworkProvider() {
                @Override
                public NetworkRequest createRequest() {
                    return new NetworkRequestAdapter(shortTimeoutHttpClient.newRequest());
                }

                @Override
                public void release() {
                    HttpClient.release();
                }

                @Override
                public void setRetryCount(int count) {
                    RetryController factory = shortTimeoutHttpClient.getConfig().getRetryController();
                    if (factory != null) {
                        factory.setRetryCount(count);
                    }
                }

                // Ignores the timeout, as the default provider does.
                @Override
                public void setTimeout(long timeout) {
                }
            };
        } catch (Throwable e) {
            // The failure is reported and swallowed, so class loading still succeeds with some
            // providers left null.
            ErrorReporter.report(e, "", "", "", 141);
        }
    }

    /**
     * Returns null if the static initializer failed before this provider was assigned; the two
     * getters below behave the same way.
     */
    public static NetworkProvider getDefaultProvider() {
        return defaultProvider;
    }

    public static NetworkProvider getLongTimeoutProvider() {
        return longTimeoutProvider;
    }

    public static NetworkProvider getShortTimeoutProvider() {
        return shortTimeoutProvider;
    }

    // The switch is read once and cached; it defaults to enabled.
    public static boolean isMediationEnabled(Context context) {
        if (mediationSwitch != null) {
            return mediationSwitch;
        }
        // Set to true before the read, so a missing store or a thrown exception leaves true cached
        // and later calls skip the read.
        mediationSwitch = true;
        try {
            KeyValueStore store = KeyValueStore.get(context, "tt_global_config");
            if (store != null) {
                // A store that lacks the key also yields true.
                mediationSwitch = store.getBoolean("mediation_switch", true);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "", "", "", 229);
        }
        return mediationSwitch;
    }

    public static void register() {
        // Unsynchronized fast path: once a provider is installed, later calls return without
        // taking the lock.
        if (MediationManager2.getInstance().getConfigProvider() != null) {
            return;
        }
        synchronized (MediationBootstrap.class) {
            // Checked again under the class lock, so two threads that both pass the first check
            // still install only one provider.
            if (MediationManager2.getInstance().getConfigProvider() != null) {
                return;
            }
            // Each method calls its helper on every invocation instead of capturing values at
            // registration time.
            MediationManager2.getInstance().setConfigProvider(new MediationConfigProvider() {
                @Override
                public String getAppId() {
                    return AppIdProvider.getAppId();
                }

                @Override
                public int getConfigCode() {
                    // Uses the application context from AppContextHolder at call time, not any
                    // context held by this class.
                    return SettingsManager.getConfigCode(AppContextHolder.getContext());
                }

                @Override
                public String getConfigString() {
                    return SettingsManager.getConfigString(AppContextHolder.getContext());
                }

                @Override
                public int getDeviceType() {
                    return DeviceUtils.getDeviceType();
                }

                @Override
                public String getUserAgent() {
                    return UserAgentProvider.getUserAgent();
                }

                @Override
                public NetworkProvider getShortTimeoutNetworkProvider() {
                    // These three return the static providers, so they give null if static
                    // initialization failed.
                    return getShortTimeoutProvider();
                }

                @Override
                public NetworkProvider getLongTimeoutNetworkProvider() {
                    return getLongTimeoutProvider();
                }

                @Override
                public NetworkProvider getDefaultNetworkProvider() {
                    return getDefaultProvider();
                }

                @Override
                public int getMediationSetting() {
                    return SettingsManager.getInstance().getMediationSetting();
                }

                @Override
                public void setLogEnabled(boolean enabled) {
                    // Failures in the log reporter are reported here and not rethrown to the
                    // mediation caller.
                    try {
                        AdLogReporter.setEnabled(enabled);
                    } catch (Throwable e) {
                        ErrorReporter.report(e, "", "", "", 196);
                    }
                }

                @Override
                public void reportEncrypt(int type, PangleEncryptConstant.CryptDataScene scene, int count) {
                    // Uses the same catch-and-report handling as setLogEnabled.
                    try {
                        AdLogReporter.report(type, scene, count);
                    } catch (Throwable e) {
                        ErrorReporter.report(e, "", "", "", 204);
                    }
                }
            });
        }
    }
}
