/*
 * Builds the spin & win screen from SpinViewModel's status flows plus local Compose state. The
 * content is chosen by precedence: a win, then a loss, then loading or error, then the no-tries
 * card, otherwise the wheel and its button. The spin itself is handed to SpinWheelSpinLambda,
 * which receives the rotation animatable, the ad manager, the activity and the states it may
 * update. spinWon and spinLose are the setters that SpinResultAction uses to store an outcome. The
 * interstitial ad follows the screen's lifetime: it is loaded on entry and released on disposal.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.screens

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.preference.PreferenceManager
import app.ads.InterstitialAdManager
import keyboard.media.LanguageUtils
import kotlinx.coroutines.launch
import normeno.keyboard.R
import normeno.keyboard.model.SpinResult
import normeno.keyboard.model.SpinStatusResponse
import unnamed.ActionDispatcher
import kotlin.random.Random

// The spin & win screen: the server's wheel, its tries and its result for the signed-in user.

/** The activity the spin ad shows over. */
typealias HostActivity = Activity

/**
 * In this file, accentColor2 and accentColor3 are the fill and text colours of every button.
 */
val accentColor2 = Color(0xFFFFC94D)
val accentColor3 = Color(0xFF3A2A06)
val highlightColor = Color(0xFFD9F2EF)
/**
 * In this file, used for the spin error text and as one of the confetti colours.
 */
val alertIconColor = Color(0xFFE5484D)

/** The wheel's landing curve: fast start, long slow stop. */
val standardEasing: Easing = FastOutSlowInEasing

/** The wheel while the server has sent none: credits per sector, 0 for a losing one. */
val defaultWheelValues = listOf(10, 0, 20, 0, 50, 0, 100, 0)

/** The sector labels of the wheel values. */
fun wheelLabels(values: List<Int>): List<String> = values.map { it.toString() }

/** Which sectors win: those with credits. */
fun wheelIsWin(values: List<Int>): List<Boolean> = values.map { it > 0 }

/**
 * Never stored; SpinWheelScreen derives it on each composition from the flags below.
 */
enum class SpinState { Loading, CanSpin, Spinning, NoTries, Error }

fun isSpinEnabled(state: MutableState<Boolean>): Boolean = state.value

fun currentSpinStatus(state: State<SpinStatusResponse?>): SpinStatusResponse? = state.value

/**
 * The cast is unchecked, so the caller must pass a MutableState<SpinResult?>; a state of another
 * type fails later, at the read in SpinWheelScreen. Setting a value makes the screen show the win
 * card.
 */
@Suppress("UNCHECKED_CAST")
fun spinWon(state: MutableState<*>, result: SpinResult) {
    (state as MutableState<SpinResult?>).value = result
}

/**
 * Same body as spinWon. The screen checks the won state before the lost one, so if both are set,
 * the win is shown.
 */
@Suppress("UNCHECKED_CAST")
fun spinLose(state: MutableState<*>, result: SpinResult) {
    (state as MutableState<SpinResult?>).value = result
}

/**
 * The composition context can be a wrapper around the activity. This walks baseContext until it
 * finds an Activity, and returns null at the first context that is neither an Activity nor a
 * wrapper.
 */
private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

