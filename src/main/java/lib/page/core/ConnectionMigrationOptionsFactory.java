/*
 * Returns a new, default ConnectionMigrationOptions builder each time createBuilder is called.
 */
package lib.page.core;

import android.net.http.ConnectionMigrationOptions;

public abstract class ConnectionMigrationOptionsFactory {
    public static ConnectionMigrationOptions.Builder createBuilder() {
        return new ConnectionMigrationOptions.Builder();
    }
}
