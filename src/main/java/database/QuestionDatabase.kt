/*
 * Room builds it with the single saved_answers table, reached through questionDao, at version 1
 * and with no exported schema.
 */
package database

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The survey module's database, "question-database".
 */
@Database(entities = [SavedAnswer::class], version = 1, exportSchema = false)
abstract class QuestionDatabase : RoomDatabase() {
    abstract fun questionDao(): QuestionDao
}