@Composable
fun SpinWheelScreen(onClose: () -> Unit, navController: NavController) {
    val context = LocalContext.current
    val viewModel = viewModel<SpinViewModel>()
    // Keyed on context, so a new context creates a new manager, and the DisposableEffect below
    // releases the old one.
    val adManager = remember(context) { InterstitialAdManager(context) }
    val spinStatus = viewModel.spinStatus.collectAsState()
    val statusLoading = viewModel.spinStatusLoading.collectAsState()
    // Angle in degrees, kept across recompositions; it is passed to the spin lambda, the wheel and
    // both result cards.
    val rotation = remember { Animatable(0f) }
    // Mirrors triesRemaining through the effect below, and is also handed to the spin lambda.
    val spinsLeft = remember { mutableStateOf(0) }
    // While true, the state is Spinning whatever the status says.
    val spinning = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val wonResult = remember { mutableStateOf<SpinResult?>(null) }
    val lostResult = remember { mutableStateOf<SpinResult?>(null) }
    // Separates "not yet asked" from "asked and got nothing". On the first frame, before the
    // effect runs, the status is null and nothing is loading, and without this flag the screen
    // would show Error instead of Loading.
    val requested = remember { mutableStateOf(false) }
    // The disclaimer shows until its button is tapped once (then the pref stays set).
    val showDisclaimer = remember {
        // Read once, at first composition; later pref changes reach the screen only through this
        // state.
        mutableStateOf(!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("spin_disclaimer_shown", false))
    }
    val scope = rememberCoroutineScope()
    // Resolved here because stringResource only works in composition, while the spin lambda runs
    // in a coroutine.
    val defaultError = stringResource(R.string.spin_error)

    // Sets requested before starting the status load, so the screen moves from Loading to the
    // loading flag without ever passing through Error.
    LaunchedEffect(Unit) {
        requested.value = true
        viewModel.loadSpinStatus()
        adManager.loadSpinAd()
    }
    // Runs when the screen leaves composition or adManager changes, so an ad loaded for this
    // screen is not kept after it.
    DisposableEffect(adManager) { onDispose { adManager.releaseSpinAd() } }
    // Re-runs for each new status object; a null status, or a null triesRemaining, sets 0.
    LaunchedEffect(spinStatus.value) { spinsLeft.value = spinStatus.value?.triesRemaining ?: 0 }

    val status = spinStatus.value
    // Order matters. With spinning true and a null status the state is Spinning. A status with
    // canSpin false gives NoTries. A null status with no load running after the request gives
    // Error.
    val spinState = when {
        spinning.value -> SpinState.Spinning
        status != null && status.canSpin -> SpinState.CanSpin
        status != null -> SpinState.NoTries
        statusLoading.value || !requested.value -> SpinState.Loading
        else -> SpinState.Error
    }
    // Rebuilt on every recomposition, but it holds the state objects themselves, so it always
    // reads their current values.
    val spin = SpinWheelSpinLambda(
        viewModel, rotation, adManager, context.findActivity(), defaultError,
        spinsLeft, spinning, errorMessage, spinStatus, wonResult, lostResult,
    )
    // Decides whether the Bengali or the English server texts are used, here and in the result
    // cards.
    val bengali = LanguageUtils.isBengali(context)

    Scaffold(
        containerColor = gradientBottomColor,
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.spin_screen_title), fontWeight = FontWeight.Bold, color = titleColor) },
                navigationIcon = {
                    IconButton(onClick = onClose) { Icon(Icons.Default.Close, contentDescription = "Close", tint = iconColor) }
                },
                actions = { with(SpinTriesBadge(spinState, spinning, spinStatus)) { invoke() } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            )
        },
    ) { padding ->
        Box(
            modifier = Modifier.fillMaxSize()
                .background(Brush.verticalGradient(listOf(gradientTopColor, gradientMiddleColor, gradientBottomColor)))
                .padding(padding),
            contentAlignment = Alignment.Center,
        ) {
            val won = wonResult.value
            val lost = lostResult.value
            // Both result states outrank spinState, so a result card stays up even when a status
            // reload changes the state.
            when {
                // The win card reloads the status once when it appears; dismissing it clears
                // wonResult, so the branches below take over again.
                won != null -> WinResultContent(won, rotation.value, { viewModel.loadSpinStatus() }, { wonResult.value = null })
                // Unlike the win card, this card gets no separate reload callback; its OK action
                // is built from both the view model and lostResult.
                lost != null -> LoseResultContent(lost, rotation.value, ActionDispatcher(26, viewModel, lostResult))
                spinState == SpinState.Loading -> CircularProgressIndicator(color = accentColor)
                spinState == SpinState.Error -> SpinErrorContent { viewModel.loadSpinStatus() }
                // NoTries already means the status is not null; the check lets status be read
                // without !!. Missing server texts fall back to empty strings.
                status != null && spinState == SpinState.NoTries -> AlreadyTriedCard(
                    (if (bengali) status.titleBn else status.titleEn).orEmpty(),
                    (if (bengali) status.messageBn else status.messageEn).orEmpty(),
                    status.period,
                )
                else -> Column(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    // Without server wheel values, the eight-sector default is used.
                    SpinWheel(rotation.value, spinning.value, status?.wheelValues ?: defaultWheelValues)
                    Spacer(Modifier.height(16.dp))
                    // Nothing else in this file writes errorMessage; it is handed to the spin
                    // lambda.
                    errorMessage.value?.let { Text(text = it, color = alertIconColor, fontSize = 14.sp, textAlign = TextAlign.Center) }
                    Spacer(Modifier.height(16.dp))
                    // Enabled only in CanSpin. The spin is launched in the screen's scope, so it
                    // is cancelled when the screen leaves composition.
                    SpinButton(enabled = spinState == SpinState.CanSpin) { scope.launch { with(spin) { invoke() } } }
                }
            }
        }
    }
    // Placed after the Scaffold so the sheet draws over the screen. Its dismiss action is given
    // the context and the flag.
    if (showDisclaimer.value) {
        spinDisclaimerBottomSheet(ActionDispatcher(27, context, showDisclaimer))
    }
}

