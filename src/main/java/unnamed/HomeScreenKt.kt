/*
 * Renders the home list of survey cards and connects the home screen to SurveyViewModel.
 * HomeScreen collects the view model's surveys and uiState flows and passes them to
 * HomeScreenContent inside a Scaffold. It feeds each non-null survey list back through
 * onSurveysLoaded and turns navigation events into a delayed navigate call. HomeItems keeps only
 * UPCOMING surveys for its lazy list, while SurveyCard picks the upcoming or running card by
 * state. Both cards choose English or Bangla text by whether the title holds Bengali characters,
 * and the running card derives its tap, button and status states from the string
 * remainingUpdateTime returns for endTime.
 */
package unnamed

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import database.QuestionDao
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import moe.tlaster.precompose.navigation.Navigator
import org.jetbrains.compose.resources.painterResource
import survey.SurveyItem
import survey.SurveyState
import viewmodel.SurveyViewModel
import app.resources.AppIcons2
import app.resources.ic_clock
import app.resources.ic_gift
import app.resources.ic_tick_arrow

/**
 * Lists only the surveys whose state is UPCOMING, with one HomeItemsContent per survey, 10 dp
 * apart and with 14 dp of content padding. An empty list, or one with no upcoming surveys, renders
 * an empty column.
 */
@Composable
fun HomeItems(
    list: List<SurveyItem> = emptyList(),
    modifier: Modifier = Modifier,
    navigator: Navigator,
    onSurveyClick: (String) -> Unit,
) {
    // The filter runs again on every recomposition and builds a new list, so surveys in other
    // states never reach this column.
    val filteredSurveys = list.filter { it.state == SurveyState.UPCOMING }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(bottom = 28.dp),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(filteredSurveys) { item ->
            HomeItemsContent(
                item = item,
                navigator = navigator,
                onSurveyClick = onSurveyClick
            )
        }
    }
}

/**
 * Screen entry point. The default view model comes from viewModel with an initializer, which runs
 * only when the current store owner has no SurveyViewModel yet. Later recompositions reuse the
 * stored instance, even if questionDao changes.
 */
@Composable
fun HomeScreen(
    questionDao: QuestionDao,
    navigator: Navigator,
    userLoginToken: String?,
    surveyViewModel: SurveyViewModel = viewModel { SurveyViewModel(questionDao) },
    onCompleted: ((List<Long>) -> Unit)? = null
) {
    // Both flows are collected as Compose state, so each new emission recomposes HomeScreen and
    // the content below with the latest values.
    val surveys by surveyViewModel.surveys.collectAsState()
    val uiState by surveyViewModel.uiState.collectAsState()

    val lifecycleOwner = LocalLifecycleOwner.current
    print("HomeScreen call .... ${surveyViewModel.surveys}  :: surveys $surveys \n")

    Scaffold(
        topBar = { MyTopBar() }
    ) {
        HomeScreenContent(
            navigator = navigator,
            surveyViewModel = surveyViewModel,
            onCompleted = onCompleted,
            userLoginToken = userLoginToken,
            uiState = uiState,
            surveys = surveys,
        )
    }

    var showDialog by rememberSaveable { mutableStateOf(false) }

    // Keyed on surveys, so each new list value cancels the running effect, including its
    // navigation collector and any pending delay, and then starts a fresh one. A null list skips
    // onSurveysLoaded but still starts the collector.
    LaunchedEffect(surveys) {
        surveys?.let { list ->
            surveyViewModel.onSurveysLoaded(list)
        }
        // The collector runs in the effect's coroutine, so a restart of the effect cancels it
        // before the next one starts.
        launch {
            // Null emissions are ignored. For a non-null value the collector waits 600 ms, then
            // resets the view model's navigation value and navigates to SurveyHome with that
            // value.
            surveyViewModel.navigateToSurveyHome.collect { packable ->
                Log.d("HomeScreen🚨",
                    "--------called ---------------------------------------------"
                )
                packable?.let {
                    // delay is cancellable, so if the effect restarts within these 600 ms, neither
                    // resetSurveyNavigation nor navigate runs for that value in this coroutine.
                    delay(600)
                    surveyViewModel.resetSurveyNavigation()
                    navigator.navigate(SurveyHome(it))
                }
            }
        }
    }
}

