/*
 * Runs one deferred action, picked by an integer code, against a single target object, so many
 * small callbacks can share one Runnable class. Each construction fixes the code and the target.
 * run() casts the target to the type that code expects and calls into it, so a mismatched pair
 * fails with ClassCastException at run time rather than at construction. Most codes forward to one
 * static or instance call. The larger branches finish a hover exit, run semantics work inside
 * trace sections, and diff the previous and current semantics node maps to report vanished nodes
 * and changed text.
 */
package app.tasks

import android.content.Intent
import android.net.Network
import android.os.Bundle
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.compose.ui.platform.AndroidComposeView
import c0.r1_2
import c3.n0_2
import c3.u0_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.inmobi.media.U4
import com.inmobi.media.a2_2
import com.inmobi.media.b_2
import com.inmobi.media.e0_2
import com.inmobi.media.e1_2
import com.inmobi.media.e4_2
import com.inmobi.media.g3_2
import com.inmobi.media.ga_2
import com.inmobi.media.nf_2
import com.inmobi.media.p5_2
import com.inmobi.media.s2_2
import com.inmobi.media.t3_2
import com.inmobi.media.v1_2
import com.inmobi.media.z1_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import i6.e_2
import u2.r4_2
import v2.n1_2
import v2.q7_2
import v2.r7_2

/**
 * Runnable that performs one of several deferred actions, selected by [mode],
 * on a single target object.
 */
internal class CallbackRunnable : Runnable {
    /**
     * Selects the branch in run(). Codes 0 to 25 each have their own case, and any other value,
     * negatives included, falls to the last branch.
     */
    private val mode: Int
    /**
     * The object the chosen branch acts on. It is cast separately in each branch, and a null
     * target fails at the cast or at the first member access.
     */
    private val variant: Any?

    // The middle argument is accepted but not kept
    constructor(mode: Int, ignored: Any?, variant: Any?) {
        this.mode = mode
        this.variant = variant
    }

    /**
     * Same as the three-argument form, with the target first and the code second; both forms set
     * the same two fields.
     */
    constructor(variant: Any?, mode: Int) {
        this.mode = mode
        this.variant = variant
    }

