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
import app.navigation.RootNavigator
import app.survey.QuestionViewModel
import app.survey.SurveyViewModel
import app.user.UserViewModel
import moe.tlaster.precompose.navigation.NavHost
import moe.tlaster.precompose.navigation.Navigator
import survey.navigation.ScreenRoute

class QuestionRootContent(val rootNavigator: RootNavigator, val sheetState: MutableState<Boolean>, val onDone: () -> Unit, val navigator: Navigator, val backNavigator: Navigator, val userViewModel: UserViewModel, val surveyViewModel: SurveyViewModel, val questionViewModel: QuestionViewModel) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(contentPadding: PaddingValues) {
        Box(modifier = Modifier.padding(contentPadding), contentAlignment = Alignment.TopStart) {
            val startRoute = ScreenRoute.DetailsSurveyScreen.route
            val transitionSpec = rememberSlideNavTransition()
            // sheetState is not a remember key, so a new sheetState instance alone does not
            // rebuild the graph builder; any of the listed keys changing does.
            val buildGraph = remember(navigator, userViewModel, surveyViewModel, questionViewModel, backNavigator, onDone, rootNavigator) {
                SurveyNavHostBuilder(rootNavigator, sheetState, onDone, navigator, backNavigator, userViewModel, surveyViewModel, questionViewModel)
            }
            // The graph starts at the details survey screen and slides between routes with the
            // remembered transition.
            NavHost(navigator = navigator, initialRoute = startRoute, navTransition = transitionSpec, builder = buildGraph)
        }
    }
}
