package app.ui2

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import normeno.keyboard.database.TypingPracticeStat
import normeno.keyboard.practice.adapters.TypingItemUi
import normeno.keyboard.practice.models.TutorialLevelModel

// The blocks TutorialViewModel launches, one class each.

/** Fetches the tutorial with its levels; the failure itself is returned in place of it. */
internal class TutorialApiRequest : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any = try {
        TutorialApi.tutorial()
    } catch (e: Exception) {
        e
    }
}

/** The stored rows of the completed levels. */
internal class CompletedLevelStatsLoader(private val viewModel: TutorialViewModel) :
    suspend (CoroutineScope) -> List<TypingPracticeStat>? {
    override suspend fun invoke(scope: CoroutineScope): List<TypingPracticeStat>? =
        viewModel.database.typingPracticeStatDao().getCompletedLevelStats()
}

/** Loads the tutorial, marks the levels stored as completed and publishes the level list. */
internal class TutorialDataLoader(private val viewModel: TutorialViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._practiceLevelData.value = LoadingState
        when (val data = viewModel.makeAPICall()) {
            is TutorialLevelModel -> {
                viewModel.levelModel = data
                // This leaves the levels not completed yet in filteredLevelList
                viewModel.getRetrieveCompletedData(false, false)
                val notCompletedIds = viewModel.filteredLevelList.orEmpty().map { it.id }.toSet()
                data.levels?.forEach { it.isCompleted = it.id !in notCompletedIds }
                viewModel.publishLevels()
            }
            // Only socket, timeout and unknown-host failures count as a missing connection, as for the pages
            else -> viewModel._practiceLevelData.value =
                ErrorState(
                    "Something went wrong!",
                    data is SocketException || data is TimeoutException ||
                        data is SocketTimeoutException || data is UnknownHostException,
                )
        }
    }
}

/** Tells the screen which level was picked (getLevelData set it). */
internal class LevelDataLoader(private val viewModel: TutorialViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._levelChangeDataFlow.emit(viewModel.levelIndex)
    }
}

/** From a completed level's page: picks the level at [nextLevel]. */
internal class NextLevelLoader(private val viewModel: TutorialViewModel, private val nextLevel: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getLevelData(nextLevel)
    }
}

/** A keyboard layout (an index of layoutNames) was chosen for the level at [position]. */
internal class SelectedLayoutLoader(
    private val layoutId: Int,
    private val position: Int,
    private val viewModel: TutorialViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.levelIndex = position
        viewModel.selectedLayoutFlow.emit(Unit)
    }
}

/** Stores the level as completed now; the row is replaced when there is one ([isUpdate]). */
internal class LevelCompletedSaver(
    private val levelId: Int,
    private val viewModel: TutorialViewModel,
    private val isUpdate: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.database.typingPracticeStatDao().insert(TypingPracticeStat(levelId, true, System.currentTimeMillis()))
    }
}

/** Once the level's completed row is stored, the level shows as completed. */
internal class LevelStatHandler(private val viewModel: TutorialViewModel, private val levelId: Int) :
    suspend (List<TypingPracticeStat>) -> Unit {
    override suspend fun invoke(value: List<TypingPracticeStat>) {
        val level = viewModel.levelModel?.levels?.firstOrNull { it.id == levelId } ?: return
        if (value.isEmpty() || level.isCompleted) return
        level.isCompleted = true
        viewModel.getRetrieveCompletedData(true, true)
        viewModel.publishLevels()
    }
}

/** The level list as the screen shows it. */
internal fun TutorialViewModel.publishLevels() {
    val levels = levelModel?.levels.orEmpty()
    _practiceLevelData.value = LoadedState(levels.mapIndexed { position, level -> TypingItemUi(level, position) })
}
