/*
 * Declares a Room database over the AiChat and AiSituation tables at schema version 3, exposes one
 * DAO, and hands out a single process-wide instance through getDatabase. The two migrations bring
 * an older file up to date. The first adds AiChat.original, and the second adds AiSituation.type
 * and imageUrl, each NOT NULL with a default so rows already stored stay valid.
 */
package lib.wordbit.aichatbot.database.user

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import lib.wordbit.aichatbot.data.database.AiChat
import lib.wordbit.aichatbot.data.database.AiSituation
import lib.wordbit.aichatbot.database.user.dao.AiChatbotDao

@Database(entities = [(AiChat :: class), (AiSituation :: class)], version = 3)
abstract class AiChatbotDatabase: RoomDatabase() {
    abstract fun aiChatbotDao(): AiChatbotDao

    companion object {
        @Volatile
        private var INSTANCE: AiChatbotDatabase?= null
        private val MIGRATION_1_2 = object: Migration(1,2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(""" 
                    ALTER TABLE AiChat 
                    ADD COLUMN original 
                        TEXT 
                        NOT NULL 
                        DEFAULT '';
                """.trimIndent())
            }
        }

        private val MIGRATION_2_3 = object: Migration(2,3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite will not add a NOT NULL column without a non-null default, so existing
                // situations get 'Normal' here.
                db.execSQL("""
                    ALTER TABLE AiSituation
                    ADD COLUMN type
                        TEXT
                        NOT NULL
                        DEFAULT 'Normal';
                """.trimIndent())
                // Each ALTER goes in its own execSQL call because execSQL runs a single statement.
                db.execSQL("""
                    ALTER TABLE AiSituation 
                    ADD COLUMN imageUrl 
                        TEXT 
                        NOT NULL 
                        DEFAULT '';
                """.trimIndent())
            }

        }


        fun getDatabase(context: Context): AiChatbotDatabase {
            return INSTANCE ?: synchronized(this) {
                // Second check inside the lock returns an instance built by a thread that won the
                // race, so only one database object is ever built.
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AiChatbotDatabase::class.java,
                    "ai_chatbot.db"
                ).addMigrations(getMigration12(), getMigration23())
                    .enableMultiInstanceInvalidation()
                    .build()
                INSTANCE = instance
                instance
            }
        }
        fun getMigration12() = MIGRATION_1_2
        fun getMigration23() = MIGRATION_2_3

    }
}