@Composable
fun SpinButton(enabled: Boolean, onClick: () -> Unit) {
    // A 26 dp corner radius on a 52 dp tall button equals half its height, so both ends are fully
    // round.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        shape = RoundedCornerShape(26.dp),
        colors = ButtonDefaults.buttonColors(containerColor = accentColor2, contentColor = accentColor3),
    ) {
        Text(text = stringResource(R.string.spin_button), fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
    }
}

/** The wheel turned by [rotation] degrees; while it is still, the sectors get no highlight. */
@Composable
fun SpinWheel(rotation: Float, isSpinning: Boolean, items: List<Int>, modifier: Modifier = Modifier) {
    // The drawer is rebuilt with the current angle on each recomposition, so the wheel redraws as
    // the animatable moves.
    Canvas(modifier = modifier.size(280.dp), onDraw = WheelDrawer(items, rotation, false, if (isSpinning) -1 else 0))
}

/** Confetti falling over the whole area, for as long as it is shown. */
@Composable
fun animatedConfetti(modifier: Modifier) {
    // The colours are assigned by index: piece 0 gets accentColor, piece 5 gets it again.
    val colors = listOf(accentColor, accentColor2, highlightColor, alertIconColor, Color.White)
    // remember keeps the random values fixed, so each piece follows the same path every frame
    // instead of jumping around.
    val pieces = remember {
        // Forty pieces; every third one (index 0, 3, 6 and so on) is a circle, which gives 14
        // circles. Spin speed ranges from -360 to 360 degrees per cycle, half-width from 3 to 6 dp
        // and half-height from 5 to 9 dp.
        List(40) {
            RainPiece(
                normX = Random.nextFloat(),
                phase = Random.nextFloat(),
                rot0 = Random.nextFloat() * 360f,
                rotVel = Random.nextFloat() * 720f - 360f,
                color = colors[it % colors.size],
                isCircle = it % 3 == 0,
                hwDp = 3f + Random.nextFloat() * 3f,
                hhDp = 5f + Random.nextFloat() * 4f,
            )
        }
    }
    // The transition lives only while the confetti is in composition.
    val transition = rememberInfiniteTransition(label = "confetti")
    // Runs from 0 to 1 linearly over 3000 ms, then jumps back to 0.
    val time by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(3000, easing = LinearEasing), RepeatMode.Restart),
        label = "confettiTime",
    )
    Canvas(modifier = modifier) {
        for (piece in pieces) {
            // The phase spreads the pieces down the height and the modulo wraps them to the top:
            // time 0.8 with phase 0.5 gives 0.3.
            val fall = (time + piece.phase) % 1f
            // Each piece falls straight down at a fixed fraction of the width.
            val center = Offset(piece.normX * size.width, fall * size.height)
            val halfWidth = piece.hwDp.dp.toPx()
            val halfHeight = piece.hhDp.dp.toPx()
            if (piece.isCircle) {
                // Circles use the half-width as their radius; the half-height is ignored for them.
                drawCircle(piece.color, radius = halfWidth, center = center)
            } else {
                // The angle depends on time, so a rectangle's turn jumps back to rot0 when the
                // cycle restarts.
                rotate(piece.rot0 + piece.rotVel * time, pivot = center) {
                    drawRect(piece.color, topLeft = center - Offset(halfWidth, halfHeight), size = Size(halfWidth * 2, halfHeight * 2))
                }
            }
        }
    }
}

/**
 * Makes `by` delegation possible for the confetti's animated time; it is private, so only this
 * file uses it.
 */
private operator fun <T> State<T>.getValue(thisObj: Any?, property: kotlin.reflect.KProperty<*>): T = value

/**
 * Text with simple HTML markup (bold, italic, links) in the given colour and size; [lineSpacing]
 * multiplies the line height.
 */
@Composable
fun htmlText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = descriptionColor,
    textSize: Float = 14f,
    lineSpacing: Float = 1f,
    isBold: Boolean = false,
) {
    // Line height is size × spacing × 1.2: 14 sp at spacing 1 gives 16.8 sp. A null fontWeight
    // leaves the text's default weight.
    Text(
        text = AnnotatedString.fromHtml(text),
        modifier = modifier,
        color = color,
        fontSize = textSize.sp,
        lineHeight = (textSize * lineSpacing * 1.2f).sp,
        fontWeight = if (isBold) FontWeight.Bold else null,
    )
}

