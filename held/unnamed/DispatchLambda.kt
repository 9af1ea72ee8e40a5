/*
 * Routes one Function1 entry point to a behaviour chosen by kind: kinds 0 to 28 each have a
 * branch, and any other value falls to the emoji-search branch. Each branch reads its two captured
 * values from target and extra and its argument from p. The branches cover lazy-list items, custom
 * drawing, semantics and accessibility, insets, navigation options and back-stack rewriting,
 * database writes, lifecycle and effect hooks, and emoji search results. Kind 11 creates a kind 12
 * instance to draw later, and the secondary constructors fix kinds 10 and 13. Each branch casts
 * target, extra and p to the types it expects, so a mismatched pairing throws ClassCastException
 * when invoked.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import animation.AnimatableValue
import channels.ChannelImpl
import channels.ProducerChannel
import collection.MutableValueSet
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.android.inputmethod.keyboard.emoji.EmojiPalettesView
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import composable.ComposableLambdas
import coroutines.Builders
import coroutines.Jobs
import coroutines.LaunchScope
import coroutines.MaterialSharedAxisState
import draw.CacheScope
import drawscope.ContentScope
import drawscope.DrawScopeHelpers
import drawscope.DrawingContext
import drawscope.DrawingScope
import drawscope.DrawingTransform
import emoji.SearchResultsAdapter
import flow.ValueFlowImpl
import functions.NoArgFunction
import geometry.SizeValue
import graphics.BlendModes
import graphics.BorderBrush
import graphics.BuiltOutline
import graphics.ColorSource
import graphics.LayerScope
import graphics.LayerScopeImpl
import graphics.OutlineShape
import graphics.Outlines
import graphics.TransformOrigins
import http.HttpConnection
import http.HttpExchange
import input.KeyInput
import insets.Insets
import insets.InsetsOps
import lambdas.OptionsLambda
import lazylist.LazyScope
import lazylist.LazyScopeImpl
import material.BadgeAttachListener
import material.DraggableSheetState
import material.ListScrollState
import material.ModalSheetKt
import model.Converters
import model.EntryDao
import model.Entry
import model.LabelDao
import model.Label
import model.LinkDao
import model.Link
import model.MarkerDao
import model.Marker
import model.NameDao
import model.NameEntry
import model.NoteDao
import model.Note
import model.RecordDao
import model.Record
import navhost.EmptyDisposable
import navhost.TransitionDisposable
import navhost.TransitionHost
import navigation.BackStackEntry
import navigation.Controller
import navigation.Destination
import navigation.DestinationGraph
import navigation.DestinationNavigator
import navigation.HostController
import navigation.Options
import navigation.OptionsBuilder
import node.NodeDrawScope
import runtime.AnimatedState
import runtime.EffectScope
import runtime.MutableState
import runtime.RecomposerState
import runtime.SnapshotWriteObserverOwner
import runtime.WriteRecorder
import semantics.SemanticsProperties
import semantics.SemanticsReceiver
import sqlite.DbConnection
import ui.AccessibilityListener
import ui.FocusScrollJob
import ui.InsetsHolder
import util.ConnectionUtils
import work.WorkData
import work.WorkState
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * kind selects the branch in invoke; target and extra are the two captured values that branch
 * casts, and neither is checked before the cast.
 */
