package normeno.keyboard.database

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow

/** A typing-practice level the user went through: completed, when. */
@Entity(tableName = "typing_practice_stat")
data class TypingPracticeStat(
    @PrimaryKey val levelId: Int,
    val completed: Boolean,
    val completedAt: Long,
)

/** Non-suspend queries (room-compiler 2.6.1 under kapt can't read Kotlin 2.1 suspend functions): call them off the main thread. */
@Dao
interface TypingPracticeStatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(stat: TypingPracticeStat)

    @Query("SELECT * FROM typing_practice_stat WHERE completed = 1")
    fun getCompletedLevelStats(): List<TypingPracticeStat>

    /** The level's row while its completed flag is [completed]; emits again on every change. */
    @Query("SELECT * FROM typing_practice_stat WHERE levelId = :levelId AND completed = :completed")
    fun getLevelStatCompletedData(levelId: Int, completed: Boolean): Flow<List<TypingPracticeStat>>
}

/** The app's Room database. */
@Database(entities = [TypingPracticeStat::class], version = 1, exportSchema = false)
abstract class AppRoomDatabase : RoomDatabase() {
    abstract fun typingPracticeStatDao(): TypingPracticeStatDao

    companion object {
        @Volatile
        private var instance: AppRoomDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppRoomDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppRoomDatabase::class.java, "app_room_database")
                .build().also { instance = it }
        }
    }
}
