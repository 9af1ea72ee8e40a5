/*
 * Supplies the screen bodies of the survey navigation graph: the survey list, a splash with a
 * get-started button, the questions of one survey, and the voucher giveaway. The splash button
 * stores in PreferencesStore that the splash is finished. It then opens the home route and removes
 * the splash from the back stack. The question screen starts loading its survey whenever surveyId
 * changes and shows QuestionParentScreen at the same time.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import database.QuestionDao
import giveaway.VoucherGiveawayScreen
import moe.tlaster.precompose.navigation.NavOptions
import moe.tlaster.precompose.navigation.Navigator
import moe.tlaster.precompose.navigation.PopUpTo
import storage.PreferencesStore
import survey.navigation.Home
import survey.navigation.SplashScreen
import viewmodel.QuestionViewModel
import viewmodel.SurveyViewModel

/** The survey list inside the question graph. */
@Composable
fun SurveyListComposable(
    questionViewModel: QuestionViewModel,
    navController: Navigator,
    surveyViewModel: SurveyViewModel,
    questionDao: QuestionDao,
    rootNavController: Navigator,
    simpleDrawerState: MutableState<Pair<String, String>>
) {
    // HomeScreen gets the root navigator, not this graph's navController, so navigation from the
    // list runs on the root graph. userLoginToken is read from the enclosing scope.
    HomeScreen(questionDao, rootNavController, userLoginToken, surveyViewModel)
}

/**
 * First screen until the user gets started: the title and a button that marks the splash as
 * finished and opens the survey list.
 */
@Composable
fun SurveySplashScreenComposable(navController: Navigator, prefs: PreferencesStore) {
    // Content is centred both ways inside 24 dp padding on a full-screen column.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Acme Polls", color = customBlack, fontSize = 28.sp)
        Spacer(Modifier.height(40.dp))
        // PopUpTo the splash with inclusive = true removes the splash itself from the back stack.
        // Back from the list therefore cannot return to it. setFinished is stored before
        // navigating.
        Button(
            onClick = {
                prefs.setFinished(true)
                navController.navigate(Home.route, NavOptions(popUpTo = PopUpTo(SplashScreen.route, inclusive = true)))
            },
            shape = RoundedCornerShape(110.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = customBlack),
            modifier = Modifier.fillMaxWidth().height(55.dp),
            content = GetStartedButtonContent.content
        )
    }
}

/**
 * The questions of one survey: loads them (or the survey's completion) and shows them.
 */
@Composable
fun SurveyMainScreen(
    navController: Navigator,
    preferenceStore: PreferencesStore,
    questionDao: QuestionDao,
    simpleDrawerState: MutableState<Pair<String, String>>,
    surveyId: String,
    questionViewModel: QuestionViewModel,
    surveyViewModel: SurveyViewModel,
    onDone: () -> Unit
) {
    // Keyed on surveyId, so the load starts again only when the survey changes, not on every
    // recomposition.
    LaunchedEffect(surveyId) {
        SurveyActionCallback(questionViewModel, surveyId, 0).invoke()
    }
    // Composed at once; it does not wait for the load the effect started. onDone is passed through
    // unchanged.
    QuestionParentScreen(questionViewModel, navController, surveyId, surveyViewModel, questionDao, onDone)
}

/** The voucher giveaway screen of the graph. */
@Composable
fun giveawayComposable() {
    // Takes no parameters and shows VoucherGiveawayScreen as it is.
    VoucherGiveawayScreen()
}
