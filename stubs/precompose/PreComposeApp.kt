// Stands in for precompose-android's PreComposeApp (moe.tlaster:precompose-android is not served;
// precompose-jvm is, but its own PreComposeApp needs a desktop window). It gives the precompose
// navigation what the Android artifact gives it: a lifecycle that follows the activity's, a back
// dispatcher fed by the activity's OnBackPressedDispatcher, and the state holders.
package precompose

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import moe.tlaster.precompose.lifecycle.LifecycleOwner
import moe.tlaster.precompose.lifecycle.LifecycleRegistry
import moe.tlaster.precompose.lifecycle.LocalLifecycleOwner as PreComposeLifecycleOwner
import moe.tlaster.precompose.stateholder.LocalSavedStateHolder
import moe.tlaster.precompose.stateholder.LocalStateHolder
import moe.tlaster.precompose.stateholder.SavedStateHolder
import moe.tlaster.precompose.stateholder.StateHolder
import moe.tlaster.precompose.ui.BackDispatcher
import moe.tlaster.precompose.ui.BackDispatcherOwner
import moe.tlaster.precompose.ui.LocalBackDispatcherOwner
import moe.tlaster.precompose.lifecycle.Lifecycle as PreComposeLifecycle

@Composable
fun PreComposeApp(content: @Composable () -> Unit) {
    val androidOwner = LocalLifecycleOwner.current
    val registry = remember { LifecycleRegistry() }
    DisposableEffect(androidOwner) {
        val observer = LifecycleEventObserver { _, _ ->
            val state = androidOwner.lifecycle.currentState
            registry.updateState(
                when {
                    state == Lifecycle.State.DESTROYED -> PreComposeLifecycle.State.Destroyed
                    state.isAtLeast(Lifecycle.State.RESUMED) -> PreComposeLifecycle.State.Active
                    else -> PreComposeLifecycle.State.InActive
                }
            )
        }
        androidOwner.lifecycle.addObserver(observer)
        onDispose { androidOwner.lifecycle.removeObserver(observer) }
    }
    val owner = remember { object : LifecycleOwner { override val lifecycle: PreComposeLifecycle = registry } }
    val backDispatcher = remember { BackDispatcher() }
    val backOwner = remember { object : BackDispatcherOwner { override val backDispatcher = backDispatcher } }
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val canHandleBack by backDispatcher.canHandleBackPress.collectAsState(false)
    val callback = remember { object : OnBackPressedCallback(false) { override fun handleOnBackPressed() = backDispatcher.onBackPress() } }
    LaunchedEffect(canHandleBack) { callback.isEnabled = canHandleBack }
    DisposableEffect(onBackPressedDispatcher) {
        onBackPressedDispatcher?.addCallback(callback)
        onDispose { callback.remove() }
    }
    val stateHolder = remember { StateHolder() }
    val saveableRegistry = LocalSaveableStateRegistry.current
    val savedStateHolder = remember { SavedStateHolder("root", saveableRegistry) }
    CompositionLocalProvider(
        PreComposeLifecycleOwner provides owner,
        LocalBackDispatcherOwner provides backOwner,
        LocalStateHolder provides stateHolder,
        LocalSavedStateHolder provides savedStateHolder,
        content = content
    )
}
