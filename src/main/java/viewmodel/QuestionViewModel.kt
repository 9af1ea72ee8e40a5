/*
 * Drives one survey's question flow as a ViewModel. fetchQuestions first checks completion through
 * QuestionRepository, then loads the questions and refills an in-memory map, keyed by question id,
 * with the answers QuestionDao kept for that survey. Moving between questions changes
 * currentQuestionPos, and showCurrentQuestion republishes the progress, the saved answer and a
 * Success state. A position one past the last question gives a null question marked as the last
 * page. Every answer setter goes through keepAnswer, which needs surveyId from fetchQuestions.
 * submitAllAnswers sends the answers in question order and clears the stored rows only once the
 * submission returns.
 */
package viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.survey.SurveyAnswer
import app.survey.SurveyQuestion
import database.QuestionDao
import database.SavedAnswer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ParentQuestionUIState
import network.SubmissionState
import repository.QuestionRepository
import repository.SubmissionRepository

/**
 * The question flow of one survey: loads its questions (or its completion), walks through them,
 * keeps each answer in the database, and submits all answers at the end.
 */
class QuestionViewModel(
    private val questionRepository: QuestionRepository,
    private val submissionRepository: SubmissionRepository,
    private val questionDao: QuestionDao
) : ViewModel() {
    /**
     * Builds its own repositories, so a caller needs only the DAO.
     */
    constructor(questionDao: QuestionDao) : this(QuestionRepository(), SubmissionRepository(), questionDao)

    /**
     * Questions in the order they are walked; positions, progress and currentQuestion are all
     * computed against its current contents.
     */
    val _questionsSurveyList = MutableStateFlow<List<SurveyQuestion>>(emptyList())

    private val _questionUiState = MutableStateFlow<ParentQuestionUIState>(ParentQuestionUIState.Idle)
    val questionUiState: StateFlow<ParentQuestionUIState> = _questionUiState

    private val _submissionState = MutableStateFlow<SubmissionState>(SubmissionState.Idle)
    val submissionState: StateFlow<SubmissionState> = _submissionState

    /**
     * Set by fetchQuestions before anything loads; keepAnswer keys the saved rows by it and drops
     * any answer given while it is null.
     */
    val surveyId = MutableStateFlow<String?>(null)

    /** Share of the questions reached, 0 to 1. */
    val progress: MutableState<Float> = mutableStateOf(0f)

    /** Number of the question shown, from 1. */
    val progressTextIndex = MutableStateFlow(0)

    /** True while questions are being answered. */
    val progressbarEnabled = MutableStateFlow(false)

    /**
     * Ranges from 0 to the question count inclusive; the value equal to the count is the page
     * after the last question.
     */
    var currentQuestionPos = 0
        private set

    /** The saved answer of the question shown, "" when none. */
    var currentAnswer by mutableStateOf("")
        private set

    /**
     * One answer per question id, where a new answer replaces the old; submission reorders them by
     * the question list anyway.
     */
    private val answers = linkedMapOf<String, SurveyAnswer>()

    /**
     * Null when the list is empty or the position is past the last question, so the answer setters
     * below do nothing there.
     */
    private val currentQuestion: SurveyQuestion?
        get() = _questionsSurveyList.value.getOrNull(currentQuestionPos)

    /**
     * A null id leaves all state untouched.
     */
    fun fetchQuestions(id: String?) {
        if (id == null) return
        surveyId.value = id
        viewModelScope.launch {
            _questionUiState.value = ParentQuestionUIState.Loading
            try {
                // A completed survey stops here, before questions are fetched, so the list and
                // answers of an earlier load stay in place.
                val completion = questionRepository.checkSurveyCompletion(id)
                if (completion.completed) {
                    progressbarEnabled.value = false
                    _questionUiState.value = ParentQuestionUIState.SurveyCompletedState(completion)
                    return@launch
                }
                val questions = questionRepository.fetchQuestions(id)
                // Cleared only after the questions arrive, so a failed fetch keeps the previous
                // answers; the saved rows then refill the map and a resumed survey shows its
                // earlier choices.
                answers.clear()
                // The DAO read runs on the IO dispatcher, and the map is filled back on the
                // launch's own dispatcher.
                withContext(Dispatchers.IO) { questionDao.answersOf(id) }.forEach { answers[it.questionId] = SurveyAnswer(it.questionId, it.answer, it.answerText) }
                _questionsSurveyList.value = questions
                // Always restarts at the first question, even when saved answers exist.
                currentQuestionPos = 0
                progressbarEnabled.value = true
                showCurrentQuestion()
            } catch (e: Exception) {
                // A failure in the completion check, the fetch or the DAO read all end in Error.
                e.printStackTrace()
                _questionUiState.value = ParentQuestionUIState.Error
            }
        }
    }

    /**
     * Example: with 5 questions at position 2, the label shows 3 and progress is 3/5 = 0.6. At
     * position 5 the label is capped at 5, progress is 1, and the state carries a null question
     * with isLastPage true. An empty list gives label 0 and progress 0.
     */
    private fun showCurrentQuestion() {
        val questions = _questionsSurveyList.value
        val question = currentQuestion
        progressTextIndex.value = minOf(currentQuestionPos + 1, questions.size)
        progress.value = if (questions.isEmpty()) 0f else progressTextIndex.value.toFloat() / questions.size
        // Read from the in-memory map, so a restored or just-given answer shows again when the
        // user returns to a question.
        currentAnswer = question?.let { answers[it.id]?.answer } ?: ""
        _questionUiState.value = ParentQuestionUIState.Success(
            questionsSurveyList = question,
            answer = currentAnswer,
            isLastPage = question == null,
            indexNumber = currentQuestionPos
        )
    }

    /**
     * The map and currentAnswer change at once; the database write is launched on IO and not
     * awaited.
     */
    private fun keepAnswer(questionId: String, answer: String, answerText: String?) {
        val id = surveyId.value ?: return
        answers[questionId] = SurveyAnswer(questionId, answer, answerText)
        currentAnswer = answer
        viewModelScope.launch(Dispatchers.IO) { questionDao.saveAnswer(SavedAnswer(id, questionId, answer, answerText)) }
    }

    /** Single choice: the chosen choice's id and text. */
    fun onAnswerSelected(questionId: String, answer: String, answerText: String?) =
        keepAnswer(questionId, answer, answerText)

    /** Multiple choice: the chosen ids joined by commas. */
    fun updateAnswer(answer: String) {
        val question = currentQuestion ?: return
        // Example: "a,c" with choices a=Red and c=Blue gives the text "Red, Blue". An id with no
        // matching choice is dropped from the text but kept in the answer.
        keepAnswer(question.id, answer, answer.split(",").mapNotNull { getChoiceTextById(it) }.joinToString(", "))
    }

    /** Star rating. */
    fun saveAnswer(question: SurveyQuestion, rating: Int) = keepAnswer(question.id, rating.toString(), null)

    /** Number rating out of maxRating. */
    fun saveAnswer(rating: Int, maxRating: Int) {
        val question = currentQuestion ?: return
        // Example: rating 4 of 5 stores the answer "4" and the text "4/5".
        keepAnswer(question.id, rating.toString(), "$rating/$maxRating")
    }

    /** Free text. */
    fun submitAnswer(answer: String) {
        val question = currentQuestion ?: return
        keepAnswer(question.id, answer, null)
    }

    /**
     * Searches only the choices of the question shown, so an id from another question gives null.
     */
    fun getChoiceTextById(id: String): String? = currentQuestion?.choices?.firstOrNull { it.id == id }?.title

    fun nextQuestion() {
        // The position can reach the question count, one past the last question, but never goes
        // beyond it; further calls only repeat the last-page state.
        if (currentQuestionPos < _questionsSurveyList.value.size) currentQuestionPos++
        showCurrentQuestion()
    }

    /**
     * Does no suspending work itself.
     */
    suspend fun nextQuestionSuspend() = nextQuestion()

    fun goToPreviousQuestion() {
        // Stops at 0; from the page past the end it goes back to the last question.
        if (currentQuestionPos > 0) currentQuestionPos--
        showCurrentQuestion()
    }

    fun submitAllAnswers(id: String) {
        viewModelScope.launch {
            _submissionState.value = SubmissionState.Submitting
            try {
                // Questions without an answer are left out, and answers whose question is not in
                // the list are not sent.
                val ordered = _questionsSurveyList.value.mapNotNull { answers[it.id] }
                val response = submissionRepository.submitAllAnswers(id, ordered)
                // Runs only when the submission call returned without throwing, so a failed
                // submission keeps the saved rows.
                withContext(Dispatchers.IO) { questionDao.deleteAnswersOf(id) }
                progressbarEnabled.value = false
                _submissionState.value = SubmissionState.Success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                _submissionState.value = SubmissionState.Error
            }
        }
    }

    /**
     * A null id is passed on as an empty string rather than skipped.
     */
    fun submitResponse(id: String?) = submitAllAnswers(id ?: "")
}
