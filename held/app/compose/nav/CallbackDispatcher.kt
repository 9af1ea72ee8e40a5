/*
 * Bundles several unrelated callbacks in one class, with the constructor's kind deciding which
 * branch each method takes. adjust builds a text Selection from a SelectionLayout in one of three
 * ways: from the raw handle offsets, snapped to boundaries, or by moving only the dragged end of
 * the previous selection. parse reads one JSON object from a JsonReader into a builder-made value,
 * or passes the reader to zg.b_2.a. For the frames field it hands a new instance to zg.b_2.d. The
 * other methods map a task to a constant, turn a value into bytes, and forward an enabled flag to
 * pb.e_2.
 */
package app.compose.nav

import android.util.Base64
import android.util.JsonReader
import android.view.contentcapture.ContentCaptureSession
import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.SelectionLayout
import androidx.compose.foundation.text.selection.adjustToBoundaries
import androidx.compose.foundation.text.selection.ensureAtLeastOneChar
import androidx.compose.foundation.text.selection.updateSelectionBoundary
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import yg.f2_2
import yg.g3_2
import yg.n2_2
import yg.s3_2
import yg.t3_2
import yg.x2_2

/**
 * kind is the only state and is fixed at construction, so an instance takes the same branch every
 * time a given method is called.
 */
