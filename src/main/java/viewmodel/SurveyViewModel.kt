package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import database.QuestionDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repository.SurveyRepository
import state.UiState
import survey.SurveyItem
import unnamed.compareTime

/**
 * The survey list: loads it from the survey API, remembers the survey the user is on, and asks
 * to open a survey passed in from outside once the list holds it.
 */
class SurveyViewModel(
    private val repository: SurveyRepository,
    private val questionDao: QuestionDao
) : ViewModel() {
    constructor(questionDao: QuestionDao) : this(SurveyRepository(), questionDao)

    private val _surveys = MutableStateFlow<List<SurveyItem>>(emptyList())
    val surveys: StateFlow<List<SurveyItem>> = _surveys

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState

    private val _navigateToSurveyHome = MutableStateFlow<String?>(null)
    val navigateToSurveyHome: StateFlow<String?> = _navigateToSurveyHome

    var currentSurveyId: String? = null
        private set

    // The survey passed in from outside; it is opened once, the first time the list holds it.
    private var pendingSurveyId: String? = null

    fun setCurrentSurveyId(id: String?) {
        currentSurveyId = id
    }

    fun openWhenLoaded(id: String?) {
        pendingSurveyId = id
    }

    fun fetchSurveys() {
        viewModelScope.launch {
            _uiState.value = UiState.Loading
            try {
                _surveys.value = repository.fetchSurveys().map { SurveyItem(it, compareTime(it.startTime)) }
                _uiState.value = UiState.Success
            } catch (e: Exception) {
                e.printStackTrace()
                _uiState.value = UiState.Error
            }
        }
    }

    fun onSurveysLoaded(list: List<SurveyItem>) {
        val id = pendingSurveyId ?: return
        if (list.any { it.survey.id.toString() == id }) {
            pendingSurveyId = null
            currentSurveyId = id
            _navigateToSurveyHome.value = id
        }
    }

    fun resetSurveyNavigation() {
        _navigateToSurveyHome.value = null
    }
}
