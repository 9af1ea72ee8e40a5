/*
 * Shows a sign-in prompt until the user is logged in, then builds the survey screens. It creates
 * the preferences store and the survey view model once, and hands them with the DAO and start
 * route to the navigation host. The host also gets a splash scene. isLogin is called on each
 * composition of this function.
 */
package normeno.survey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import database.QuestionDao
import moe.tlaster.precompose.navigation.rememberNavigator
import precompose.PreComposeApp
import storage.PreferencesStore
import survey.navigation.Navigation
import survey.navigation.SplashScreen
import unnamed.SurveySplashScreenComposable
import viewmodel.SurveyViewModel

/**
 * The survey module's content: a sign-in prompt while no user is logged in, else the survey
 * graph, which opens surveyId once the list holds it.
 */
@Composable
fun MainContent(
    isLogin: () -> Boolean,
    onLogin: () -> Unit,
    questionDao: QuestionDao,
    surveyId: String?
) {
    if (!isLogin()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Sign in to see the surveys")
            Spacer(Modifier.height(16.dp))
            Button(onClick = onLogin) { Text("Sign in") }
        }
        // Returning here means the store, the view model and the navigation are not created until
        // the user is signed in.
        return
    }
    val context = LocalContext.current
    // One store is kept per composition, built on the application context so it does not hold the
    // activity.
    val prefs = remember { PreferencesStore(context.applicationContext) }
    // The factory runs only when the view model store has none yet, so later compositions get the
    // same instance.
    val surveyViewModel: SurveyViewModel = viewModel { SurveyViewModel(questionDao) }
    // remember without keys runs this once per composition, so a later change of surveyId is not
    // passed to the view model.
    remember { surveyViewModel.openWhenLoaded(surveyId) }
    PreComposeApp {
        val navigator = rememberNavigator()
        Navigation(
            navigator = navigator,
            prefs = prefs,
            questionDao = questionDao,
            startRoute = surveyId,
            surveyViewModel = surveyViewModel,
            navGraphBuilder = {
                scene(SplashScreen.route) {
                    // This scene is added after the survey graph's own scenes (see
                    // getNavGraphBuilder).
                    SurveySplashScreenComposable(navigator, prefs)
                }
            }
        )
    }
}
