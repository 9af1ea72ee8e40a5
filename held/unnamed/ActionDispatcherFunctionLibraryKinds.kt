// The actionIds of unnamed.ActionDispatcherFunction (src/main/java/unnamed/ActionDispatcherFunction.kt)
// that are R8-merged copies of library internals (Compose runtime and material3, okio, navigation's
// saver, kotlinx.serialization descriptors, stdlib text), moved here verbatim.
import account.UserAccountItem
import android.content.Context
import android.os.Bundle
import jr.buildSerialDescriptor
import java.io.IOException

        /**
         * Kind 1 only type-checks the input as an IOException, which throws if it is anything
         * else. It then reads cs.n_2.a and sets the owner's m flag to true.
         */
        1 -> {
            val owner = capturedArg as es.p_2
            input as IOException
            cs.n_2.a
            owner.m = true
            Unit
        }
        2 -> {
            val progress = capturedArg as f0.e_2<*, *>
            val layerScope = input as c2.g1_2
            // Kind 2 turns the progress value into a Float and sets scaleY to the ratio of the two
            // f1.e6_2 results. A zero divisor gives 1.0 instead, so b = 0.5 and c = 0.25 give 2.0,
            // while c = 0 gives 1.0.
            val progressValue = (progress.value as Number).toFloat()
            val horizontalScale = f1.e6_2.b(layerScope, progressValue)
            val verticalScale = f1.e6_2.c(layerScope, progressValue)
            val scale = if (verticalScale == 0.0f) 1.0f else horizontalScale / verticalScale
            val reusableScope = layerScope as c2.p2_2
            reusableScope.scaleY = scale
            reusableScope.setTransformOrigin___ExYCQ(f1.e6_2.c)
            Unit
        }
        /**
         * Kind 3 shows the sheet first and returns the f1.j6_2 value built from it; the input is
         * only type-checked.
         */
        3 -> {
            val sheet = capturedArg as f1.f5_2
            input as i1.d1_2
            sheet.show()
            f1.j6_2(sheet)
        }
        4 -> {
            val state = capturedArg as i1.j2_2
            // The input packs two 32-bit halves into one Long, and the width is the upper half:
            // (300 shl 32) or 120 yields 300.
            val width = ((input as r3.a0_2).unbox_impl() shr 32).toInt()
            (state as i1.l5_2).intValue = width
            Unit
        }
        5 -> {
            val linkStyles = capturedArg as f3.i3_2
            val range = input as f3.k_2<Any?>
            val item = range.item as f3.e_2
            // Kind 5 attaches linkStyles only to u_2 or t_2 items that have no styles yet,
            // returning a copied range. Items that already carry styles, and every other item
            // type, come back as the same range.
            if (item is f3.u_2 && item.styles == null) {
                range.copy(item = item.copy(styles = linkStyles))
            } else if (item is f3.t_2 && item.styles == null) {
                range.copy(item = item.copy(styles = linkStyles))
            } else {
                range
            }
        }
        6 -> {
            val anchorSource = capturedArg as f1.jd_2
            val boundsRequest = input as s2.n1_2
            (anchorSource as f1.kd_2).obtainAnchorBounds(boundsRequest)
        }
        9 -> {
            val listState = capturedArg as f1.qd_2
            input as i1.d1_2
            g1.e0_2(listState)
        }
        10 -> {
            val semanticsOwner = capturedArg as c3.v0_2
            val node = input as u2.v5_2
            (node as g1.v1_2).obtainSemantics(semanticsOwner)
            // Kind 10 always answers false after asking the node for semantics.
            false
        }
        14 -> {
            val contextualSerializer = capturedArg as hr.a_2<*>
            val builder = input as jr.a_2
            // When the contextual serializer's b is null, the annotations become an empty list
            // instead of null.
            val annotations = contextualSerializer.b?.descriptor?.annotations
            builder.annotations = annotations ?: emptyList()
            Unit
        }
        15 -> {
            val polymorphicSerializer = capturedArg as hr.f_2<*>
            val builder = input as jr.a_2
            // Kind 15 adds "type" then "value", so they get element indexes 0 and 1. The value
            // descriptor's name embeds the base class's simple name, as in
            // "kotlinx.serialization.Polymorphic<Shape>", and a null simple name is written as
            // "null".
            builder.element("type", ir.a_2.serializer(String.Companion).descriptor)
            builder.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + polymorphicSerializer.baseClass.simpleName + ">",
                    jr.z_2.a
                )
            )
            builder.annotations = polymorphicSerializer.b
            Unit
        }
        16 -> {
            (capturedArg as i1.h0_2).recordReadOf(input)
            Unit
        }
        17 -> {
            val recomposer = capturedArg as i1.i4_2
            val throwable = input as Throwable?
            val cancellation = oq.a2_2.CancellationException("Recomposer effect job completed", throwable)
            // Everything below runs under the lock on recomposer.c. With a runner job, the state
            // goes to ShuttingDown before the job is cancelled, r is cleared, and a kind 15
            // handler is registered for the job's completion. Without one, the cancellation is
            // kept in e and the state goes straight to ShutDown.
            synchronized(recomposer.c) {
                val runnerJob = recomposer.d
                if (runnerJob != null) {
                    (recomposer.u as rq.b3_2<Any?>).value = i1.c4_2.ShuttingDown
                    runnerJob.cancel(cancellation)
                    recomposer.r = null
                    runnerJob.invokeOnCompletion(
                        JobCompletionHandler(15, recomposer, throwable) as (Throwable?) -> Unit
                    )
                } else {
                    recomposer.e = cancellation
                    (recomposer.u as rq.b3_2<Any?>).value = i1.c4_2.ShutDown
                }
            }
            Unit
        }
        18 -> {
            val readSet = capturedArg as c0.c1_2<Any?>
            // Only s1.o0_2 inputs get the extra recordReadIn call, but every input, including
            // null, is added to the read set.
            if (input is s1.o0_2) {
                input.`recordReadIn_h_f27i8$runtime`(s1.k_2.constructor_impl(4))
            }
            readSet.add(input)
            Unit
        }
        19 -> {
            val context = capturedArg as Context
            val savedState = input as Bundle
            // Kind 19 creates a controller for the context, restores it from the bundle and
            // returns it.
            val navController = j6.b0_2.a(context)
            navController.restoreState(savedState)
            navController
        }
        20 -> {
            val descriptor = capturedArg as jr.s_2
            val index = input as Int
            // Formats an element index as "name: serialName". For example, an element "id" whose
            // descriptor is named "kotlin.Int" gives "id: kotlin.Int"; kind 26 formats the same
            // way.
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        21 -> {
            capturedArg as kotlin.jvm.internal.c1_2
            val projection = input as sn.d0_2
            // A null variance is written as "*". Otherwise the type's name comes from c1_2.a(true)
            // when the type is a c1_2, else from toString. The variance ordinal picks the prefix:
            // 0 none, 1 "in ", 2 "out ", so ordinal 2 with "String" gives "out String".
            if (projection.variance == null) {
                "*"
            } else {
                val type = projection.type
                var typeName: String? = (type as? kotlin.jvm.internal.c1_2)?.a(true)
                if (typeName == null) {
                    typeName = projection.type.toString()
                }
                when (projection.variance!!.ordinal) {
                    0 -> typeName
                    1 -> "in " + typeName
                    2 -> "out " + typeName
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        23 -> (capturedArg as lq.v_2).get(input as Int)
        24 -> {
            val charSequence = capturedArg as CharSequence
            val range = input as IntRange
            // The range is inclusive at both ends: "keyboard" with 0..2 gives "key".
            charSequence.substring(range)
        }
        25 -> {
            val objectSerializer = capturedArg as lr.w1_2<*>
            val builder = input as jr.a_2
            builder.annotations = objectSerializer.b
            Unit
        }
        26 -> {
            val descriptor = capturedArg as lr.e2_2
            val index = input as Int
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        27 -> {
            val tripleSerializer = capturedArg as lr.w2_2<*, *, *>
            val builder = input as jr.a_2
            // Elements are added in the order first, second, third, which fixes their indexes as
            // 0, 1 and 2.
            builder.element("first", tripleSerializer.a.descriptor)
            builder.element("second", tripleSerializer.b.descriptor)
            builder.element("third", tripleSerializer.c.descriptor)
            Unit
        }
        28 -> {
            val treeWriter = capturedArg as nr.f_2
            val node = input as mr.n_2
            // The current tag must be a String; otherwise the cast throws before anything is
            // stored.
            treeWriter.putElement(treeWriter.currentTag as String, node)
            Unit
        }
        else -> (capturedArg as r1.h_2).c?.canBeSaved(input) ?: true
