/*
 * Shows a long-pressed clipboard item as a preview over the list. longTapToPrevClipView fills in
 * the image or trimmed text and the tinted pin, paste and delete buttons, then grows targetView
 * from the source item's on-screen rect to the container's rect. animateBackToSource replays that
 * move in reverse from the same startRect and scaleFactor, so it depends on an earlier
 * longTapToPrevClipView. currentAnimator holds the running AnimatorSet, and each new animation
 * cancels it first. The two listener classes clear it on end or cancel, and the hide listener also
 * makes the views invisible.
 */
package app.ads

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import app.clipboard.ClipItem
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import java.io.File
import keyboard.media.LanguageUtils
import normeno.keyboard.R

/**
 * Clipboard long-press preview overlay: image/text shell, pin/paste/delete actions, and hero animation
 * from a list thumbnail to the full preview size (and reverse when hiding).
 */
class ClipPreviewPopup(
    private val clipMainPopView: View,
    backgroundColor: Int,
    private val textColor: Int,
    val onClickViewFromClipPrev: Marker
) {
    /**
     * Stored with alpha forced to 0.35: 0.35 × 255 = 89.25 rounds to 89, so the given RGB is kept
     * under alpha 0x59.
     */
    private val backgroundColor: Int = ThemeColorHelper.getColorWithAlpha(backgroundColor, 0.35f)
    /**
     * Public because ClipPopupHideListener sets the visibility of container and targetView.
     */
    val container: FrameLayout = clipMainPopView.findViewById(R.id.container)
    val targetView: ConstraintLayout = clipMainPopView.findViewById(R.id.targetMainView)
    private val clipImage: ShapeableImageView = clipMainPopView.findViewById(R.id.clipImage)
    private val clipText: TextView = clipMainPopView.findViewById(R.id.tvClipText)
    private val pinText: TextView = clipMainPopView.findViewById(R.id.tvPin)
    private val pinIcon: TextView = clipMainPopView.findViewById(R.id.tvPinIcon)
    private val pinBackground: View = clipMainPopView.findViewById(R.id.pinBg)
    private val pasteText: TextView = clipMainPopView.findViewById(R.id.tvPaste)
    private val pasteIcon: TextView = clipMainPopView.findViewById(R.id.tvPasteIcon)
    private val pasteBackground: View = clipMainPopView.findViewById(R.id.pasteBg)
    private val deleteText: TextView = clipMainPopView.findViewById(R.id.tvDelete)
    private val deleteIcon: TextView = clipMainPopView.findViewById(R.id.tvDeleteIcon)
    private val deleteBackground: View = clipMainPopView.findViewById(R.id.deleteBg)
    /**
     * Ratio between the source item size and the preview size. longTapToPrevClipView sets it, and
     * animateBackToSource reuses it as the scale to shrink back to.
     */
    private var scaleFactor = 0f
    /**
     * startRect and endRect share the container's origin, and startRect is widened or heightened
     * to match the preview's aspect ratio.
     */
    private val startRect = RectF()
    private val endRect = RectF()
    private val animDuration = clipMainPopView.resources.getInteger(android.R.integer.config_shortAnimTime)
    /**
     * The running AnimatorSet, or null; the listener classes write null when an animation ends or
     * is cancelled.
     */
    var currentAnimator: Animator? = null
    var clipData: ClipItem? = null

    init {
        // Each clickable view gets a KeyboardClickListener with its own index: 0 delete, 1 paste,
        // 2 pin, 3 the container.
        deleteBackground.setOnClickListener(KeyboardClickListener(this, 0))
        pasteBackground.setOnClickListener(KeyboardClickListener(this, 1))
        pinBackground.setOnClickListener(KeyboardClickListener(this, 2))
        container.setOnClickListener(KeyboardClickListener(this, 3))
    }

    /**
     * Loads the drawable again on each call and tints it with SRC_IN, so its shape shows only the
     * given color. A color of -1 or a missing drawable leaves the view's background as it was.
     */
    private fun setTintedBackground(color: Int, drawableRes: Int, view: View) {
        val pinBg = AppCompatResources.getDrawable(clipMainPopView.context, drawableRes)
        if (pinBg != null && color != -1) {
            pinBg.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            view.background = pinBg
        }
    }

    /**
     * Needs startRect and scaleFactor from the last longTapToPrevClipView. The pivot stays at 0,0
     * from the entrance, so moving X and Y to startRect.left/top while scaling to scaleFactor lays
     * the top-left-anchored preview back over the thumbnail.
     */
    fun animateBackToSource(onEnd: (() -> Unit)?) {
        currentAnimator?.cancel()

        // An Infinity or NaN scale cannot be animated, so the views are hidden at once; onEnd is
        // not invoked on this path.
        if (scaleFactor.isInfinite() || scaleFactor.isNaN()) {
            targetView.visibility = View.INVISIBLE
            container.visibility = View.INVISIBLE
            return
        }

        // Play the same hero grow in reverse so the preview returns to the list thumbnail position.
        val set = AnimatorSet()
        val builder = set.play(
            ObjectAnimator.ofFloat(targetView, View.X, startRect.left)
        )
        builder.with(ObjectAnimator.ofFloat(targetView, View.Y, startRect.top))
        builder.with(ObjectAnimator.ofFloat(targetView, View.SCALE_X, scaleFactor))
        builder.with(ObjectAnimator.ofFloat(targetView, View.SCALE_Y, scaleFactor))
        set.duration = animDuration.toLong()
        set.interpolator = DecelerateInterpolator()
        // The hide listener makes the views invisible only if this set is not cancelled, then
        // clears currentAnimator and calls onEnd.
        set.addListener(ClipPopupHideListener(this, onEnd))
        set.start()
        currentAnimator = set
    }

    /**
     * A textColor of -1 leaves the view's existing text color.
     */
    private fun applyTextColor(view: TextView) {
        if (textColor != -1) {
            view.setTextColor(textColor)
        }
    }

    fun longTapToPrevClipView(clipData: ClipItem, sourceView: View) {
        container.visibility = View.VISIBLE
        clipData.let { item ->
            this.clipData = item
            // With an image path, Glide shows the file and the text view is hidden. Otherwise the
            // text view is shown with the tinted text background.
            if (item.imagePath != null) {
                clipText.visibility = View.GONE
                clipImage.visibility = View.VISIBLE
                Glide.with(clipImage.context)
                    .load(Uri.fromFile(File(item.imagePath)))
                    .into(clipImage)
            } else {
                clipText.visibility = View.VISIBLE
                clipImage.visibility = View.GONE
                if (backgroundColor != -1) {
                    setTintedBackground(backgroundColor, R.drawable.clip_prev_text_bg, clipText)
                }
            }

            // Trim characters up to ' ' from both ends of the clip text.
            val raw = item.text
            // Drops every leading and trailing char with code up to 32. Example: "  hi\n" ends
            // with start 2 and end 3, giving "hi". An all-blank string drives start past end and
            // yields an empty substring, and null text gives "". The text is set even for image
            // clips, where its view is hidden.
            clipText.text = if (raw != null) {
                var start = 0
                var end = raw.length - 1
                while (start <= end && raw[start] <= ' ') start++
                while (end >= start && raw[end] <= ' ') end--
                raw.subSequence(start, end + 1).toString()
            } else {
                ""
            }
            applyTextColor(clipText)

            // Action labels come from the context built by LanguageUtils.buildLocalizedContext,
            // not from the view's own context.
            val localizeContext = LanguageUtils.buildLocalizedContext(clipMainPopView.context)
            setTintedBackground(backgroundColor, R.drawable.clip_pin_prev_bg, pinBackground)
            applyTextColor(pinText)
            applyTextColor(pinIcon)
            // The pin label offers the opposite of the item's current pinned state.
            pinText.text = if (item.isPinned) localizeContext.getString(R.string.clip_action_unpin) else localizeContext.getString(R.string.clip_action_pin)

            setTintedBackground(backgroundColor, R.drawable.clip_paste_prev_bg, pasteBackground)
            applyTextColor(pasteText)
            applyTextColor(pasteIcon)
            pasteText.text = localizeContext.getString(R.string.clip_action_paste)

            setTintedBackground(backgroundColor, R.drawable.clip_delete_prev_bg, deleteBackground)
            applyTextColor(deleteIcon)
            applyTextColor(deleteText)
            deleteText.text = localizeContext.getString(R.string.clip_action_delete)
        }

        // Cancel any existing animation
        currentAnimator?.cancel()

        // Calculate the start and end bounds
        val startBounds = Rect()
        val endBounds = Rect()
        val globalOffset = Point()

        // Get the source child view item location
        sourceView.getGlobalVisibleRect(startBounds)
        // globalOffset receives the container's top-left in screen coordinates. Subtracting it
        // from both rects gives them the container's origin.
        container.getGlobalVisibleRect(endBounds, globalOffset)

        // Adjust the start bounds to be relative to the container view
        startBounds.offset(-globalOffset.x, -globalOffset.y)
        endBounds.offset(-globalOffset.x, -globalOffset.y)

        // Apply start and end bounds to scale and position
        startRect.set(startBounds)
        endRect.set(endBounds)

        // Adjust the start bounds to be the same as the end bounds
        // while maintaining the start bounds aspect ratio
        try {
            // Worked example: end 1000×500 (ratio 2) and start 200×200 (ratio 1). Since 2 > 1,
            // scaleFactor = 200 / 500 = 0.4, startWidth = 0.4 × 1000 = 400 and deltaWidth = 100,
            // so startRect becomes 400×200, the end ratio at 0.4 scale. The shift is truncated to
            // Int before it is applied.
            if (endRect.width() / endRect.height()
                > startRect.width() / startRect.height()
            ) {
                // Extend start bounds horizontally
                scaleFactor = startRect.height() / endRect.height()
                val startWidth: Float = scaleFactor * endRect.width()
                val deltaWidth: Float = (startWidth - startRect.width()) / 2
                startRect.left -= deltaWidth.toInt()
                startRect.right += deltaWidth.toInt()
            } else {
                // Extend start bounds vertically
                scaleFactor = startRect.width() / endRect.width()
                val startHeight: Float = scaleFactor * endRect.height()
                val deltaHeight: Float = (startHeight - startRect.height()) / 2
                startRect.top -= deltaHeight.toInt()
                startRect.bottom += deltaHeight.toInt()
            }
        }catch (e: ArithmeticException) {
            e.printStackTrace()
            scaleFactor = 0f
        }

        val localScale = scaleFactor  // local refer

        // targetView is shown before the scale check. When a zero-size rect makes the scale
        // Infinity or NaN, it stays visible at its layout position with no animation.
        targetView.visibility = View.VISIBLE

        if (localScale.isInfinite() || localScale.isNaN()) return

        // play entrance animation
        targetView.pivotX = 0f
        targetView.pivotY = 0f

        val set = AnimatorSet()
        val builder = set.play(
            ObjectAnimator.ofFloat(
                targetView, View.X, startRect.left, endRect.left
            )
        )
        builder.with(
            ObjectAnimator.ofFloat(
                targetView, View.Y, startRect.top, endRect.top
            )
        )
        builder.with(
            ObjectAnimator.ofFloat(
                targetView, View.SCALE_X, localScale, 1f
            )
        )
        builder.with(
            ObjectAnimator.ofFloat(
                targetView, View.SCALE_Y, localScale, 1f
            )
        )
        set.duration = animDuration.toLong()
        set.interpolator = DecelerateInterpolator()
        // This listener only clears currentAnimator; the views stay visible after the entrance.
        set.addListener(ClipPopupAnimCleanupListener(this))
        set.start()
        currentAnimator = set
    }
}
