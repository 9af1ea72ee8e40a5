/*
 * Keeps tutorial level state and publishes it through flows: level data in a state flow that
 * starts at LoadingState, plus shared flows for level changes, layout selection and completion
 * results. Creating the view model starts loading tutorial data at once. Each public loader method
 * launches a loader object in viewModelScope and hands it this view model.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import normeno.keyboard.database.AppRoomDatabase
import normeno.keyboard.practice.models.TutorialLevelModel

class TutorialViewModel(internal val database: AppRoomDatabase) : ViewModel() {

    private var levelsList = listOf<Int>()
    var levelModel: TutorialLevelModel? = null
    var levelIndex = 0
    var currentLevel: TutorialLevelModel? = null
        private set
    private var currentLevelIndex = 0
    /**
     * Levels not yet completed, rebuilt by getRetrieveCompletedData; null before that call or when
     * levelModel is null.
     */
    internal var filteredLevelList: ArrayList<TutorialLevelModel>? = null
        private set
    private val isLastLevel = false

    internal val _practiceLevelData = MutableStateFlow<UiState>(LoadingState)
    val practiceLevelData: StateFlow<UiState> = _practiceLevelData

    private val layoutNames = listOf("probhat", "jatiyo", "avro")
    internal val _levelChangeDataFlow = MutableSharedFlow<Int>()
    val levelChangeDataFlow: SharedFlow<Int> = _levelChangeDataFlow

    internal val selectedLayoutFlow = MutableSharedFlow<Unit>()
    /**
     * Replays the latest layout signal to late subscribers. Upstream collection starts with the
     * first subscriber and then lasts as long as viewModelScope.
     */
    val selectedLayoutDataFlow: SharedFlow<Unit> =
        selectedLayoutFlow.asSharedFlow().shareIn(viewModelScope, SharingStarted.Lazily, replay = 1)

    private val _finishedLevelUIFlow = MutableSharedFlow<CompletedDataState>()
    val finishedLevelUIFlow: SharedFlow<CompletedDataState> = _finishedLevelUIFlow


    init {
        getTutorialData()
    }

    /**
     * Loads completed stats on the IO dispatcher. With checkCurrentLevel, finished means
     * levelIndex is the last index (5 levels: index 4). Otherwise the completed count must equal
     * the level count, so no levelModel and no stats gives 0 == 0, which counts as finished.
     */
    internal suspend fun getRetrieveCompletedData(checkCurrentLevel: Boolean, resultFlag: Boolean) {
        val completedLevelStats = withContext(Dispatchers.IO, CompletedLevelStatsLoader(this))
        val completedLevelIds = completedLevelStats?.map { it.levelId } ?: emptyList()
        val levelCount = levelModel?.levels?.size ?: 0
        // Finished means either the current level is the last one or every level is completed
        val isFinished = if (checkCurrentLevel) {
            levelCount - 1 == levelIndex
        } else {
            levelCount == completedLevelIds.size
        }
        filteredLevelList = levelModel?.levels?.filterTo(ArrayList()) { !completedLevelIds.contains(it.id) }
        // This shared flow has no replay, so a result emitted while nothing collects is dropped.
        _finishedLevelUIFlow.emit(CompletedDataState(isFinished, checkCurrentLevel, resultFlag))
    }

    internal suspend fun makeAPICall() = withContext(Dispatchers.IO, TutorialApiRequest())

    /**
     * Positions at or past the list end are ignored, but a negative one passes the check and
     * leaves currentLevel null. Index and level are set before LevelDataLoader launches.
     */
    fun getLevelData(position: Int) {
        val levelList = levelModel?.levels ?: return
        if (position < levelList.size) {
            levelIndex = position
            currentLevel = levelList.getOrNull(position)
            viewModelScope.launch(block = LevelDataLoader(this@TutorialViewModel))
        }
    }


    fun getNextLevelDataFromCompletedLevelPage(nextLevel: Int) {
        viewModelScope.launch(block = NextLevelLoader(this@TutorialViewModel, nextLevel))
    }



    fun getSelectedLayoutLevels(layoutId: Int, position: Int) {
        viewModelScope.launch(block = SelectedLayoutLoader(layoutId, position, this@TutorialViewModel))
    }

    fun getTutorialData() {
        viewModelScope.launch(block = TutorialDataLoader(this@TutorialViewModel))
    }


    fun insertLevelCompletedDataToDatabase(levelId: Int, isUpdate: Boolean) {
        viewModelScope.launch(Dispatchers.IO, block = LevelCompletedSaver(levelId, this@TutorialViewModel, isUpdate))
    }



    /**
     * distinctUntilChanged drops repeated equal results, and collectLatest cancels an unfinished
     * LevelStatHandler when newer data arrives. Each call adds another collector that runs until
     * the view model is cleared.
     */
    fun observePracticeData(levelId: Int) {
        viewModelScope.launch {
            database.typingPracticeStatDao()
                .getLevelStatCompletedData(levelId, true)
                .distinctUntilChanged()
                .collectLatest(LevelStatHandler(this@TutorialViewModel, levelId))
        }
    }


    override fun onCleared() {
        super.onCleared()
    }
}
