/*
 * Renders the account profile screen in Compose and connects its actions to Firebase Auth, Google
 * sign-in and the host activities. ProfileScreen holds the screen's MutableState values and keeps
 * userInfo in step with Firebase through an auth-state listener, so the view switches between
 * LoggedOutContent and LoggedInContent whenever the signed-in user changes. Taps flow out through
 * lambdas to top-level functions such as signOut and startGoogleSignIn. Those functions receive
 * the same MutableState objects and write them directly or hand them to a listener, so results
 * reach the UI by recomposition.
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import app.ui.PurchasedItemsFragment
import app.ui.common.FontIcon
import app.ui.common.SecondaryColor
import coil.compose.AsyncImage
import com.android.inputmethod.keyboard.RunnableActionHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import normeno.keyboard.AdvancedActivity
import normeno.keyboard.BaseActivity
import normeno.keyboard.KeyboardSettings
import normeno.keyboard.R
import normeno.keyboard.composeUi.MainActivity
import signin.GoogleSignIn
import ui.FragmentNavigator

/**
 * Holds the screen's state; LoggedOutContent, LoggedInContent and ProfileMenuRow take only plain
 * values and callbacks.
 */
@Composable
fun ProfileScreen() {
	val context = LocalContext.current
	// Seeded from the current Firebase user so the first frame already shows the right branch;
	// null means nobody is signed in and selects LoggedOutContent.
	val userInfo = remember {
		mutableStateOf(
			FirebaseAuth.getInstance().currentUser?.let { UserInfo(it.displayName, it.email, it.photoUrl) },
		)
	}
	// Starts false, so the AI subscription row stays hidden until fetchAiSubscriptionStatus or the
	// sign-in listener sets it.
	val hasAiSubscription = remember { mutableStateOf(false) }
	// isLoggingOut drives the logout row's label and clickability, while isLoading disables the
	// Google button during sign-in.
	val isLoggingOut = remember { mutableStateOf(false) }
	val isLoading = remember { mutableStateOf(false) }
	val showLogoutSheet = remember { mutableStateOf(false) }

	// Keyed on Unit, so the listener is added once when the screen enters composition and removed
	// when it leaves; without onDispose it would keep writing into states of a screen no longer
	// shown.
	DisposableEffect(Unit) {
		val auth = FirebaseAuth.getInstance()
		val authListener = FirebaseAuth.AuthStateListener { firebaseAuth ->
			val user = firebaseAuth.currentUser
			// A null user ends sign-out: in the shown code this branch is the only place
			// isLoggingOut returns to false, and clearing userInfo flips the view to
			// LoggedOutContent.
			if (user == null) {
				isLoggingOut.value = false
				isLoading.value = false
				userInfo.value = null
			} else {
				// Any non-null user rebuilds UserInfo, so a changed name, email or photo shows
				// without leaving the screen.
				userInfo.value = UserInfo(user.displayName, user.email, user.photoUrl)
			}
		}
		auth.addAuthStateListener(authListener)
		onDispose {
			auth.removeAuthStateListener(authListener)
		}
	}

	// Runs once per entry into composition; a later sign-in does not rerun it, which is why
	// startGoogleSignIn receives hasAiSubscription itself.
	LaunchedEffect(Unit) {
		fetchAiSubscriptionStatus(context, hasAiSubscription)
	}

	Column(
		modifier = Modifier
			.fillMaxSize()
			.background(MaterialTheme.colorScheme.background),
		horizontalAlignment = Alignment.Start,
	) {
		// Read once into a local so the null check and the field reads use the same value.
		val info = userInfo.value
		if (info != null) {
			LoggedInContent(
				title = info.name,
				subtitle = info.email,
				photoUrl = info.photoUrl,
				isLoggingOut = isLoggingOut.value,
				showAiSubscription = hasAiSubscription.value,
				onLogout = { showLogoutSheet.value = true },
				onPurchasedItems = { openPurchasedItems(context) },
				onAdvance = { openAdvance(context) },
				onAiSubscription = { openAiSubscription(context) },
			)

			// The sheet lives inside the signed-in branch, so it leaves the screen with that
			// branch when the user becomes null.
			if (showLogoutSheet.value) {
				LogoutConfirmBottomSheet(
					onConfirm = { signOut(context, showLogoutSheet, isLoggingOut) },
					onCancel = { showLogoutSheet.value = false },
				)
			}
		} else {
			LoggedOutContent(
				isLoading = isLoading.value,
				onLogin = { startGoogleSignIn(context, userInfo, isLoading, hasAiSubscription) },
			)
		}
	}
}

