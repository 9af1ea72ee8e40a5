package repository

import app.survey.Surveys
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

/**
 * Surveys of the signed-in user, from the survey API.
 */
class SurveyRepository(private val client: HttpClient = SurveyApi.client) {
    suspend fun fetchSurveys(): List<Surveys> = client.get("surveys").body()
}
