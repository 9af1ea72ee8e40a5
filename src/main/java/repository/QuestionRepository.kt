package repository

import app.survey.SurveyDetailsResponse
import app.survey.SurveyQuestion
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

/**
 * A survey's questions and whether the signed-in user has completed it, from the survey API.
 */
class QuestionRepository(private val client: HttpClient = SurveyApi.client) {
    suspend fun fetchQuestions(surveyId: String): List<SurveyQuestion> =
        client.get("surveys/$surveyId/questions").body()

    suspend fun checkSurveyCompletion(surveyId: String): SurveyDetailsResponse =
        client.get("surveys/$surveyId/completion").body()
}