/**
 * Card for a RUNNING survey: a title with a 72 dp thumbnail, a two-line description, an optional
 * gift row and a duration row. When state is RUNNING, an action button and a status line follow.
 * Tapping the title row, the button or its label calls onSurveyClick with id, unless the
 * remaining-time text marks the survey as ended.
 */
@Composable
fun RunningSurveyCard(
    id: String,
    title: String,
    date: String,
    imageRes: String,
    description: String,
    giftText: String?,
    state: SurveyState,
    responses: String?,
    onSurveyClick: (String) -> Unit,
    progressbarEnabled: Boolean,
    isOngoing: Boolean,
    endTime: String,
    startTime: String,
    position: Int,
    navigator: Navigator
) {
    // checkNotNull throws IllegalStateException with this message when no ViewModelStoreOwner is
    // provided to the composition.
    val surveyViewModel = viewModel<SurveyViewModel>(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    )
    println("surveyViewModel $surveyViewModel progressbarEnabled $progressbarEnabled")
    // Language is chosen from the title alone. For example, a title containing any Bengali letter
    // switches every label on this card to Bangla, even if the description is English.
    val isBangla = isBanglaTitle(title)

    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(6.dp))
        // The remaining-time text marks an already ended survey ("শেষ হয়েছে" = ended, "আগে" = ago)
        val remainingTime = remainingUpdateTime(endTime, isBangla)
        // The same four marker checks appear again for the button and for the status colour below,
        // so any change to the ended wording must be mirrored in all three places.
        val isClickable = !(remainingTime == "Expired" ||
                remainingTime.contains("ago") ||
                remainingTime == "\u09b6\u09c7\u09b7 \u09b9\u09af\u09bc\u09c7\u099b\u09c7" ||
                remainingTime.contains("\u0986\u0997\u09c7"))
        // The whole title row is the tap target. With isClickable false, the row ignores taps and
        // shows no ripple.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = isClickable) { onSurveyClick(id) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = customBlack,
                fontSize = 19.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = true
            )
            Spacer(modifier = Modifier.width(4.dp))
            // FillBounds stretches the loaded image to fill the 72 dp square without keeping its
            // aspect ratio, and the clip then rounds its corners.
            Image(
                painter = rememberAsyncImagePainter(imageRes),
                contentDescription = null,
                modifier = Modifier
                    .size(72.dp)
                    .clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.FillBounds
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = description,
            color = customLightGrey,
            fontSize = 15.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 2
        )
        Spacer(modifier = Modifier.height(17.dp))

        // A null or empty giftText hides the gift row entirely.
        if (!giftText.isNullOrEmpty()) {
            // Top alignment keeps the gift icon level with the first line of text, since the text
            // may wrap to two lines.
            Row(verticalAlignment = Alignment.Top) {
                Image(
                    painter = painterResource(AppIcons2.ic_gift),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth()
                        .padding(end = 8.dp)
                )
                Text(
                    text = giftText,
                    color = customLightGrey,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 2
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))

        // The position argument is shown as the survey's minute count. For example, position 15
        // gives "15 minutes", or, for a Bangla title, the digits from convertToBanglaDigits
        // followed by the Bangla label.
        val minutesLabel = if (isBangla) "\u09ae\u09bf\u09a8\u09bf\u099f" else "minutes"
        val durationText = if (isBangla) {
            "${convertToBanglaDigits(position)} $minutesLabel"
        } else {
            "$position $minutesLabel"
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(AppIcons2.ic_clock),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .padding(end = 8.dp)
            )
            Text(
                text = durationText,
                color = customLightGrey,
                fontSize = 14.sp
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }

    // The button and status row appear only for RUNNING. SurveyCard calls this card only in that
    // state, so this check matters only when the card is called directly.
    if (state == SurveyState.RUNNING) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(modifier = Modifier.padding(bottom = 17.dp)) {
                // progressbarEnabled takes precedence over isOngoing. With both true the button
                // reads View Details; with both false it reads Let's Start.
                val buttonState = when {
                    progressbarEnabled -> "View Details"
                    isOngoing -> "Continue"
                    else -> "Let's Start"
                }
                // The English state string is the key, and each maps to its Bangla label when
                // isBangla is true. The else branch yields an empty label, which buttonState's
                // three possible values never reach.
                val buttonLabel = when (buttonState) {
                    "Continue" -> if (isBangla) "\u099a\u09be\u09b2\u09bf\u09af\u09bc\u09c7 \u09af\u09be\u09a8" else "Continue"
                    "View Details" -> if (isBangla) "\u09ac\u09bf\u09b8\u09cd\u09a4\u09be\u09b0\u09bf\u09a4 \u09a6\u09c7\u0996\u09c1\u09a8" else "View Details"
                    "Let's Start" -> if (isBangla) "\u099a\u09b2\u09c1\u09a8 \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09bf" else "Let's Start"
                    else -> ""
                }
                val buttonRemaining = remainingUpdateTime(endTime, isBangla)
                val isExpired = buttonRemaining == "Expired" ||
                        buttonRemaining.contains("ago") ||
                        buttonRemaining == "\u09b6\u09c7\u09b7 \u09b9\u09af\u09bc\u09c7\u099b\u09c7" ||
                        buttonRemaining.contains("\u0986\u0997\u09c7")
                val isEnabled = !isExpired
                // Expired buttons get a flat grey border. Otherwise the border depends on the
                // label, matching both the English and the Bangla spelling: Start and Continue
                // share a three-colour sweep, and View Details uses one dark colour. A two-entry
                // list of a single colour draws a solid border.
                val borderBrush = if (isExpired) {
                    Brush.sweepGradient(listOf(customGrayNewBackground, customGrayNewBackground))
                } else {
                    when (buttonLabel) {
                        "Let's Start", "\u099a\u09b2\u09c1\u09a8 \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09bf" ->
                            Brush.sweepGradient(listOf(Color.Blue, Color.Cyan, Color.Magenta))
                        "\u09ac\u09bf\u09b8\u09cd\u09a4\u09be\u09b0\u09bf\u09a4 \u09a6\u09c7\u0996\u09c1\u09a8", "View Details" ->
                            Brush.sweepGradient(listOf(customBorderBlack, customBorderBlack))
                        "\u099a\u09be\u09b2\u09bf\u09af\u09bc\u09c7 \u09af\u09be\u09a8", "Continue" ->
                            Brush.sweepGradient(listOf(Color.Blue, Color.Cyan, Color.Magenta))
                        else -> Brush.sweepGradient(listOf(customLightGrey, customLightGrey))
                    }
                }
                // The label turns light grey once the survey has expired.
                val labelColor = if (!isExpired) customBlack else customLightGrey

                // RoundedCornerShape clamps the very large corner radius to half of the box's
                // smaller side, which gives fully rounded ends. The bounded ripple from this
                // clickable therefore stays inside that pill shape.
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(10000.dp))
                        .background(Color.Transparent)
                        .clickable(
                            indication = ripple(bounded = true, color = Color.Gray),
                            interactionSource = remember { MutableInteractionSource() },
                            enabled = isEnabled
                        ) { onSurveyClick(id) }
                ) {
                    // The border is 2 dp for an active Start or Continue button and 1.5 dp once
                    // the survey is completed or expired. For example, progressbarEnabled true
                    // with time still left gives 1.5 dp.
                    CardWithAnimatedBorder(
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .padding(5.dp),
                        enabled = isEnabled,
                        shape = RoundedCornerShape(110.dp),
                        borderWidth = if (!progressbarEnabled && !isExpired) 2.dp else 1.5.dp,
                        brush = borderBrush
                    ) {
                        // The label has its own clickable with the same enabled flag and callback,
                        // so taps on the text reach onSurveyClick directly.
                        Text(
                            text = buttonLabel,
                            color = labelColor,
                            modifier = Modifier.clickable(enabled = isEnabled) { onSurveyClick(id) }
                        )
                    }
                }
            }

            Row(
                modifier = Modifier.padding(top = 20.dp, end = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val statusRemaining = remainingUpdateTime(endTime, isBangla)
                // progressbarEnabled always yields Completed, whatever the end time. Otherwise the
                // text is "Ends in" plus the remaining time, unless that text equals "Expired" or
                // contains the ago marker of the current language. In that case the text becomes
                // "Ended" followed by it, so a value such as "2 hours ago" gives "Ended 2 hours
                // ago".
                val statusText = if (progressbarEnabled) {
                    if (isBangla) "\u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09af\u09bc\u09c7\u099b\u09c7" else "Completed"
                } else if (statusRemaining != "Expired" &&
                    !statusRemaining.contains(if (isBangla) "\u0986\u0997\u09c7" else "ago")
                ) {
                    if (isBangla) "\u09b6\u09c7\u09b7 \u09b9\u09ac\u09c7 $statusRemaining \u09aa\u09b0\u09c7" else "Ends in $statusRemaining"
                } else {
                    (if (isBangla) "\u09b6\u09c7\u09b7 \u09b9\u09af\u09bc\u09c7\u099b\u09c7 " else "Ended ") + statusRemaining
                }
                val endRemaining = remainingUpdateTime(endTime, isBangla)
                // Colour priority: green for completed, else red when any of the four ended
                // markers matches, else light grey.
                val hasEnded = endRemaining == "Expired" ||
                        endRemaining.contains("ago") ||
                        endRemaining == "\u09b6\u09c7\u09b7 \u09b9\u09af\u09bc\u09c7\u099b\u09c7" ||
                        endRemaining.contains("\u0986\u0997\u09c7")
                Text(
                    text = statusText,
                    color = if (progressbarEnabled) customGreen else if (hasEnded) customRed else customLightGrey,
                    fontSize = 13.sp
                )
                // The tick icon is added only for completed surveys, and it reuses the Completed
                // text as its content description.
                if (progressbarEnabled) {
                    Spacer(modifier = Modifier.width(5.dp))
                    Icon(
                        painter = painterResource(AppIcons2.ic_tick_arrow),
                        contentDescription = if (isBangla) "\u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09af\u09bc\u09c7\u099b\u09c7" else "Completed",
                        modifier = Modifier.size(16.dp),
                        tint = customGreen
                    )
                }
            }
        }
    }
}

