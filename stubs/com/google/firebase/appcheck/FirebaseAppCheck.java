// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck), not served by the registry.
// Tokens come from the installed provider; with none installed a token request fails.
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAppCheck {
    private static final FirebaseAppCheck INSTANCE = new FirebaseAppCheck();

    private AppCheckProvider provider;
    private boolean tokenAutoRefreshEnabled;

    public static FirebaseAppCheck getInstance() {
        return INSTANCE;
    }

    public synchronized void installAppCheckProviderFactory(AppCheckProviderFactory factory, boolean isTokenAutoRefreshEnabled) {
        // The factory gets a null app here, where Firebase passes the app being checked.
        provider = factory.create(null);
        tokenAutoRefreshEnabled = isTokenAutoRefreshEnabled;
    }

    public synchronized void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        installAppCheckProviderFactory(factory, true);
    }

    public boolean isTokenAutoRefreshEnabled() {
        return tokenAutoRefreshEnabled;
    }

    /**
     * forceRefresh is ignored and the provider is asked on every call, where Firebase reuses a
     * cached token until it expires.
     */
    public synchronized Task<AppCheckToken> getAppCheckToken(boolean forceRefresh) {
        if (provider == null) {
            return Tasks.forException(new IllegalStateException("No App Check provider installed"));
        }
        return provider.getToken();
    }
}
