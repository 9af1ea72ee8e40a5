/*
 * Dispatches on kind to one of many one-argument functions used as lambdas elsewhere. These
 * include a view-model factory, integer negation, string formatting of map entries and
 * KeyValueNode items, semantics setters, keyframe animation specs, sheet-value checks and AdView
 * lifecycle calls. Branches without their own return fall through to the final return of Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import app.ads.AdLoader
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SheetValue
import androidx.compose.material3.internal.ParentSemanticsNode
import androidx.compose.material3.tokens.MotionTokens
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import keyvalue.KeyValueNode
import viewmodel.ScreenViewModel
import kotlin.jvm.functions.Function1
import java.util.Arrays

class SwitchMapperFunction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val extras = p1 as CreationExtras
                // Each call builds a new ScreenViewModel.
                return ScreenViewModel()
            }

            1 -> {
                val pos = (p1 as Int)
                return (pos).apply { pos }
            }

            2 -> {
                // For example 3 gives -3. Int.MIN_VALUE overflows and stays Int.MIN_VALUE.
                return -(p1 as Int)
            }

            3 -> {
                return -(p1 as Int)
            }

            4 -> {
                val answer = p1 as String
                println("Selected Answer: $answer")
            }

            5 -> {
                val scope = p1 as LazyListScope
            }

            6 -> {
                val text = p1 as String
            }

            7 -> {
                val (key, value) = p1 as Map.Entry<*, *>
                // A non-String key throws at the cast. An object array is printed element by
                // element, so key "ids" with arrayOf(1, 2) gives "ids : [1, 2]".
                return "${key as String?} : ${if (value is Array<*>) Arrays.toString(value) else value}"
            }

            8 -> {
                val node = p1 as KeyValueNode
                val next = node.next
                // Gives null when next is absent or is not a KeyValueNode, which ends a walk along
                // the chain.
                return if (next is KeyValueNode) {
                    next
                } else null
            }

            9 -> {
                val node = p1 as KeyValueNode
                // For example key a with value 1 gives "a=1".
                return "${node.key}=${node.value}"
            }

            10 -> {
                // Uses the runtime class, so a subclass reports its own simple name.
                return (p1 as f8.f_2).javaClass.simpleName
            }

            11 -> {
                val receiver = p1 as SemanticsPropertyReceiver?
            }

            12 -> {
                val rulerScope = p1 as s2.t2_2
                val placementScope = rulerScope as u2.g2_2
                with(placementScope) {
                    f1.x_2.b provides placementScope.coordinates.size.width.toFloat()
                    f1.x_2.a provides 0.0f
                }
            }

            13 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Sets the Button role for accessibility services.
                receiver.role = Role.Button
            }

            14 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.isTraversalGroup = true
            }

            15 -> {
                val sheetValue = p1 as SheetValue?
                return true
            }

            16 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.isTraversalGroup = true
            }

            17 -> {
                (p1 as SemanticsPropertyReceiver).dialog()
            }

            18 -> {
                val receiver = p1 as SemanticsPropertyReceiver?
            }

            19 -> {
                val config = p1 as KeyframesSpec.KeyframesSpecConfig<Float>
                // Reaches 0.87 halfway through, at 3000 of 6000 ms, and 0.1 at the end.
                config.durationMillis = 6000
                with(config) {
                    0.87f at 3000 using f1.x7_2.b
                    0.1f at 6000
                }
            }

            20 -> {
                val config = p1 as KeyframesSpec.KeyframesSpecConfig<Float>
                config.durationMillis = 6000
                with(config) {
                    // Makes four quarter turns in 6000 ms. Each 90-degree step takes 300 ms and
                    // then holds for 1200 ms: 0 to 90 by 300, held to 1500, 180 by 1800, and so on
                    // up to 360 by 4800.
                    90.0f at 300 using MotionTokens.EasingEmphasizedDecelerateCubicBezier
                    90.0f at 1500
                    180.0f at 1800
                    180.0f at 3000
                    270.0f at 3300
                    270.0f at 4500
                    360.0f at 4800
                    360.0f at 6000
                }
            }

            21 -> {
                val sheetValue = p1 as SheetValue?
                return true
            }

            22 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.isContainer = true
            }

            23 -> {
                val scope = p1 as s2.i2_2?
            }

            24 -> {
                val value = p1 as f3.h3_2?
            }

            25 -> {
                val receiver = p1 as SemanticsPropertyReceiver?
            }

            26 -> {
                val node = p1 as u2.v5_2?
                (node as ParentSemanticsNode).releaseSemantics()
                return false
            }

            27 -> {
                val view = p1 as AdView
                AdLoader.destroyAdViewDeep(view)
            }

            28 -> {
                val view: BaseAdView = p1 as AdView
                view.resume()
            }

            else -> {
                // Any kind above 28, or a negative kind, pauses the view.
                val view: BaseAdView = p1 as AdView
                view.pause()
            }
        }
        // This is the shared result of every branch that does not return early.
        return Unit
    }
}