/**
 * Dispatches to the card for the survey's state; any state other than UPCOMING or RUNNING renders
 * nothing. buttonText is passed on as the running card's giftText.
 */
@Composable
fun SurveyCard(
    id: String,
    title: String,
    date: String,
    remainingTime: String,
    description: String,
    buttonText: String? = null,
    imageRes: String,
    state: SurveyState,
    responses: String? = null,
    onSurveyClick: (String) -> Unit,
    progressbarEnabled: Boolean,
    endTime: String,
    startTime: String,
    position: Int,
    isOngoing: Boolean,
    navigator: Navigator
) {
    when (state) {
        // The arguments are positional, so they must follow UpcomingSurveyCard's own parameter
        // order, in which startTime comes before endTime. Since all but position are Strings, a
        // reorder there would still compile and silently swap the values.
        SurveyState.UPCOMING -> {
            UpcomingSurveyCard(
                id,
                title,
                date,
                remainingTime,
                description,
                buttonText,
                imageRes,
                startTime,
                endTime,
                position
            )
        }

        SurveyState.RUNNING -> {
            println("SurveyCard progressbarEnabled $progressbarEnabled")
            RunningSurveyCard(
                id = id,
                title = title,
                date = date,
                imageRes = imageRes,
                description = description,
                giftText = buttonText,
                state = state,
                responses = responses,
                onSurveyClick = onSurveyClick,
                progressbarEnabled = progressbarEnabled,
                isOngoing = isOngoing,
                endTime = endTime,
                startTime = startTime,
                position = position,
                navigator = navigator,
            )
        }

        else -> {}
    }
}

