/*
 * Provides one process-wide Room database holding the AI_CHAT table, opened from a file bundled in
 * the app's assets, and exposes its only DAO. getInstance checks the volatile field twice, once
 * outside and once inside a lock, so threads racing on first use build just one instance.
 */
package lib.wordbit.aichatbot.database.readonly

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import lib.wordbit.aichatbot.data.database.readonly.ReadOnlyAiSituation
import lib.wordbit.aichatbot.database.readonly.dao.ReadOnlyAiChatbotDao

@Database(
    entities = [ReadOnlyAiSituation::class],
    version = 2,
    exportSchema = true
)
abstract class ReadOnlyAiChatDatabase : RoomDatabase() {
    abstract val readOnlyAiChatbotDao : ReadOnlyAiChatbotDao

    companion object {
        @Volatile
        private var instance: ReadOnlyAiChatDatabase? = null

        /**
         * The context is used only by the call that builds the database; later callers get the
         * cached instance, and their context is ignored.
         */
        fun getInstance(context: Context): ReadOnlyAiChatDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context,
                    ReadOnlyAiChatDatabase::class.java,
                    "readonly_aichat.db"
                )
                    .fallbackToDestructiveMigration(true)
                    .enableMultiInstanceInvalidation() // DB동기화
                    .createFromAsset("databases/readonly_aichat.db")
                    .build().also { instance = it }
            }
    }


}
