// Stand-in for Firebase App Check's Play Integrity provider (com.google.firebase:firebase-appcheck-
// playintegrity), not served by the registry. There is no Play Store here to attest the app, so every
// token request fails, as Play Integrity does on a device without Play services.
package com.google.firebase.appcheck.playintegrity;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.appcheck.AppCheckProvider;
import com.google.firebase.appcheck.AppCheckProviderFactory;

public class PlayIntegrityAppCheckProviderFactory implements AppCheckProviderFactory {
    private static final PlayIntegrityAppCheckProviderFactory INSTANCE = new PlayIntegrityAppCheckProviderFactory();

    public static PlayIntegrityAppCheckProviderFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public AppCheckProvider create(com.google.firebase.FirebaseApp firebaseApp) {
        return () -> Tasks.forException(new IllegalStateException("Play Integrity is not available"));
    }
}
