/*
 * Re-runs one of fifteen composable calls from three untyped captured slots and a captured change
 * mask, with kind choosing both the call and how dataType, state and content map onto its
 * parameters. When Compose calls invoke with a composer, the matching branch casts the slots to
 * that call's parameter types and passes a normalized mask. Because the slot-to-parameter mapping
 * differs per branch, an instance must be built with arguments ordered for its kind. A mismatch
 * surfaces only as a cast failure when invoke runs.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import components.BackgroundSection
import components.KeyboardStatusCard
import components.PremiumFeatureItem
import effects.LifecycleEffect
import preferences.PreferencesStore
import premium.PremiumFeature
import app.screens.AISubscriptionScreen
import screens.AlreadyWonCard
import screens.DeleteConfirmBottomSheet
import screens.NextButton
import stats.StatData
import survey.SurveyViewModel
import app.keyboard.theme.CustomThemeViewModel

// Restart lambda: re-invokes the composable selected by [kind] with the captured arguments.
class ComposableSlotLambda(
    val changed: Int,
    val kind: Int,
    val dataType: Any?,
    val state: Any?,
    val content: Any?
) : Function2<Composer, Int, Unit> {

    /**
     * Reorders its arguments into the primary constructor's (changed, kind, dataType, state,
     * content) order. The kind given here still decides which casts invoke applies.
     */
    constructor(state: String?, dataType: Any?, content: Function0<*>?, changed: Int, kind: Int) :
        this(changed, kind, dataType, state, content)

    /**
     * Pins kind to 1, so the instance always takes the ErrorScreen branch. That branch reads
     * dataType as the go-next callback, content as the view model and state as the message,
     * matching this constructor's parameter types.
     */
    constructor(dataType: Function0<*>?, content: SurveyViewModel?, state: String?, changed: Int) :
        this(changed, 1, dataType, state, content)

    /**
     * The mask Compose passes in is never read. Every branch derives its mask from the captured
     * changed value, so each rerun reports the same flags whatever the caller supplies.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, ignoredChanged: Int) {
        // Kinds 0 through 13 each select one call. Any other value, including a negative one,
        // falls to the final branch that draws AlreadyWonCard.
        when (kind) {
            1 -> {
                val onGoNext = dataType as () -> Unit
                val viewModel = content as SurveyViewModel
                val message = state as String

                // ORing 1 into changed sets the mask's lowest bit before updateChangedFlags
                // normalizes it, a step every branch except kind 5 repeats. For example, a
                // captured changed of 0b0110 becomes 0b0111 first.
                ErrorScreen(
                    onGoNext,
                    viewModel,
                    message,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }

            // Here dataType is the StatData, and the two string slots supply the icon and the
            // label, in that order.
            0 -> {
                val data = dataType as StatData
                val icon = state as String
                val label = content as String

                StatItem(
                    data,
                    icon,
                    label,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }

            2 -> {
                val pagerState = dataType as PagerState
                val preferencesStore = state as PreferencesStore
                val onButtonClick = content as (Any?) -> Unit

                ButtonsSection(
                    pagerState,
                    preferencesStore,
                    onButtonClick,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }

            3 -> {
                val lifecycleOwner = dataType as androidx.lifecycle.e0_2
                val onEvent = state as (Any?) -> Unit
                val effect = content as () -> Unit

                lifecycleOwner.LifecycleEffect(
                    onEvent,
                    effect,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }

            4 -> {
                val backStackEntry = dataType as NavBackStackEntry
                val saveableStateHolder = state as SaveableStateHolder
                // The right-hand content refers to the property, since the new local is not in
                // scope in its own initializer. The local only shadows the property from this line
                // on.
                val content = content as @Composable () -> Unit

                backStackEntry.LocalOwnersProvider(
                    saveableStateHolder,
                    content,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }

            5 -> {
                val composableLambda = dataType as q1.d_2

                // Unlike the other branches, the lowest bit is added after updateChangedFlags
                // rather than before, and state and content pass through uncast. With changed
                // 0b0110, the call receives updateChangedFlags(0b0110) with bit 0 then set.
                composableLambda.invoke(state, content, composer, updateChangedFlags(changed) or 1)
            }

            6 -> {
                val stateHost = dataType as r1.h_2
                val key = state as Any
                val content = content as @Composable () -> Unit

                stateHost.SaveableStateProvider(
                    key,
                    content,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }

            7 -> {
                val navHostScope = dataType as e0.u_2
                val saveableStateHolder = state as SaveableStateHolder
                val entry = content as tr.f_2

                tr.n0_2.b(
                    navHostScope,
                    saveableStateHolder,
                    entry,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }

            8 -> {
                val viewModel = dataType as CustomThemeViewModel
                val colors = state as List<Color>
                val onPickImageClick = content as () -> Unit

                viewModel.BackgroundSection(
                    colors,
                    onPickImageClick,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }

            9 -> {
                // Kinds 9, 11 and 13 read the text from state and a callback or modifier from
                // dataType. Callers must not reuse kind 0's order, where dataType holds the data
                // itself.
                val statusText = state as String
                val onNavigate = dataType as (Any?) -> Unit
                val onClick = content as () -> Unit

                statusText.KeyboardStatusCard(
                    onNavigate,
                    onClick,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }

            10 -> {
                val premiumFeature = dataType as PremiumFeature
                val title = state as String
                val description = content as String

                premiumFeature.PremiumFeatureItem(
                    title,
                    description,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }

            11 -> {
                val text = state as String
                val modifier = dataType as Modifier
                val onClick = content as () -> Unit

                text.NextButton(
                    modifier,
                    onClick,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }

            12 -> {
                val onBack = dataType as () -> Unit
                val onDismissRequest = state as () -> Unit
                val onStartAdRequest = content as () -> Unit

                AISubscriptionScreen(
                    onBack,
                    onDismissRequest,
                    onStartAdRequest,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }

            13 -> {
                val text = state as String
                val onConfirm = dataType as () -> Unit
                val onDismiss = content as () -> Unit

                DeleteConfirmBottomSheet(
                    text,
                    onConfirm,
                    onDismiss,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }

            else -> {
                // A null dataType passes through as a null remaining count, but state and content
                // must be non-null or their casts throw.
                val remaining = dataType as Int?
                val wonPrizeName = state as String
                val onWatchAdClick = content as () -> Unit

                AlreadyWonCard(
                    remaining,
                    wonPrizeName,
                    onWatchAdClick,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }
        }
        return Unit
    }
}