    /**
     * Executes the branch for mode on every call; nothing guards against repeated runs except
     * where a branch checks its own flag, as code 21 does.
     */
    override fun run() {
        when (mode) {
            0 -> U4.a(variant as U4)
            1 -> a2_2.a(variant as a2_2)
            2 -> b_2.b(variant as b_2)
            3 -> e0_2.a(variant as e0_2)
            4 -> e1_2.a(variant as e1_2)
            5 -> g3_2.a(variant as g3_2)
            6 -> ga_2.a(variant as ga_2)
            7 -> nf_2.a(variant as nf_2)
            8 -> p5_2.a(variant as e4_2)
            9 -> s2_2.a(variant as WebView)
            10 -> t3_2.b(variant as Network)
            11 -> v1_2.b(variant as com.inmobi.media.k_2)
            12 -> z1_2.a(variant as z1_2)
            13 -> (variant as sh.d_2).b(false)
            14 -> (variant as CarouselLayoutManager).C()
            15 -> InMobiUnifiedIdService.a(variant as InMobiUserDataModel)
            16 -> InMobiUnifiedIdService.b(variant as InMobiUnifiedIdInterface)
            // Code 17 rethrows the target itself as the exception, so whoever runs this Runnable
            // receives it.
            17 -> throw variant as u5.p_2
            18 -> {
                val androidComposeView = variant as AndroidComposeView
                // The flag is cleared before the check below, so it stays false even when the
                // check throws.
                androidComposeView.x0 = false
                // r0 must hold an event here; a null value throws NullPointerException from the !!
                // before the action check is reached.
                val lastHoverEvent = androidComposeView.r0!!
                // Action 10 is the event the message names; any other pending event aborts with
                // IllegalStateException instead of being passed to p.
                if (lastHoverEvent.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                androidComposeView.p(lastHoverEvent)
            }
            19 -> {
                val androidSemanticsOwner = variant as n1_2
                // Each phase sits in its own trace section, and the finally blocks close the
                // section even when the call throws, so begin and end calls stay paired.
                Trace.beginSection("measureAndLayout")
                try {
                    r4_2.c(androidSemanticsOwner.d, false, 1, null)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    androidSemanticsOwner.c()
                } finally {
                    Trace.endSection()
                }
                // L is cleared only after both phases return; if either one throws, L keeps its
                // prior value.
                androidSemanticsOwner.L = false
            }
            20 -> {
                val androidComposeUiContextMenuOpenerView = variant as View
                // Looks up the input method service by its constant name and asks it to show the
                // soft keyboard for this view, with no flags.
                val inputMethodManager = androidComposeUiContextMenuOpenerView.context.getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(androidComposeUiContextMenuOpenerView, 0)
            }
            21 -> {
                val asyncStateFlow = variant as w6.v_2
                // f makes the call to e.b() happen at most once per target: the first run sets it,
                // and later runs do nothing.
                if (!asyncStateFlow.f) {
                    asyncStateFlow.f = true
                    asyncStateFlow.e.b()
                }
            }
            // Code 22 only raises flag a; any reaction to that flag happens elsewhere.
            22 -> (variant as w6.l_2).a = true
            23 -> {
                val androidSemanticsOwner = variant as x1.g_2
                // All the diff work below runs only when this returns true; otherwise the stored
                // snapshot in l and m stays as it was.
                val shouldSendEventListener = androidSemanticsOwner.`isEnabled$ui_release`()
                val previousSemanticsNodes = androidSemanticsOwner.l
                val owner = androidSemanticsOwner.a
                if (shouldSendEventListener) {
                    r4_2.c(owner, false, 1, null)

                    // Report nodes that are no longer present
                    val previousKeys = previousSemanticsNodes.b
                    // Each Long in the metadata array packs eight one-byte slot entries, and a
                    // byte below 128 marks a filled slot whose key sits at group * 8 + position in
                    // previousKeys. The walk stops at index size - 2, so the final array entry is
                    // never scanned as a group.
                    val previousMetadata = previousSemanticsNodes.a
                    val previousLastIndex = previousMetadata.size - 2
                    if (previousLastIndex >= 0) {
                        var es = 0
                        while (true) {
                            var j = previousMetadata[es]
                            // The mask test decides whether this group is scanned at all; a group
                            // that fails it is skipped whole.
                            if (((j.inv() shl 7) and j and -9187201950435737472L) != -9187201950435737472L) {
                                // Groups before the last scan 8 slots and the last scans 7. With
                                // es = 0 and previousLastIndex = 2, es - 2 is -2, its inverse 1
                                // shifts to 0 and gives 8; at es = 2 the inverse of 0 is -1, which
                                // shifts to 1 and gives 7.
                                val bitIndex = 8 - ((es - previousLastIndex).inv() ushr 31)
                                for (k in 0 until bitIndex) {
                                    if ((j and 0xffL) < 128L) {
                                        val key = previousKeys[(es shl 3) + k]
                                        // A previous key missing from the current map means its
                                        // node disappeared, so a VIEW_DISAPPEAR event is queued on
                                        // d and h is signalled once for each such key.
                                        if (!androidSemanticsOwner.`getCurrentSemanticsNodes$ui_release`().containsKey(key)) {
                                            androidSemanticsOwner.d.add(x1.h_2(key, androidSemanticsOwner.k, x1.i_2.VIEW_DISAPPEAR, null))
                                            androidSemanticsOwner.h.trySend(Unit)
                                        }
                                    }
                                    // Shifting right by 8 brings the next slot's byte into the low
                                    // bits for the < 128 test.
                                    j = j shr 8
                                }
                                // Fewer than 8 slots are scanned only in the last group, so this
                                // exit and the index check below end the walk at the same point.
                                if (bitIndex != 8) break
                            }
                            if (es == previousLastIndex) break
                            es++
                        }
                    }

                    // Runs between the disappearance pass and the text pass, with the stored root
                    // snapshot m. Both passes read l before it is rebuilt further down.
                    androidSemanticsOwner.c(owner.semanticsOwner.unmergedRootSemanticsNode, androidSemanticsOwner.m)

                    // Report text changes of new and existing nodes
                    val obj9 = androidSemanticsOwner.`getCurrentSemanticsNodes$ui_release`()
                    // Same group walk as above, this time over the current node map.
                    val currentKeys = obj9.b
                    val currentMetadata = obj9.a
                    val slot = currentMetadata.size - 2
                    if (slot >= 0) {
                        var i6 = 0
                        while (true) {
                            var j = currentMetadata[i6]
                            if (((j.inv() shl 7) and j and -9187201950435737472L) != -9187201950435737472L) {
                                val y = 8 - ((i6 - slot).inv() ushr 31)
                                for (i2 in 0 until y) {
                                    if ((j and 0xffL) < 128L) {
                                        val key = currentKeys[(i6 shl 3) + i2]
                                        // A key with no old entry is a new node, and every Text
                                        // property it has is reported. When an old entry exists,
                                        // text is reported only if its first element differs.
                                        val oldNode = previousSemanticsNodes.get(key) as q7_2?
                                        val newNode = obj9.get(key) as r7_2?
                                        val nNode = newNode?.semanticsNode
                                        // Every current key must map to a node here; a missing one
                                        // aborts the rest of the pass by throwing what e_2.v
                                        // builds from this message.
                                        if (nNode == null) {
                                            throw e_2.v("no value for specified key")
                                        }
                                        if (oldNode == null) {
                                            val props: r1_2 = nNode.`getUnmergedConfig$ui_release`().`getProps$ui_release`()
                                            val propKeys = props.b
                                            val propMetadata = props.a
                                            val arrSlot = propMetadata.size - 2
                                            if (arrSlot >= 0) {
                                                var i4 = 0
                                                while (true) {
                                                    var tempJ = propMetadata[i4]
                                                    if (((tempJ.inv() shl 7) and tempJ and -9187201950435737472L) != -9187201950435737472L) {
                                                        val x = 8 - ((i4 - arrSlot).inv() ushr 31)
                                                        for (m in 0 until x) {
                                                            if ((tempJ and 0xffL) < 128L) {
                                                                // Each property key is compared with the Text
                                                                // property one by one, so a config without Text
                                                                // reports nothing.
                                                                val action = propKeys[(i4 shl 3) + m] as u0_2
                                                                val semanticsProperties = n0_2.a
                                                                if (action == semanticsProperties.getText()) {
                                                                    // Only the first element of the text list is used;
                                                                    // an absent or empty list yields null.
                                                                    val orNull = c3.o_2.getOrNull(nNode.`getUnmergedConfig$ui_release`(), semanticsProperties.getText()) as List<*>?
                                                                    val string = if (orNull != null) orNull.firstOrNull() as f3.m_2? else null
                                                                    androidSemanticsOwner.d(nNode.id, string.toString())
                                                                }
                                                            }
                                                            tempJ = tempJ shr 8
                                                        }
                                                        if (x != 8) break
                                                    }
                                                    if (i4 == arrSlot) break
                                                    i4++
                                                }
                                            }
                                        } else {
                                            val props: r1_2 = nNode.`getUnmergedConfig$ui_release`().`getProps$ui_release`()
                                            val propKeys = props.b
                                            val propMetadata = props.a
                                            val bitIndex = propMetadata.size - 2
                                            if (bitIndex >= 0) {
                                                var propIndex = 0
                                                while (true) {
                                                    var i5 = propMetadata[propIndex]
                                                    if (((i5.inv() shl 7) and i5 and -9187201950435737472L) != -9187201950435737472L) {
                                                        val arrSlot = 8 - ((propIndex - bitIndex).inv() ushr 31)
                                                        for (m in 0 until arrSlot) {
                                                            if ((i5 and 0xffL) < 128L) {
                                                                val action = propKeys[(propIndex shl 3) + m] as u0_2
                                                                val semanticsProperties = n0_2.a
                                                                if (action == semanticsProperties.getText()) {
                                                                    val orNull = c3.o_2.getOrNull(oldNode.unmergedConfig, semanticsProperties.getText()) as List<*>?
                                                                    val string = if (orNull != null) orNull.firstOrNull() as f3.m_2? else null
                                                                    val orNull1 = c3.o_2.getOrNull(nNode.`getUnmergedConfig$ui_release`(), semanticsProperties.getText()) as List<*>?
                                                                    val string2 = if (orNull1 != null) orNull1.firstOrNull() as f3.m_2? else null
                                                                    // The comparison uses equals(), so distinct but
                                                                    // equal text objects do not trigger a report.
                                                                    if (string != string2) {
                                                                        androidSemanticsOwner.d(nNode.id, string2.toString())
                                                                    }
                                                                }
                                                            }
                                                            i5 = i5 shr 8
                                                        }
                                                        if (arrSlot != 8) break
                                                    }
                                                    if (propIndex == bitIndex) break
                                                    propIndex++
                                                }
                                            }
                                        }
                                    }
                                    j = j shr 8
                                }
                                if (y != 8) break
                            }
                            if (i6 == slot) break
                            i6++
                        }
                    }

                    // Snapshot the current nodes for the next comparison
                    previousSemanticsNodes.clear()
                    // Clearing l first drops the entries of disappeared nodes. Each current node
                    // is then stored again as a q7_2 built from it and the current map, so the
                    // next run compares against this pass's state.
                    val obj14 = androidSemanticsOwner.`getCurrentSemanticsNodes$ui_release`()
                    val snapshotKeys = obj14.b
                    val snapshotValues = obj14.c
                    val snapshotMetadata = obj14.a
                    val lastSlot = snapshotMetadata.size - 2
                    if (lastSlot >= 0) {
                        var key = 0
                        while (true) {
                            var j = snapshotMetadata[key]
                            if (((j.inv() shl 7) and j and -9187201950435737472L) != -9187201950435737472L) {
                                val x = 8 - ((key - lastSlot).inv() ushr 31)
                                for (bitPos in 0 until x) {
                                    if ((j and 0xffL) < 128L) {
                                        val index = (key shl 3) + bitPos
                                        val nodeId = snapshotKeys[index]
                                        // Reads value array c at the same index as the key, which
                                        // keeps each id paired with its own node.
                                        val newNode = snapshotValues[index] as r7_2
                                        previousSemanticsNodes.set(nodeId, q7_2(newNode.semanticsNode, androidSemanticsOwner.`getCurrentSemanticsNodes$ui_release`()))
                                    }
                                    j = j shr 8
                                }
                                if (x != 8) break
                            }
                            if (key == lastSlot) break
                            key++
                        }
                    }
                    // m and n are written last, after the map is rebuilt; n is reset only when the
                    // enabled check passed.
                    androidSemanticsOwner.m = q7_2(owner.semanticsOwner.unmergedRootSemanticsNode, androidSemanticsOwner.`getCurrentSemanticsNodes$ui_release`())
                    androidSemanticsOwner.n = false
                }
            }
            24 -> {
                val intent1 = variant as Intent
                var messageData: Bundle? = null
                try {
                    val extras = intent1.extras
                    if (extras != null) {
                        // Only the nested bundle under this key is kept; when there are no extras,
                        // it stays null.
                        messageData = extras.getBundle("gcm.n.analytics_data")
                    }
                } catch (e: RuntimeException) {
                    // Extras could not be read; continue without analytics data
                }
                // A null bundle, from missing extras or a failed read, is still passed to this
                // check, which decides whether anything is logged.
                if (zh.t_2.shouldUploadScionMetrics(messageData)) {
                    zh.t_2.logNotificationOpen(messageData)
                }
            }
            25 -> {
                val c0 = variant as zh.c0_2
                // The write runs while holding the monitor of d, so two runs for the same c0
                // cannot interleave their serialize and commit steps.
                synchronized(c0.d) {
                    // Stores the serialize() output under key b; the result of commit() is
                    // discarded.
                    c0.a.edit().putString(c0.b, c0.serialize()).commit()
                }
            }
            else -> {
                // Any code outside 0 to 25 lands here. The result of getAction() is discarded, and
                // then b is completed with null.
                val p0 = variant as zh.p0_2
                p0.a.getAction()
                p0.b.trySetResult(null)
            }
        }
    }
}