class CallbackDispatcher(
    val kind: Int,
) : SelectionAdjustment, UserMessagingPlatform.OnConsentFormLoadFailureListener,
    com.facebook.internal.d0_2, zg.a_2, Continuation<Any?, Any>,
    oh.b_2, td.g_2 {

    /**
     * The source argument is not kept, and kind is fixed at 22. That value falls to the else
     * branch in adjust and parse, and then returns -1 for it.
     */
    constructor(source: zh.q_2) : this(22)

    /**
     * Kind 1 uses the raw offsets, kinds 2 and 3 snap both ends through adjustToBoundaries with
     * different boundary values, and every other kind updates only the dragged handle.
     */
    override fun adjust(layout: SelectionLayout): Selection {
        when (kind) {
            1 -> {
                // No snapping happens here: each anchor sits exactly at its raw handle offset, and
                // handlesCrossed is true only when crossStatus is CROSSED.
                return Selection(
                    start = layout.startInfo.anchorForOffset(layout.startInfo.rawStartHandleOffset),
                    end = layout.endInfo.anchorForOffset(layout.endInfo.rawEndHandleOffset),
                    handlesCrossed = layout.crossStatus == CrossStatus.CROSSED,
                )
            }
            2 -> {
                return adjustToBoundaries(
                    layout,
                    y0.z_2.a,
                )
            }
            3 -> {
                return adjustToBoundaries(
                    layout,
                    y0.y_2.a,
                )
            }
            else -> {
                var selection = layout.previousSelection
                // With no previous selection, such as on the first drag, this falls back to the
                // same boundary adjustment as kind 2.
                if (selection == null) {
                    selection = adjustToBoundaries(
                        layout,
                        y0.z_2.a,
                    )
                } else {
                    val oldValue: Selection.AnchorInfo
                    val newValue: Selection.AnchorInfo
                    val startAnchor: Selection.AnchorInfo
                    val endAnchor: Selection.AnchorInfo
                    // Only the anchor of the handle being dragged is recomputed; the other anchor
                    // is copied unchanged from the previous selection.
                    if (layout.isStartHandle) {
                        oldValue = selection.start
                        newValue = updateSelectionBoundary(
                            layout,
                            layout.startInfo,
                            oldValue,
                        )
                        startAnchor = newValue
                        endAnchor = selection.end
                    } else {
                        oldValue = selection.end
                        newValue = updateSelectionBoundary(
                            layout,
                            layout.endInfo,
                            oldValue,
                        )
                        startAnchor = selection.start
                        endAnchor = newValue
                    }
                    // When the dragged anchor comes back equal to the old one, the previous
                    // selection is returned as is, keeping its own handlesCrossed flag.
                    if (newValue != oldValue) {
                        // The handles count as crossed when the layout reports CROSSED, or when it
                        // reports COLLAPSED but the start offset is past the end offset. For
                        // example, start 7 and end 5 with COLLAPSED gives true.
                        val handlesCrossed: Boolean =
                            layout.crossStatus == CrossStatus.CROSSED ||
                                (
                                    layout.crossStatus == CrossStatus.COLLAPSED &&
                                        startAnchor.offset > endAnchor.offset
                                    )
                        selection = Selection(
                            start = startAnchor,
                            end = endAnchor,
                            handlesCrossed = handlesCrossed,
                        )
                        // Only a changed selection goes through ensureAtLeastOneChar; an unchanged
                        // previous selection skips it.
                        selection = ensureAtLeastOneChar(selection, layout)
                    }
                }
                return selection
            }
        }
    }

    /**
     * The result depends only on kind, not on the task: 403 for kind 20 and -1 for any other kind,
     * returned boxed as Any.
     */
    override fun then(task: Task<Any?>): Any {
        val i: Int
        i = when (kind) {
            20 -> 403
            else -> -1
        }
        return i
    }

    override fun apply(value: Any): Any {
        // The non-null cast throws ClassCastException for any value that is not an ai.g_2.
        val proto = (value as ai.g_2)
        return proto.toByteArray()
    }

    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            pb.e_2.enable()
        } else {
            pb.e_2.disable()
        }
    }

    override fun onConsentFormLoadFailure(e: FormError) {
        // Consent form load failures are ignored.
    }

    /**
     * Kinds 13 to 17 each expect the reader to be at the start of an object, because beginObject
     * throws IllegalStateException otherwise. Unknown keys are consumed by skipValue so the loop
     * stays aligned, and absent keys leave that builder field unset. Any other kind passes the
     * reader to zg.b_2.a.
     */
    override fun parse(reader: JsonReader): Any {
        when (kind) {
            13 -> {
                val builder = f2_2.builder()
                reader.beginObject()
                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    when (nextName) {
                        "libraryName" -> builder.setLibraryName(reader.nextString())
                        "arch" -> builder.setArch(reader.nextString())
                        "buildId" -> builder.setBuildId(reader.nextString())
                        else -> reader.skipValue()
                    }
                }
                // endObject consumes the closing brace, which leaves the reader just past this
                // object for whoever called parse.
                reader.endObject()
                return builder.build()
            }
            // contents arrives as a Base64 string and is decoded to bytes. The flag 2 is
            // Base64.NO_WRAP.
            14 -> {
                val builder = n2_2.builder()
                reader.beginObject()
                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    when (nextName) {
                        "filename" -> builder.setFilename(reader.nextString())
                        "contents" -> builder.setContents(Base64.decode(reader.nextString(), 2))
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.build()
            }
            15 -> {
                val builder = t3_2.builder()
                reader.beginObject()
                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    when (nextName) {
                        "parameterKey" -> builder.setParameterKey(reader.nextString())
                        "templateVersion" -> builder.setTemplateVersion(reader.nextLong())
                        "rolloutVariant" -> {
                            // rolloutVariant is a nested object with its own builder and loop. Its
                            // endObject must match its beginObject so the outer loop resumes at
                            // the parent's next key.
                            val rb = s3_2.builder()
                            reader.beginObject()
                            while (reader.hasNext()) {
                                val nextName = reader.nextName()
                                when (nextName) {
                                    "variantId" -> rb.setVariantId(reader.nextString())
                                    "rolloutId" -> rb.setRolloutId(reader.nextString())
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            builder.setRolloutVariant(rb.build())
                        }
                        "parameterValue" -> builder.setParameterValue(reader.nextString())
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.build()
            }
            // frames is delegated to zg.b_2.d together with a new CallbackDispatcher(18). If that
            // instance's parse is called, kind 18 lands in the else branch.
            16 -> {
                val builder = g3_2.builder()
                reader.beginObject()
                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    when (nextName) {
                        "frames" -> builder.setFrames(
                            zg.b_2.d(
                                reader,
                                CallbackDispatcher(18),
                            ),
                        )
                        "name" -> builder.setName(reader.nextString())
                        "importance" -> builder.setImportance(reader.nextInt())
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.build()
            }
            // uuid is Base64-decoded to bytes before it reaches setUuidFromUtf8Bytes, while size
            // and baseAddress are read as longs.
            17 -> {
                val builder = x2_2.builder()
                reader.beginObject()
                while (reader.hasNext()) {
                    val nextName = reader.nextName()
                    when (nextName) {
                        "name" -> builder.setName(reader.nextString())
                        "size" -> builder.setSize(reader.nextLong())
                        "uuid" -> builder.setUuidFromUtf8Bytes(
                            Base64.decode(
                                reader.nextString(),
                                2,
                            ),
                        )
                        "baseAddress" -> builder.setBaseAddress(reader.nextLong())
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.build()
            }
            else -> return zg.b_2.a(reader)
        }
    }

    companion object {
        /**
         * The nullable cast passes null through as null and throws ClassCastException for any
         * non-null object that is not a ContentCaptureSession.
         */
        @JvmStatic
        fun toContentCaptureSession(o: Any?) =
            o as ContentCaptureSession?
    }
}
