/*
 * Posts all of one survey's answers in a single request and returns the server's decoded survey
 * details.
 */
package repository

import app.survey.SurveyAnswer
import app.survey.SurveyDetailsResponse
import app.survey.SurveySubmission
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody

/**
 * Sends a survey's answers to the survey API.
 */
class SubmissionRepository(private val client: HttpClient = SurveyApi.client) {
    /**
     * The answers are wrapped in one SurveySubmission body, which the shared client encodes as
     * JSON.
     */
    suspend fun submitAllAnswers(surveyId: String, answers: List<SurveyAnswer>): SurveyDetailsResponse =
        client.post("surveys/$surveyId/responses") { setBody(SurveySubmission(answers)) }.body()
}
