/*
 * Runs one of thirteen two-argument callbacks chosen by kind, casting target, p1 and p2 to the
 * types that callback needs; any other kind deletes a theme through ThemeDeleter. Each branch
 * returns its own result: null or Unit for side effects, an anchors-and-target pair for the sheet,
 * an ArrayList or null for saving, an Int for the flow-context check, and a StringBuilder for path
 * building. No state is kept between calls except what the target holds. The caller must pair each
 * kind with a target and arguments of matching types, or a cast throws ClassCastException.
 */
package com.android.inputmethod.keyboard

import android.widget.Toast

import androidx.compose.material3.internal.DraggableAnchors
import androidx.lifecycle.lifecycleScope

import f1.SheetState
import f1.SheetValue
import f1.i5_2

import app.ui.KeyMapFragment
import app.ui.WebFileData
import app.ui.WebFileDialogInflater

import i1.c4_2
import i1.composeRuntimeError
import i1.i4_2
import i1.l4_2
import i1.n4_2
import i1.q_2
import i1.w3_2

import java.util.ArrayList
import java.util.LinkedHashMap

import k1.i_2

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

import app.ui2.PracticeFragment2
import app.ui2.TutorialLevelLoader
import app.ui2.TutorialLevelPresenter

import app.clipboard.ClipboardDatabase

import oq.Job
import oq.launch

import qq.r_2

import keyboard.media.BottomSheetController

import r1.o_2
import r1.t_2

import r3.a0_2
import r3.c_2

import app.util.i0_2
import app.util.k_2
import app.util.o0_2

import sq.j0_2
import sq.transitiveCoroutineParent

import v4.l3_2
import v4.n3_2

import app.keyboard.theme.ThemeDeleter

