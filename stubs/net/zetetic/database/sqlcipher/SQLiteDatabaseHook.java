// Stand-in for SQLCipher's key hook (net.zetetic.database.sqlcipher.SQLiteDatabaseHook): no key is
// applied by the SQLiteDatabase stand-in, so the hook is never called.
package net.zetetic.database.sqlcipher;

public interface SQLiteDatabaseHook {}
