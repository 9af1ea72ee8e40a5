package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.util.lerp
import checkbox.CheckDrawingCache
import checkbox.RadiusSize
import data.QuestionDao
import moe.tlaster.precompose.navigation.Navigator
import moe.tlaster.precompose.navigation.RouteBuilder
import prefs.PreferencesStore
import survey.navigation.DetailsSurveyScreen
import survey.navigation.GiveAwayScreen
import survey.navigation.MainSurveyScreen
import screens.SurveyListScreen
import screens.SurveySplashScreen
import survey.QuestionViewModel
import survey.SurveyViewModel
import kotlin.math.max

/**
 * Registers the survey scenes on a RouteBuilder; implementing Function1 lets an instance be passed
 * wherever a builder lambda is expected.
 */
class SurveyNavHostBuilder(

    val preferenceStore: PreferencesStore,
    val simpleDrawerState: MutableState<Pair<String,String>>,
    val navigateToLogin: () -> Unit,
    val navController: Navigator,
    val rootNavController: Navigator,
    val surveyRepository: QuestionDao,
    val surveyViewModel1: QuestionViewModel,
    val surveyViewModel: SurveyViewModel
):Function1<RouteBuilder, Unit> {

    override operator fun invoke(navGraphBuilder: RouteBuilder) {

        navGraphBuilder.scene(route = DetailsSurveyScreen.route) { backStackEntry ->
            val surveyId = backStackEntry.path<String>(DetailsSurveyScreen.objectName)
            println("SurveyDetailsScreen before id <> ${simpleDrawerState.value}")
            // Remembered per navigator so recomposition reuses the same callback object; a new one
            // is built only when navController changes.
            val onBack = remember(navController) { NavigatorAction(navController, 1) }
            // Rebuilt only when the navigator or surveyViewModel1 changes; simpleDrawerState is
            // captured by the first instance.
            val onSurveySelected = remember(navController, surveyViewModel1) {
                SurveySelectionCallback(navController, surveyViewModel1, simpleDrawerState)
            }
            SurveyDetailsScreen(onBack, surveyRepository, onSurveySelected, surveyId, surveyViewModel)
        }

        navGraphBuilder.scene(route = SurveyListScreen.route) { backStackEntry ->
            SurveyListComposable(surveyViewModel1, navController, surveyViewModel, surveyRepository, rootNavController, simpleDrawerState)
        }

        // The route pattern is the plain concatenation of route and objectName, so both must be
        // shaped to form a valid pattern together.
        navGraphBuilder.scene(route = GiveAwayScreen.route + GiveAwayScreen.objectName) {
            giveawayComposable()
        }

        navGraphBuilder.scene(route = SurveySplashScreen.route + SurveySplashScreen.objectPath) { backStackEntry ->
            SurveySplashScreenComposable(
                navController,
                navigateToLogin,
                surveyViewModel1,
                surveyViewModel,
                surveyRepository
            )
        }

        navGraphBuilder.scene(route = MainSurveyScreen.route) {
            SurveyMainScreen(
                navController = navController,
                preferenceStore ,
                surveyRepository,
                simpleDrawerState
            )
        }
    }
}

/**
 * Draws a checkbox: the filled box with its border, then the check mark
 * up to the current draw fraction.
 */
class CheckboxDrawer(
    val boxColor: State<Color>,
    val borderColor: State<Color>,
    val borderStroke: Stroke,
    val checkColor: State<Color>,
    val checkDrawFraction: State<Float>,
    val checkCenterGravitationShiftFraction: State<Float>,
    val checkStroke: Stroke,
    val checkCache: CheckDrawingCache
) : Function1<DrawScope, Unit> {

    override operator fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val boxColorValue = boxColor.value
            val borderColorValue = borderColor.value
            val radius = RadiusSize.toPx()
            val strokeWidth = borderStroke.width
            val halfStrokeWidth = strokeWidth / 2.0f
            // Width is used for both sides, so the box is drawn square even if the draw area is
            // not.
            val checkboxSize = size.width
            // With equal colours the border would not show, so one filled box covers the whole
            // area.
            if (boxColorValue == borderColorValue) {
                drawRoundRect(
                    boxColorValue,
                    size = Size(checkboxSize, checkboxSize),
                    cornerRadius = CornerRadius(radius),
                    style = Fill
                )
            } else {
                // Fill is inset by a full stroke width so it stays inside the border. Example:
                // size 20, stroke 2 gives a 16x16 fill at (2,2), corner radius clamped at 0.
                drawRoundRect(
                    boxColorValue,
                    topLeft = Offset(strokeWidth, strokeWidth),
                    size = Size(checkboxSize - strokeWidth * 2, checkboxSize - strokeWidth * 2),
                    cornerRadius = CornerRadius(max(0.0f, radius - strokeWidth)),
                    style = Fill
                )
                // A stroke is centred on its path, so insetting by half the width keeps it inside
                // the bounds. Example: stroke 2 gives topLeft (1,1) and size 18, covering 0..20.
                drawRoundRect(
                    borderColorValue,
                    topLeft = Offset(halfStrokeWidth, halfStrokeWidth),
                    size = Size(checkboxSize - strokeWidth, checkboxSize - strokeWidth),
                    cornerRadius = CornerRadius(radius - halfStrokeWidth),
                    style = borderStroke
                )
            }

            val checkColorValue = checkColor.value
            val checkFraction = checkDrawFraction.value
            val crossCenterGravitation = checkCenterGravitationShiftFraction.value
            val width = size.width
            // Points are fractions of the width. At 0 the mark runs (0.2,0.5), (0.4,0.7),
            // (0.8,0.3); at 1 all three sit at y 0.5, giving a straight line.
            val checkCrossX = lerp(0.4f, 0.5f, crossCenterGravitation)
            val checkCrossY = lerp(0.7f, 0.5f, crossCenterGravitation)
            val leftBranchY = lerp(0.5f, 0.5f, crossCenterGravitation)
            val rightBranchY = lerp(0.3f, 0.5f, crossCenterGravitation)
            // Cached paths are rewound and refilled on every draw instead of being allocated per
            // frame.
            checkCache.checkPath.rewind()
            checkCache.checkPath.moveTo(0.2f * width, leftBranchY * width)
            checkCache.checkPath.lineTo(checkCrossX * width, checkCrossY * width)
            checkCache.checkPath.lineTo(0.8f * width, width * rightBranchY)
            checkCache.pathMeasure.setPath(checkCache.checkPath, false)
            checkCache.pathToDraw.rewind()
            // Only the first length × fraction of the path is copied: 0 draws nothing and 1 draws
            // the whole mark.
            checkCache.pathMeasure.getSegment(
                0.0f,
                checkCache.pathMeasure.length * checkFraction,
                checkCache.pathToDraw,
                true
            )
            drawPath(checkCache.pathToDraw, checkColorValue, style = checkStroke)
        }
    }
}