@Composable
fun LoggedOutContent(
	isLoading: Boolean = false,
	onLogin: () -> Unit = {},
) {
	Column(
		modifier = Modifier
			.fillMaxSize()
			.padding(horizontal = 16.dp),
		horizontalAlignment = Alignment.CenterHorizontally,
		verticalArrangement = Arrangement.Center,
	) {
		// The box is 94 dp. The 80 dp logo sits at the top-left, and the 41 by 40 dp image is
		// offset 52 dp on both axes, so its far corner lands at 93 by 92 dp, just inside the box.
		Box(
			modifier = Modifier.size(94.dp),
			contentAlignment = Alignment.TopStart,
		) {
			Image(
				painter = painterResource(R.drawable.app_logo),
				contentDescription = null,
				modifier = Modifier.size(80.dp),
			)
			Image(
				painter = painterResource(R.drawable.login_sub_image),
				contentDescription = null,
				modifier = Modifier
					.size(41.dp, 40.dp)
					.offset(x = 52.dp, y = 52.dp),
			)
		}

		Spacer(modifier = Modifier.height(20.dp))

		Text(
			text = stringResource(R.string.keyboard_store_login),
			color = MaterialTheme.colorScheme.onBackground,
			style = MaterialTheme.typography.titleMedium,
			textAlign = TextAlign.Center,
			modifier = Modifier.fillMaxWidth(),
		)

		Spacer(modifier = Modifier.height(4.dp))

		Text(
			text = stringResource(R.string.keyboard_store_login_subtitle),
			color = MaterialTheme.colorScheme.onSurfaceVariant,
			style = MaterialTheme.typography.bodyMedium,
			textAlign = TextAlign.Center,
			modifier = Modifier.fillMaxWidth(),
		)

		Spacer(modifier = Modifier.height(50.dp))

		OutlinedButton(
			onClick = { if (!isLoading) onLogin() },
			enabled = !isLoading,
			shape = RoundedCornerShape(90.dp),
			border = BorderStroke(1.dp, Color(0xFFE8E8E9)),
			colors = ButtonDefaults.outlinedButtonColors(
				containerColor = MaterialTheme.colorScheme.background,
				disabledContainerColor = MaterialTheme.colorScheme.background,
			),
			modifier = Modifier
				.fillMaxWidth()
				.height(50.dp),
		) {
			// The content returned by GoogleSignInButtonContent is invoked here with the button's
			// RowScope as receiver.
			GoogleSignInButtonContent(isLoading)(this)
		}
	}
}

/**
 * Emits the header Column and the menu rows as siblings, so they stack only because ProfileScreen
 * calls this inside its own Column.
 */