// Several two-argument callbacks merged into one class; kind selects which one runs.
class SwitchingFunction2(val target: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                // Kind 0 commits text, first deleting deleteCount characters before the cursor,
                // and does nothing when the controller has no IME; for example, "hello" with
                // deleteCount 3 removes three characters and then inserts "hello" with the cursor
                // after it.
                val keyboardController = target as InputKeyboardController
                val text = p1 as String
                val deleteCount = p2 as Int
                val latinIme = keyboardController.latinIme
                if (latinIme != null) {
                    latinIme.getmInputLogic().composingFlag = false
                    // Zero or a negative count skips deletion, and the second argument 0 leaves
                    // text after the cursor untouched.
                    if (deleteCount > 0) {
                        keyboardController.latinIme.getmInputLogic().connection.deleteSurroundingText(deleteCount, 0)
                    }
                    keyboardController.latinIme.getmInputLogic().connection.commitText(text, 1)
                }
                null
            }
            1 -> {
                // Kind 1 rebuilds the anchors from the measured sheet size and maxHeight, then
                // keeps the current target only if it still has an anchor.
                val sheetState = target as SheetState
                val sheetSize = p1 as a0_2
                val maxHeight = (p2 as c_2).maxHeight.toFloat()

                val newAnchors = DraggableAnchors(i5_2(maxHeight, sheetSize, sheetState))

                // Fallbacks: Expanded without an anchor becomes Hidden, and PartiallyExpanded
                // tries PartiallyExpanded, then Expanded, then Hidden, so a target never points at
                // a missing anchor.
                val newTarget =
                    when (sheetState.anchoredDraggableState.targetValue) {
                        SheetValue.Hidden -> SheetValue.Hidden
                        SheetValue.Expanded -> if (newAnchors.hasAnchorFor(SheetValue.Expanded)) SheetValue.Expanded else SheetValue.Hidden
                        SheetValue.PartiallyExpanded ->
                            when {
                                newAnchors.hasAnchorFor(SheetValue.PartiallyExpanded) -> SheetValue.PartiallyExpanded
                                newAnchors.hasAnchorFor(SheetValue.Expanded) -> SheetValue.Expanded
                                else -> SheetValue.Hidden
                            }
                    }

                newAnchors to newTarget
            }
            2 -> {
                // Kind 2 ignores p1 and opens the web file dialog with the file name and display
                // name from p2.
                val fragment = target as KeyMapFragment
                val data = p2 as WebFileData
                WebFileDialogInflater.inflate(
                    fragment.requireActivity().supportFragmentManager,
                    data.webFileName,
                    data.name
                )
                Unit
            }
            3 -> {
                // Kind 3 ignores p1, and its three type checks are independent, so a value
                // matching more than one type gets every matching action.
                val rememberManager = target as l4_2
                if (p2 is q_2) rememberManager.releasing(p2)
                if (p2 is n4_2) rememberManager.forgetting(p2)
                if (p2 is w3_2) p2.release()
                Unit
            }
            4 -> {
                // Kind 4 runs under recomposer.c only while recomposer.u.value is at least
                // c4_2.Idle, adding each changed element that is not an o0_2, or that passes
                // isReadIn(k_2(1)), to recomposer.h and then taking what recomposer.b() returns.
                val recomposer = target as i4_2
                val changed = p1 as Set<*>
                val continuation =
                    synchronized(recomposer.c) {
                        if (recomposer.u.value >= c4_2.Idle) {
                            val invalidations = recomposer.h
                            // An i_2 is walked through its inner set rather than iterated
                            // directly.
                            if (changed is i_2<*>) {
                                changed.set.forEach { element ->
                                    if (element !is o0_2 || element.isReadIn(k_2(1))) invalidations.add(element)
                                }
                            } else {
                                for (element in changed) {
                                    if (element !is o0_2 || element.isReadIn(k_2(1))) invalidations.add(element)
                                }
                            }
                            recomposer.b()
                        } else {
                            null
                        }
                    }
                // The continuation is resumed only after the synchronized block ends, so resumed
                // code never runs while holding the lock; a null result skips it.
                continuation?.resume(Unit)
                Unit
            }
            5 -> {
                // Kind 5 applies the same filter as kind 4 but with k_2(4); any stops at the first
                // match, and the whole set is sent, not just the matching elements.
                val channel = target as r_2
                val changed = p1 as Set<*>
                // Only forward the change set when it holds something a snapshot flow may have read
                val hasObservedChange =
                    if (changed is i_2<*>) {
                        changed.set.any { element -> element !is o0_2 || element.isReadIn(k_2(4)) }
                    } else {
                        changed.any { element -> element !is o0_2 || element.isReadIn(k_2(4)) }
                    }
                if (hasObservedChange) channel.trySend(changed)
                Unit
            }
            6 -> {
                // Kind 6 only launches TutorialLevelLoader in the presenter's lifecycle scope, so
                // the call returns before the level loads.
                val presenter = target as TutorialLevelPresenter
                val level = p1 as Int
                presenter.lifecycleScope.launch(block = TutorialLevelLoader(presenter, level, null))
                Unit
            }
            7 -> {
                // Kind 7 ignores positions below 3; with no practice model the clip text is empty.
                val fragment = target as PracticeFragment2
                val position = p1 as Int
                if (position >= 3) {
                    val practiceModel = fragment.practiceModel
                    val clipText = practiceModel?.getExternalRef() ?: ""
                    // Any exception is printed and not rethrown, so a failure in saving stops the
                    // toast and the clipboard refresh that follow.
                    try {
                        ClipboardDatabase.getInstance(fragment.requireContext().applicationContext).saveClip(clipText, false)
                        Toast.makeText(fragment.requireContext(), clipText, Toast.LENGTH_SHORT).show()
                        if (InputKeyboardController.getInstance() != null) {
                            InputKeyboardController.getInstance().updateShortClipboard()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Unit
            }
            8 -> {
                // Kind 8 picks the sheet state from whether the ime inset is visible in p2; p1 is
                // unused.
                val controller = target as BottomSheetController
                val insetsCompat = p2 as n3_2
                val imeVisible = insetsCompat.isVisible(l3_2.ime())
                if (imeVisible) {
                    controller.setSheetState()
                } else {
                    controller.setSheetState(4)
                }
                Unit
            }
            9 -> {
                // Kind 9 wraps another save function. Every non-null item must pass canBeSaved, or
                // require throws IllegalArgumentException naming its index. An empty list returns
                // null, and any other list is copied, so [a, null] checks only a and returns a
                // two-element ArrayList.
                val save = target as Function2<Any?, Any?, Any?>
                val scope = p1 as t_2
                val list = save.invoke(scope, p2) as List<Any?>
                for (index in list.indices) {
                    val item = list[index]
                    if (item != null) {
                        require(scope.canBeSaved(item)) { "item at index $index can't be saved: $item" }
                    }
                }
                if (list.isEmpty()) null else ArrayList(list)
            }
            10 -> {
                // Kind 10 accumulates notifications in stateSetHolder.b without a lock: the first
                // set is stored alone, the second turns it into [s1, s2], and later ones are
                // appended, such as [s1, s2, s3].
                val stateSetHolder = target as i0_2
                val element = p1 as Set<*>

                var expected: Any?
                var new: Any
                do {
                    expected = stateSetHolder.b.get()
                    new =
                        when (expected) {
                            null -> element
                            is Set<*> -> listOf(expected, element)
                            is List<*> -> expected + listOf(element)
                            else -> composeRuntimeError("Unexpected notification")
                        }
                } while (!stateSetHolder.b.compareAndSet(expected, new))

                // The follow-up o_2 is passed to a only when a() returns true.
                if (stateSetHolder.a()) {
                    stateSetHolder.a.invoke(o_2(stateSetHolder, 1))
                }
                Unit
            }
            11 -> {
                // Kind 11 is one fold step over a coroutine context: result counts elements that
                // match the collector's context in b, and Int.MIN_VALUE marks a mismatch.
                val collector = target as j0_2
                val result = p1 as Int
                val parent = p2 as CoroutineContext.Element
                val key = parent.key
                val expectedParent = collector.b[key]
                // For the Job key, the nearest transitive parent must be the expected Job itself,
                // or the flow invariant error is thrown; the count rises only when an expected Job
                // exists.
                if (key === Job.Key) {
                    val actualParent = parent as Job
                    val expectedParentJob = expectedParent as Job?
                    val unwrappedActualParent = transitiveCoroutineParent(actualParent, expectedParentJob)
                    if (unwrappedActualParent !== expectedParentJob) error("Flow invariant is violated:\n" + "\t\tEmission from another coroutine is detected.\n" + "\t\tChild of $unwrappedActualParent, expected child of $expectedParentJob.\n" + "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" + "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    if (expectedParentJob !== null) result + 1 else result
                } else if (parent !== expectedParent) {
                    Int.MIN_VALUE
                } else {
                    // A matching element, such as with result 2, yields 3.
                    result + 1
                }
            }
            12 -> {
                // Kind 12 keeps one path per depth and returns the builder that received the
                // segment.
                val paths = target as LinkedHashMap<Int, StringBuilder>
                val depth = p1 as Int
                val segment = p2 as StringBuilder
                for (i in depth until depth - 1) paths[i]?.append(segment)
                // A new depth starts from the previous depth's path unless depth is 0 or that path
                // is "/"; with {0: "/x"}, depth 1 and segment "y" give "/xy", while {0: "/"} gives
                // "y". An existing depth only gets the segment appended.
                paths.getOrPut(depth) { StringBuilder().apply { if (depth > 0 && paths[depth - 1].toString() != "/") append(paths[depth - 1]) } }.append(segment)
            }
            else -> {
                (target as ThemeDeleter).deleteTheme(p1 as Int?, p2 as String?)
                Unit
            }
        }
}
