/*
 * Creates a notification channel from its identifier, its user-visible name and its importance
 * level.
 */
package lib.page.core;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {
    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
