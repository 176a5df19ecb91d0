/*
 * Supplies the App Check provider factory used at install time: the Play Integrity factory
 * instance from Firebase's library.
 */
package lib.page.core.util;

import com.google.firebase.appcheck.AppCheckProviderFactory;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;

final class EventMirrorAppCheckProviderFactory {
    private EventMirrorAppCheckProviderFactory() {
    }

    public static AppCheckProviderFactory create() {
        return PlayIntegrityAppCheckProviderFactory.getInstance();
    }

}
