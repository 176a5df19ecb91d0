// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck), not served by the registry.
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;

public interface AppCheckProvider {
    Task<AppCheckToken> getToken();
}