@Composable
fun LoggedInContent(
	title: String?,
	subtitle: String?,
	photoUrl: Uri?,
	isLoggingOut: Boolean = false,
	showAiSubscription: Boolean = false,
	onLogout: () -> Unit = {},
	onPurchasedItems: () -> Unit = {},
	onAdvance: () -> Unit = {},
	onAiSubscription: () -> Unit = {},
) {
	Column(
		modifier = Modifier.fillMaxWidth(),
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		Spacer(modifier = Modifier.height(30.dp))

		// A remote photo loads through Coil, with the local profile icon as placeholder and on
		// error, cropped to fill the circle; without a URL the icon is drawn with Fit instead.
		if (photoUrl != null) {
			AsyncImage(
				model = photoUrl,
				contentDescription = null,
				modifier = Modifier
					.size(64.dp)
					.clip(CircleShape),
				placeholder = painterResource(R.drawable.profile_icon),
				error = painterResource(R.drawable.profile_icon),
				contentScale = ContentScale.Crop,
			)
		} else {
			Image(
				painter = painterResource(R.drawable.profile_icon),
				contentDescription = null,
				modifier = Modifier
					.size(64.dp)
					.clip(CircleShape),
				contentScale = ContentScale.Fit,
			)
		}

		// Empty strings are treated like null, so neither the text nor its spacer is laid out.
		if (!title.isNullOrEmpty()) {
			Spacer(modifier = Modifier.height(20.dp))
			Text(
				text = title!!,
				color = MaterialTheme.colorScheme.onBackground,
				style = MaterialTheme.typography.titleLarge,
				textAlign = TextAlign.Center,
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = 16.dp),
			)
		}

		if (!subtitle.isNullOrEmpty()) {
			Spacer(modifier = Modifier.height(3.dp))
			Text(
				text = subtitle!!,
				color = MaterialTheme.colorScheme.onSurfaceVariant,
				style = MaterialTheme.typography.bodyMedium,
				textAlign = TextAlign.Center,
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = 16.dp),
			)
		}

		Spacer(Modifier.height(20.dp))
	}

	ProfileMenuRow(
		title = stringResource(R.string.purchased_items),
		onClick = onPurchasedItems,
	)
	ProfileMenuRow(
		title = stringResource(R.string.advance_str),
		onClick = onAdvance,
	)
	// The AI subscription row appears only when the subscription state is true.
	if (showAiSubscription) {
		ProfileMenuRow(
			title = stringResource(R.string.ai_subscription_screen_title),
			onClick = onAiSubscription,
		)
	}
	// While logging out, the label switches and isDisabled becomes false, which makes the row
	// unclickable, so the sheet cannot be reopened until the auth listener clears isLoggingOut.
	ProfileMenuRow(
		title = stringResource(if (isLoggingOut) R.string.logging_out else R.string.logout),
		isDisabled = !isLoggingOut,
		onClick = onLogout,
	)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LogoutConfirmBottomSheet(
	onConfirm: () -> Unit,
	onCancel: () -> Unit,
) {
	// skipPartiallyExpanded makes the sheet open fully; dismissing it by swipe or outside tap
	// calls onCancel, the same as the cancel action.
	ModalBottomSheet(
		onDismissRequest = onCancel,
		sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
		containerColor = MaterialTheme.colorScheme.surface,
	) {
		// The object built by LogoutConfirmSheetContent becomes the receiver and is invoked inside
		// the sheet's content.
		with(
			LogoutConfirmSheetContent(
				onCancel = onCancel,
				onConfirm = onConfirm,
			),
		) { invoke() }
	}
}

/**
 * isDisabled acts as an enabled flag. True makes the row clickable, with onBackground text and a
 * SecondaryColor icon; false makes it inert, with onSurfaceVariant for both. The default of true
 * applies to every row except logout during sign-out.
 */
@Composable
fun ProfileMenuRow(
	title: String,
	isDisabled: Boolean = true,
	onClick: () -> Unit,
) {
	// clickable comes before padding, so the tap target and ripple cover the padded area, not just
	// the text.
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.background(MaterialTheme.colorScheme.background)
			.clickable(enabled = isDisabled, onClick = onClick)
			.padding(horizontal = 16.dp, vertical = 14.dp),
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.Start,
	) {
		Text(
			text = title,
			color = if (isDisabled) {
				MaterialTheme.colorScheme.onBackground
			} else {
				MaterialTheme.colorScheme.onSurfaceVariant
			},
			style = MaterialTheme.typography.titleMedium,
			modifier = Modifier.weight(1f),
		)
		// The trailing icon takes its color from the same flag as the title.
		FontIcon(
			icon = "\uE902",
			color = if (isDisabled) SecondaryColor else MaterialTheme.colorScheme.onSurfaceVariant,
			fontSize = 24.sp,
		)
	}
}

// What the profile's rows and buttons do, and the state setters of ProfileLoadListener (Java).