/**
 * Card for an UPCOMING survey: a 234 dp image header with a start-time badge and a translucent
 * band showing the formatted start time, then the title, description, an optional gift row and the
 * duration. The card has no click handling.
 */
@Composable
fun UpcomingSurveyCard(
    id: String,
    title: String,
    date: String,
    remainingTime: String,
    description: String,
    buttonText: String?,
    imageRes: String,
    startTime: String,
    endTime: String,
    position: Int
) {
    // As on the running card, any Bengali character in the title switches all labels and digits on
    // this card to Bangla.
    val isBangla = isBanglaTitle(title)

    Column(modifier = Modifier.fillMaxWidth()) {
        // --- Image Header ---
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(234.dp)
        ) {
            Image(
                painter = rememberAsyncImagePainter(imageRes),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.Crop
            )
            // Padding before background offsets the badge 10 dp from the corner, and padding after
            // it adds 6 dp inside the dark fill.
            Text(
                text = remainingUpdateTimeAndHour(startTime, isBangla),
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(top = 10.dp, start = 10.dp)
                    .background(customBackground, RoundedCornerShape(4.dp))
                    .padding(6.dp),
                color = customWhite,
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
            // Box draws later children on top, so this 79 dp band of white at 52% alpha sits over
            // the bottom of the image.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(79.dp)
                    .align(Alignment.BottomStart)
                    .background(Color.White.copy(alpha = 0.52f))
            ) {
                Column(modifier = Modifier.padding(18.dp)) {
                    Text(
                        text = if (isBangla) "\u0986\u09b8\u09a8\u09cd\u09a8 \u09b8\u09be\u09b0\u09cd\u09ad\u09c7" else "Upcoming Survey",
                        color = customLightGrey,
                        fontSize = 15.sp
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = formatDateTime(startTime, isBangla),
                        color = customBlack,
                        fontSize = 17.sp
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))
        // --- Title ---
        Text(
            text = title,
            color = customBlack,
            fontSize = 19.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 2
        )
        Spacer(modifier = Modifier.height(13.dp))

        // --- Description ---
        Text(
            text = description,
            color = customLightGrey,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 2
        )
        Spacer(modifier = Modifier.height(16.dp))

        if (!buttonText.isNullOrEmpty()) {
            Row {
                // The icon is aligned to the top of the row with 8 dp of top padding, which sets
                // it against the first line of the gift text.
                Image(
                    painter = painterResource(AppIcons2.ic_gift),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth()
                        .padding(end = 8.dp, top = 8.dp)
                        .align(Alignment.Top)
                )
                Text(
                    text = buttonText,
                    color = customLightGrey,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 2
                )
            }
        }

        Spacer(modifier = Modifier.height(10.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(AppIcons2.ic_clock),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .padding(end = 8.dp)
            )
            // The same duration text as on the running card: position followed by the minutes
            // label, with Bengali digits for Bangla titles.
            val minutesLabel = if (isBangla) "\u09ae\u09bf\u09a8\u09bf\u099f" else "minutes"
            val durationText = if (isBangla) {
                "${convertToBanglaDigits(position)} $minutesLabel"
            } else {
                "$position $minutesLabel"
            }
            Text(
                text = durationText,
                color = customLightGrey,
                fontSize = 14.sp
            )
        }
        Spacer(modifier = Modifier.height(18.dp))
    }
}

/**
 * Maps each ASCII digit of the decimal string to the Bengali digit at the same index and leaves
 * other characters, such as the minus sign, unchanged. For example, -25 becomes -২৫ and 0 becomes
 * ০.
 */
@Composable
fun convertToBanglaDigits(number: Int): String {
    val banglaDigits = listOf('০', '১', '২', '৩', '৪', '৫', '৬', '৭', '৮', '৯')
    // it - '0' gives the digit's Int value, 0 to 9, which is used as the list index. Int.toString
    // yields only ASCII digits and '-', so the index stays in range.
    return number.toString()
        .map { if (it.isDigit()) banglaDigits[it - '0'] else it }
        .joinToString("")
}

/**
 * Returns true when at least one character of title lies in the Unicode Bengali block, U+0980 to
 * U+09FF. An empty title returns false, and a single Bengali character in an otherwise English
 * title is enough to return true.
 */
@Composable
fun isBanglaTitle(title: String): Boolean {
    val unicodeRange = 0x0980..0x09FF
    return title.any { it.code in unicodeRange }
}
