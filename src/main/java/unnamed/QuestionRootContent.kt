/*
 * Hosts the survey question flow inside padded screen content. It starts a NavHost on the details
 * route of the current survey and builds the route graph through SurveyNavHostBuilder, which
 * receives every held dependency, including the sheet state and onDone callback.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.common.rememberSlideNavTransition
import database.QuestionDao
import storage.PreferencesStore
import viewmodel.QuestionViewModel
import viewmodel.SurveyViewModel
import moe.tlaster.precompose.navigation.NavHost
import moe.tlaster.precompose.navigation.Navigator
import survey.navigation.ScreenRoute

class QuestionRootContent(val prefs: PreferencesStore, val sheetState: MutableState<Pair<String, String>>, val onDone: () -> Unit, val navigator: Navigator, val backNavigator: Navigator, val questionDao: QuestionDao, val questionViewModel: QuestionViewModel, val surveyViewModel: SurveyViewModel) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(contentPadding: PaddingValues) {
        Box(modifier = Modifier.padding(contentPadding), contentAlignment = Alignment.TopStart) {
            // The start route is the details route, a slash, then currentSurveyId. For example, a
            // route "details" with id 42 yields "details/42". It is recomputed on each
            // composition.
            val startRoute = ScreenRoute.DetailsSurveyScreen.route + "/" + surveyViewModel.currentSurveyId
            val transitionSpec = rememberSlideNavTransition()
            // The builder is recreated only when one of the listed keys changes. sheetState is
            // passed in but is not a key, so replacing it alone keeps the earlier builder.
            val buildGraph = remember(navigator, questionDao, surveyViewModel, questionViewModel, backNavigator, onDone, prefs) {
                SurveyNavHostBuilder(prefs, sheetState, onDone, navigator, backNavigator, questionDao, questionViewModel, surveyViewModel)
            }
            NavHost(navigator = navigator, initialRoute = startRoute, navTransition = transitionSpec, builder = buildGraph)
        }
    }
}
