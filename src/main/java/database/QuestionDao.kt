/*
 * Room generates the implementation; the read and the delete each cover all answers of one survey
 * at once.
 */
package database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Answers kept per survey while its questions are being answered.
 */
@Dao
interface QuestionDao {
    /**
     * The key is surveyId plus questionId, so answering a question again replaces the earlier
     * answer.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAnswer(answer: SavedAnswer)

    @Query("SELECT * FROM saved_answers WHERE surveyId = :surveyId")
    fun answersOf(surveyId: String): List<SavedAnswer>

    @Query("DELETE FROM saved_answers WHERE surveyId = :surveyId")
    fun deleteAnswersOf(surveyId: String)
}