class DispatchLambda(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : Function1<Any?, Any?> {
    /**
     * Builds a kind 10 instance: b becomes the animated scale and c1 the size state that branch
     * updates.
     */
    constructor(gc: BadgeAttachListener, b: AnimatedState, c1: MutableState) : this(10, b, c1)
    /**
     * Builds a kind 13 instance with the argument order swapped, so the counter b is stored as
     * target and the callback c1 as extra.
     */
    constructor(c1: Function1<Any?, Any?>, b: Ref.IntRef) : this(13, b, c1)

    // Stores the close cause (with a non-cancellation error attached as suppressed) and marks the state shut down.
    private fun onShutdown(p: Any?): Any? {
        val owner = target as SnapshotWriteObserverOwner
        var cause = extra as Throwable?
        var error = p as Throwable?
        synchronized(owner.stateLock) {
            if (cause != null) {
                if (error != null) {
                    // A cancellation passed in is treated as a normal shutdown, so it is not
                    // attached to the stored cause.
                    if (error is CancellationException) {
                        error = null
                    }
                    error?.let { cause?.addSuppressed(it) }
                }
            } else {
                cause = null
            }
            owner.closeCause = cause
            (owner.stateFlow as ValueFlowImpl).setValue(RecomposerState.ShutDown)
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (kind) {
        // Registers one lazy item per element of types, passing null as the second argument, a
        // content type from ListItemMapper over the same list, and a UserProfileCardItemLambda
        // that gets the list and the onItem callback.
        0 -> {
            val types = target as List<*>
            val onItem = extra as Function1<Any?, Any?>
            val scope = p as LazyScope
            val size = types.size
            val contentType = ListItemMapper(Type.UserProfileCard, types)
            val itemContent = ComposableLambdas.composableLambdaInstance(-632812321, true, UserProfileCardItemLambda(types, onItem))
            (scope as LazyScopeImpl).items(size, null, contentType, itemContent)
            Unit
        }
        // Draws a rotating circle behind the node's content: the canvas is saved and rotated about
        // the centre by the value read from animScale, the circle is drawn with newToken in SrcIn
        // blend mode, then the canvas and size are restored before drawContent, so the content
        // itself is drawn unrotated.
        1 -> {
            val animScale = target as AnimatedState
            val newToken = extra as BorderBrush
            val contentScope = p as ContentScope
            val animatedGradient = AnimatedBorderCard.`_access$CardWithAnimatedBorder_iHT_50w$lambda$2`(animScale)
            val drawScope = contentScope as NodeDrawScope
            val pivot = drawScope.getCenter_F1C5BW0()
            val drawContext = drawScope.getDrawContext() as DrawingContext
            // The size is captured before the transform so it can be put back after the restore.
            val savedSize = drawContext.getSize_NH_jbRc()
            drawContext.getCanvas().save()
            (drawContext.getTransform() as DrawingTransform).rotate_Uv8p0NA(animatedGradient, pivot)
            DrawScopeHelpers.drawCircleDefault(
                drawScope,
                newToken,
                SizeValue.getWidth_impl(drawScope.getSize_NH_jbRc()),
                0L,
                0.0f,
                null,
                null,
                BlendModes.Companion.getSrcIn_0nO6VwU(),
                60,
                null,
            )
            drawContext.getCanvas().restore()
            drawContext.setSize_uvyYCjk(savedSize)
            drawScope.drawContent()
            Unit
        }
        // Hands the suggestion list and the prepared-ads callback to
        // KeyboardViewManager.deliverResults and returns null rather than Unit.
        2 -> {
            val kvm = target as KeyboardViewManager
            val preparedAds = extra as Function1<Any?, Any?>
            val suggestions = p as List<*>
            KeyboardViewManager.deliverResults(kvm, preparedAds, suggestions)
            null
        }
        // Cancels the job first, then offers the event with the non-suspending trySend.
        3 -> {
            val job = target as MaterialSharedAxisState
            val processor = extra as ProducerChannel
            val event = p as results.ResultEvent
            Jobs.`cancel$default`(job, null, 1, null)
            (processor as ChannelImpl).trySend_JP2dKIU(event)
            Unit
        }
        // On an IOException the exchange is detached while holding the connection's monitor, so
        // the detach does not interleave with other code synchronised on the same connection; the
        // exception is only type-checked.
        4 -> {
            val transport = target as HttpConnection
            val streamWithThis = extra as HttpExchange
            p as IOException
            synchronized(transport) {
                streamWithThis.`detach$okhttp`()
            }
            Unit
        }
        5 -> {
            val state = target as DraggableSheetState
            val progress = extra as AnimatableValue
            val drawScope = (p as LayerScope) as LayerScopeImpl
            val offset = state.`getAnchoredDraggableState$material3`().getOffset()
            // The low 32 bits of the packed size hold the height
            val h = java.lang.Float.intBitsToFloat((0xffffffffL and drawScope.getSize_NH_jbRc()).toInt())
            // The origin formula divides by the height, so a zero or NaN height, or a NaN sheet
            // offset, leaves scale and origin untouched. Example: offset 200 and height 800 give a
            // vertical origin of (200 + 800) / 800 = 1.25, below the bottom edge, with the
            // horizontal origin at 0.5.
            if (!offset.isNaN() && !h.isNaN() && h != 0f) {
                // The progress value is read only after the guard and drives both scale factors.
                val t = (progress.getValue() as Number).toFloat()
                drawScope.setScaleX(ModalSheetKt.predictiveBackScaleX(drawScope, t))
                drawScope.setScaleY(ModalSheetKt.predictiveBackScaleY(drawScope, t))
                drawScope.setTransformOrigin___ExYCQ(TransformOrigins.TransformOrigin(0.5f, (offset + h) / h))
            }
            Unit
        }
        // Gives the node traversal index 1, the label as its content description, and a click
        // action that runs handler through ActionLambda kind 19, with null as the first onClick
        // argument.
        6 -> {
            val label = target as String
            val handler = extra as NoArgFunction
            val node = p as SemanticsReceiver
            SemanticsProperties.setTraversalIndex(node, 1.0f)
            SemanticsProperties.setContentDescription(node, label)
            SemanticsProperties.`onClick$default`(node, null, ActionLambda(19, handler), 1, null)
            Unit
        }
        7 -> {
            val holder = target as InsetsHolder
            val systemBars = extra as Insets
            val consumedWindowInsets = p as Insets
            // The holder receives the system-bar insets with the consumed insets passed in
            // excluded.
            holder.setInsets(InsetsOps.exclude(systemBars, consumedWindowInsets))
            Unit
        }
        8 -> {
            val receiver = target as AccessibilityListener
            val manager = extra as AccessibilityManager
            val event = p as Lifecycle.Event
            // Registers on every ON_RESUME event; every other lifecycle event does nothing in this
            // branch.
            if (event == Lifecycle.Event.ON_RESUME) {
                receiver.register(manager)
            }
            Unit
        }
        9 -> {
            val scope = target as LaunchScope
            val scrollState = extra as ListScrollState
            val keyEvent = p as KeyInput
            // Each key event launches a new FocusScrollJob coroutine in scope carrying that event
            // and the scroll state, with null for the optional launch arguments.
            Builders.`launch$default`(
                scope,
                null,
                null,
                FocusScrollJob(keyEvent, scrollState, null),
                3,
                null,
            )
            Unit
        }
        // Scales the incoming view size by the animated factor and writes it to currentSize only
        // when either dimension differs, so an unchanged size causes no state write. Example:
        // scale 2 and a 100 x 50 view give 200 x 100; if currentSize already holds 200 x 100
        // nothing is written.
        10 -> {
            val canvasSize = target as AnimatedState
            val currentSize = extra as MutableState
            val viewSize = p as SizeValue
            val scale = (canvasSize.getValue() as Number).toFloat()
            // A packed size keeps the width in the high 32 bits and the height in the low 32 bits
            val targetWidth = java.lang.Float.intBitsToFloat((viewSize.unbox_impl() shr 32).toInt()) * scale
            val targetHeight = java.lang.Float.intBitsToFloat((viewSize.unbox_impl() and 0xffffffffL).toInt()) * scale
            val currentDimensions = currentSize.getValue() as SizeValue
            if (
                java.lang.Float.intBitsToFloat((currentDimensions.unbox_impl() shr 32).toInt()) != targetWidth ||
                java.lang.Float.intBitsToFloat((currentDimensions.unbox_impl() and 0xffffffffL).toInt()) != targetHeight
            ) {
                // The new size is packed back the same way, width shifted into the high half and
                // height masked into the low half.
                val packedWidth = java.lang.Float.floatToRawIntBits(targetWidth).toLong() shl 32
                val packedHeight = java.lang.Float.floatToRawIntBits(targetHeight).toLong() and 0xffffffffL
                currentSize.setValue(SizeValue.box_impl(SizeValue.constructor_impl(packedHeight or packedWidth)))
            }
            Unit
        }
        // Builds the outline from the cache size and layout direction once per cache build, then
        // installs a kind 12 instance as the draw-behind step so each draw reuses that outline;
        // the value from onDrawBehind is returned.
        11 -> {
            val clip = target as OutlineShape
            val color = extra as ColorSource
            val drawScope = p as CacheScope
            val built = clip.createOutline_Pq9zytI(drawScope.getSize_NH_jbRc(), drawScope.getLayoutDirection(), drawScope)
            drawScope.onDrawBehind(DispatchLambda(12, built, color))
        }
        // Fills the prebuilt outline with the colour the ColorSource yields at draw time, so a
        // colour change does not rebuild the outline.
        12 -> {
            val builtOutline = target as BuiltOutline
            val color = extra as ColorSource
            Outlines.`drawOutline_wDX37Ww$default`(
                p as DrawingScope,
                builtOutline,
                color.invoke_0d7_KjU(),
                0.0f,
                null,
                null,
                0,
                60,
                null,
            )
            Unit
        }
        // Runs the create callback on the ad view and counts it only if the callback returns
        // normally; any Exception is printed and swallowed, so the counter holds the number of
        // successful calls.
        13 -> {
            val create = extra as Function1<Any?, Any?>
            val counter = target as Ref.IntRef
            val ad = p as AdView
            try {
                create(ad)
                counter.element++
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Unit
        }
        // Reports the written object to the sink and, when an accumulator set was supplied, also
        // collects it there; a null accumulator skips only the collection.
        14 -> {
            val sink = target as WriteRecorder
            val accumulator = extra as MutableValueSet?
            sink.recordWriteOf(p)
            accumulator?.add(p)
            Unit
        }
        15 -> onShutdown(p)
        // Always sets animations through OptionsLambda kind 5. For a graph destination it walks
        // the graph's hierarchy looking for the current destination's parent; when none matches
        // and deepLinkSaveState is set, it pops up to the start destination of the controller's
        // graph with OptionsLambda kind 6. Other destinations get only the animations.
        16 -> {
            val destination = target as Destination
            val navController = extra as Controller
            val builder = p as OptionsBuilder
            builder.anim(OptionsLambda(5))
            if (destination is DestinationGraph) {
                val iterator = Destination.Companion.getHierarchy(destination).iterator()
                var found = false
                while (iterator.hasNext()) {
                    val next = iterator.next() as Destination
                    val current = navController.getCurrentDestination()
                    // With no current destination the comparison is against null, so no element
                    // matches and found stays false.
                    if (next == current?.getParent()) {
                        found = true
                        break
                    }
                }
                if (!found && Controller.deepLinkSaveState) {
                    builder.popUpTo(
                        DestinationGraph.Companion.findStartDestination(navController.getGraph()).getId(),
                        OptionsLambda(6),
                    )
                }
            }
            Unit
        }
        // Navigates the entry's destination with its arguments and the given options. If the
        // navigator returns the same destination, the original entry is returned; if it returns
        // another, a new back-stack entry is made with that destination's default arguments added
        // to the original ones; a null destination or null result yields null.
        17 -> {
            val resolver = target as DestinationNavigator
            val reason = extra as Options
            val transitionState = p as BackStackEntry
            val localDestination = transitionState.getDestination()
            (localDestination ?: null)?.let { destination ->
                val rewritten = resolver.navigate(destination, transitionState.getArguments(), reason, null)
                (rewritten?.let { navigated ->
                    if (navigated == destination) {
                        transitionState
                    } else {
                        resolver.getState().createBackStackEntry(navigated, navigated.addInDefaultArgs(transitionState.getArguments()))
                    }
                })
            }
        }
        // Inserts the captured Record through the DAO's insert adapter on the connection passed
        // in; kinds 19 to 22, 24 and 26 do the same for their own entity types.
        18 -> {
            (target as RecordDao).insertAdapter.insert(p as DbConnection, (extra as Record))
            Unit
        }
        19 -> {
            (target as EntryDao).insertAdapter.insert(p as DbConnection, (extra as Entry))
            Unit
        }
        20 -> {
            (target as MarkerDao).insertAdapter.insert(p as DbConnection, (extra as Marker))
            Unit
        }
        21 -> {
            (target as LabelDao).insertAdapter.insert(p as DbConnection, (extra as Label))
            Unit
        }
        22 -> {
            (target as NameDao).insertAdapter.insert(p as DbConnection, (extra as NameEntry))
            Unit
        }
        // Sets the state column, stored as the integer from Converters.stateToInt, on the row with
        // the given id and returns the connection's total changed-row count after the step; the
        // statement is closed in finally even when binding or stepping throws.
        23 -> {
            val state = target as WorkState
            val id = extra as String
            val db = p as DbConnection
            val statement = db.prepare("UPDATE workspec SET state=? WHERE id=?")
            try {
                statement.bindLong(1, Converters.stateToInt(state).toLong())
                statement.bindText(2, id)
                statement.step()
                ConnectionUtils.getTotalChangedRows(db)
            } finally {
                statement.close()
            }
        }
        24 -> {
            (target as NoteDao).insertAdapter.insert(p as DbConnection, (extra as Note))
            Unit
        }
        // Writes the serialised WorkData as a blob into the output column of the row with the
        // given id; unlike kind 23 it returns Unit, not a row count, and it also closes the
        // statement in finally.
        25 -> {
            val output = target as WorkData
            val id = extra as String
            val db = p as DbConnection
            val statement = db.prepare("UPDATE workspec SET output=? WHERE id=?")
            try {
                statement.bindBlob(1, WorkData.Companion.toByteArrayInternalV1(output))
                statement.bindText(2, id)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        26 -> {
            (target as LinkDao).insertAdapter.insert(p as DbConnection, (extra as Link))
            Unit
        }
        27 -> {
            val anim = target as AnimatedState
            val destination = extra as TransitionHost
            p as EffectScope
            // Returns a TransitionDisposable built from the animated state and the host; the
            // effect scope is only type-checked.
            TransitionDisposable(anim, destination)
        }
        28 -> {
            val transform = target as HostController
            val next = extra as LifecycleOwner
            p as EffectScope
            // Applies the new lifecycle owner at once and returns an EmptyDisposable.
            transform.setLifecycleOwner(next)
            EmptyDisposable()
        }
        else -> {
            // Any kind outside 0 to 28 lands here. A non-empty result list hides the emoji search
            // ad view and marks emojis as loaded; every list, empty included, updates the adapter
            // and logs an emoji_search_action event with the result count under emoji_size, then
            // returns null.
            val view: View = target as EmojiPalettesView
            val listenerSet = extra as SearchResultsAdapter
            val searchResults = p as List<*>
            val emojiList = searchResults
            val isEmpty = emojiList.isEmpty()
            if (!isEmpty) {
                KeyboardViewManager.getInstance().hideEmojiSearchADsView()
                KeyboardViewManager.getInstance().setEmojiLoaded(true)
            }
            listenerSet.update(emojiList)
            val params = Bundle()
            params.putInt("emoji_size", emojiList.size)
            FirebaseAnalytics.getInstance(view.getContext()).logEvent("emoji_search_action", params)
            null
        }
    }
}