@Composable
private fun ResultCard(emoji: String, rotation: Float, title: String, message: String, button: String, onClick: () -> Unit) {
    // Padding before clip acts as an outer margin; the padding after background insets the content
    // inside the card.
    Column(
        modifier = Modifier.padding(24.dp).clip(RoundedCornerShape(20.dp)).background(gradientMiddleColor).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The wheel's final angle tilts the badge, as the wheel stopped.
        Text(text = emoji, fontSize = 48.sp, modifier = Modifier.rotate(rotation % 360f))
        Spacer(Modifier.height(12.dp))
        Text(text = title, color = titleColor, fontSize = 22.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Spacer(Modifier.height(8.dp))
        Text(text = message, color = descriptionColor, fontSize = 15.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.height(20.dp))
        Button(
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(containerColor = accentColor2, contentColor = accentColor3),
        ) { Text(text = button, fontWeight = FontWeight.Bold) }
    }
}

/**
 * The win: confetti over the server's title and message. [onSpinEnd] runs once when it shows
 * (the status is read again: a win ends spinning), [onDismiss] closes it.
 */
@Composable
fun WinResultContent(result: SpinResult, rotation: Float, onSpinEnd: () -> Unit, onDismiss: () -> Unit) {
    val bengali = LanguageUtils.isBengali(LocalContext.current)
    // Keyed on result, so recompositions do not repeat the reload; only a different result object
    // does.
    LaunchedEffect(result) { onSpinEnd() }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Later children of the Box draw on top, so the confetti falls over the card.
        // matchParentSize fits it to the Box without changing the Box's size.
        ResultCard(
            "🏆", rotation,
            (if (bengali) result.titleBn else result.titleEn).orEmpty(),
            (if (bengali) result.messageBn else result.messageEn).orEmpty(),
            stringResource(R.string.spin_ok), onDismiss,
        )
        animatedConfetti(Modifier.matchParentSize())
    }
}

/** The loss: the server's title and message; [onOk] closes it. */
@Composable
fun LoseResultContent(result: SpinResult, rotation: Float, onOk: () -> Unit) {
    val bengali = LanguageUtils.isBengali(LocalContext.current)
    // The same card as a win, without confetti.
    ResultCard(
        "🍀", rotation,
        (if (bengali) result.titleBn else result.titleEn).orEmpty(),
        (if (bengali) result.messageBn else result.messageEn).orEmpty(),
        stringResource(R.string.spin_ok), onOk,
    )
}

/** No spin left this period: the server's title and message, and the period they are for. */
@Composable
fun AlreadyTriedCard(title: String, message: String, period: String = "") {
    Column(
        modifier = Modifier.padding(24.dp).clip(RoundedCornerShape(20.dp)).background(gradientMiddleColor).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = "⏳", fontSize = 40.sp)
        Spacer(Modifier.height(12.dp))
        Text(text = title, color = titleColor, fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Spacer(Modifier.height(8.dp))
        Text(text = message, color = descriptionColor, fontSize = 15.sp, textAlign = TextAlign.Center)
        // The period line is left out when it is empty, which is also its default.
        if (period.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            Text(text = period, color = iconColor, fontSize = 12.sp)
        }
    }
}

/** The spin status could not be loaded: a message and a retry. */
@Composable
fun SpinErrorContent(onRetry: () -> Unit) {
    Column(modifier = Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // A fixed app message; no server text is shown on this error.
        Text(text = stringResource(R.string.spin_error), color = descriptionColor, fontSize = 15.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.height(16.dp))
        Button(
            onClick = onRetry,
            colors = ButtonDefaults.buttonColors(containerColor = accentColor2, contentColor = accentColor3),
        ) { Text(text = stringResource(R.string.spin_retry), fontWeight = FontWeight.Bold) }
    }
}

/** The spin rules, in a bottom sheet; [onDismiss] runs for its button and for a swipe away. */
@Composable
fun spinDisclaimerBottomSheet(onDismiss: () -> Unit) {
    val context = LocalContext.current
    // The sheet calls onDismissRequest for a swipe or a tap outside it, and its content gets the
    // same callback for its button.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = gradientMiddleColor) {
        SpinDisclaimerSheetContent(context, onDismiss)(this)
    }
}