/**
 * Reads the AI subscription from the signed-in user's token claims into state (saving it for the
 * keyboard as well); with nobody signed in, state stays as it is.
 */
suspend fun fetchAiSubscriptionStatus(context: Context, state: MutableState<Boolean>) {
	// With nobody signed in, the function returns at once without suspending.
	val user = FirebaseAuth.getInstance().currentUser ?: return
	// The coroutine stays suspended until one listener resumes it. A failure resumes it without
	// touching state, and cancelling the caller's scope ends the wait. getIdToken(true) forces a
	// fresh token from the server.
	suspendCancellableCoroutine { continuation ->
		user.getIdToken(true)
			.addOnSuccessListener(FunctionSuccessListener(SubscriptionTokenCallback(continuation, state)))
			.addOnFailureListener { continuation.resume(Unit) }
	}
}

/** Shows the purchased items over the screen; back returns. */
fun openPurchasedItems(context: Context) {
	// Nothing opens when the context is not a FragmentActivity.
	val activity = context as? FragmentActivity ?: return
	val fragment = PurchasedItemsFragment()
	FragmentNavigator.showFragment(activity, fragment)
}

/** Opens the Advanced screen (deleting the account). */
fun openAdvance(context: Context) {
	context.startActivity(Intent(context, AdvancedActivity::class.java))
}

/** Asks the shell to open the AI subscription screen. */
fun openAiSubscription(context: Context) {
	(context as? MainActivity)?.navigateToAISubs?.value = true
}

/**
 * Signs the user out of Firebase and Google, then clears the account's state (RunnableActionHandler
 * kind 4: account prefs and token, theme, "user_logged_out" broadcast). The sheet closes and the
 * logout row shows "logging out" until the auth listener sees nobody signed in.
 */
fun signOut(context: Context, sheet: MutableState<Boolean>, loggingOut: MutableState<Boolean>) {
	// The sheet is closed and the logout flagged first, so the UI reflects it before the sign-out
	// calls run.
	sheet.value = false
	loggingOut.value = true
	// The uid must be read before FirebaseAuth.signOut, which clears the current user; afterwards
	// it would be null.
	val uid = FirebaseAuth.getInstance().uid
	FirebaseAuth.getInstance().signOut()
	GoogleSignIn.signOut()
	// The cleanup runs only from a BaseActivity, and a null uid is passed on as an empty string.
	if (context is BaseActivity) RunnableActionHandler(context, uid.orEmpty(), false, 4).run()
}

/** Starts a Google sign-in from the settings host; its progress and result go into the states. */
fun startGoogleSignIn(
	context: Context,
	user: MutableState<UserInfo?>,
	loading: MutableState<Boolean>,
	hasAiSubscription: MutableState<Boolean>,
) {
	// The click is logged even when the context is not KeyboardSettings and no sign-in starts.
	FirebaseAnalytics.getInstance(context).logEvent("login_with_google_clicked", Bundle())
	if (context is KeyboardSettings) {
		// ProfileLoadListener carries the three states, so the sign-in result can update them
		// after this function returns.
		context.doTaskOnSignInClicked(ProfileLoadListener(context, user, loading, hasAiSubscription))
	}
}

/**
 * Writing the state recomposes its readers. For isLoading, true disables the Google button, and
 * the auth listener resets it to false on sign-out.
 */
fun setLoading(state: MutableState<Boolean>, value: Boolean) {
	state.value = value
}

/**
 * A non-null value switches ProfileScreen to LoggedInContent; null switches it back.
 */
fun setUser(state: MutableState<UserInfo?>, value: UserInfo?) {
	state.value = value
}

/**
 * Has the same body as setSubscriptionState; both only write the given Boolean state.
 */
fun setAiEnabled(state: MutableState<Boolean>, value: Boolean) {
	state.value = value
}

/** Reads the AI subscription state (so the caller's composition follows it). */
fun refreshSubscriptions(state: MutableState<Boolean>): Boolean = state.value

fun setSubscriptionState(state: MutableState<Boolean>, value: Boolean) {
	state.value = value
}
