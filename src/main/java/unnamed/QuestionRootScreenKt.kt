/*
 * Builds the question flow screen around its own nested navigator. It collects navigation state
 * and view-model flows into Compose state and looks up the current survey to decide whether its
 * title is Bangla. These values go to a top bar and a content area built by
 * QuestionRootTopBarContent and QuestionRootContent. Back presses go to BackNavigationAction with
 * both navigators.
 */
package unnamed

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import storage.PreferencesStore
import moe.tlaster.precompose.navigation.Navigator
import moe.tlaster.precompose.navigation.BackHandler
import moe.tlaster.precompose.navigation.rememberNavigator
import database.QuestionDao
import viewmodel.QuestionViewModel
import viewmodel.SurveyViewModel

@Composable
fun QuestionRootScreen(
  mainNavigator: Navigator,
  prefs: PreferencesStore,
  onNavigateNext: () -> Unit,
  questionDao: QuestionDao
) {
  val navigator = rememberNavigator()
  var progressText by remember { mutableStateOf("") }
  val currentEntry by navigator.currentEntry.collectAsState(null)
  val canGoBack by navigator.canGoBack.collectAsState(initial = false)

  // Kept by remember only, so this view model lasts as long as this composition and is not held in
  // a ViewModelStore like surveyViewModel.
  val viewModel = remember { QuestionViewModel(questionDao) }
  val progressTextIndex by viewModel.progressTextIndex.collectAsState()
  val progressbarEnabled by viewModel.progressbarEnabled.collectAsState()
  // The factory runs only when the ViewModelStoreOwner has no SurveyViewModel yet.
  val factory = viewModelFactory {
    initializer {
      SurveyViewModel(
        questionDao
      )
    }
  }
  // Get a SurveyViewModel instance
  val surveyViewModel: SurveyViewModel = viewModel(factory = factory)
  // Eases toward the view model's progress over 400 ms and retargets whenever that value changes
  // on recomposition.
  val progress by animateFloatAsState(
    targetValue = viewModel.progress.value,
    animationSpec = tween(400)
  )
  val surveys by surveyViewModel.surveys.collectAsState()
  // Matches on the id's string form, so id 7 matches currentSurveyId "7". With no match,
  // currentSurvey is null and isBangla becomes false.
  val currentSurvey = surveys.find { surveyWithRelations ->
    surveyWithRelations.survey.id.toString() == surveyViewModel.currentSurveyId
  }
  println("suvetTitle $currentSurvey ")
  val isBangla = currentSurvey?.let { isBanglaTitle(it.survey.title) } == true
  val backStackEntries by navigator.backStackCount.collectAsState(initial = 0)

  println(
    "question root screen: backStackCount <>< >< $backStackEntries backstack ${
      currentEntry?.route?.route
    }"
  )
  BackHandler(onBack = BackNavigationAction(navigator, mainNavigator, 0))

  // Maps every decimal digit of the number to the matching Bengali digit
  fun toBanglaDigit(number: Int): String {
    val banglaDigits = arrayOf(
      '\u09e6', '\u09e7', '\u09e8', '\u09e9', '\u09ea',
      '\u09eb', '\u09ec', '\u09ed', '\u09ee', '\u09ef'
    )
    // Each char minus '0' gives its table index, so 42 maps to entries 4 then 2. The number must
    // not be negative, because '-' gives no valid index.
    return number.toString().map { banglaDigits[it - '0'] }.joinToString("")
  }

  val currentEntryState = rememberUpdatedState(currentEntry)
  val progressbarEnabledState = rememberUpdatedState(progressbarEnabled)
  val progressState = rememberUpdatedState(progress)
  val progressTextIndexState = rememberUpdatedState(progressTextIndex)
  // Pair of empty strings kept across recompositions and shared with the content area.
  val sheetState = remember { mutableStateOf("" to "") }
  Scaffold(topBar = {
    TopAppBar(backgroundColor = Color.White, elevation = 0.dp) {
      QuestionRootTopBarContent(
        viewModel, isBangla, currentEntryState, currentEntryState, mainNavigator,
        progressbarEnabledState, progressState, progressTextIndexState
      )(this)
    }
  }) { contentPadding ->
    QuestionRootContent(
      prefs, sheetState, onNavigateNext, navigator, mainNavigator, questionDao, viewModel, surveyViewModel
    )(contentPadding)
  }
}
