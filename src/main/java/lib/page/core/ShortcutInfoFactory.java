/*
 * Starts a launcher shortcut builder for the given context and shortcut identifier.
 */
package lib.page.core;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutInfoFactory {
    public static ShortcutInfo.Builder createBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
