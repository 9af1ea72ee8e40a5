package database

import androidx.room.Entity

/**
 * An answer given to one question of a survey, kept until the survey is submitted.
 */
@Entity(tableName = "saved_answers", primaryKeys = ["surveyId", "questionId"])
data class SavedAnswer(
    val surveyId: String,
    val questionId: String,
    val answer: String,
    val answerText: String?
)
