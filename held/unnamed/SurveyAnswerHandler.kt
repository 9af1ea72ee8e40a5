/*
 * Serves as a two-argument callback that saves an answer under the view model's current survey id
 * and then calls onDone; kind 0 also prints a debug line, and every other kind behaves the same.
 */
package unnamed

import viewmodel.QuestionViewModel

class SurveyAnswerHandler(
    private val surveyViewModel: QuestionViewModel,
    private val onDone: () -> Unit,
    private val kind: Int
) : Function2<String, String, Unit> {

    override fun invoke(questionId: String, answer: String) {
        when (kind) {
            0 -> {
                surveyViewModel.saveAnswer(questionId, answer, surveyViewModel.surveyId.value)
                val surveyIdResponse = surveyViewModel.surveyId.value
                val submitAnswer = "submitAnswer  $questionId"
                val strSubmitAnswer = surveyIdResponse.toString()
                println(" surveyIdResponse $strSubmitAnswer $submitAnswer answer $answer isLastPage true")
                // In every branch, onDone is called only after saveAnswer has been called.
                onDone()
            }

            1 -> {
                surveyViewModel.saveAnswer(questionId.toString(), answer, surveyViewModel.surveyId.value)
                onDone()
            }

            else -> {
                surveyViewModel.saveAnswer(questionId.toString(), answer, surveyViewModel.surveyId.value)
                onDone()
            }
        }
    }
}
