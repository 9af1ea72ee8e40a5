/*
 * Draws a tooltip-style background behind this layout's children: a filled, round-cornered box
 * inset 10dp from each side, with a triangular pointer on its bottom edge aimed at the horizontal
 * center of targetView. Fill color, pointer height and corner radius are read from styled
 * attributes in init. Setting targetView triggers a redraw, and onDraw rebuilds the whole outline
 * on every pass from the target's global visible rect.
 */
package normeno.keyboard.practice

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.android.inputmethod.latin.InputKeyboardController

import app.ui2.dp

import normeno.keyboard.R

class CustomToolTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs) {
    private val path = Path()
    private val fillPaint = Paint()
    private val bounds = RectF()
    /**
     * Vertical space kept under the box for the pointer; onDraw also uses it as the pointer's
     * half-width.
     */
    private var arrowHeight = 0f

    init {
        val strokePaint = Paint()
        val defaultColor = ResourcesCompat.getColor(resources, R.color.typography_primary_text_color, null)
        val defaultArrowHeight = 15.dp.toFloat()
        val defaultRadius = 8.dp.toFloat()
        val t = context.obtainStyledAttributes(
            attrs,
            InputKeyboardController.CustomHighlightPopupView,
            defStyleAttr,
            R.style.CustomHighLightPopupDefault
        )
        // Indices 1, 0 and 2 of the styled array give fill color, pointer height and corner
        // radius; the dp defaults apply only when neither the attributes nor the default style set
        // a value.
        val fillColor = t.getColor(1, defaultColor)
        arrowHeight = t.getDimension(0, defaultArrowHeight)
        val radius = t.getDimension(2, defaultRadius)
        attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height")
        t.recycle()

        val cornerPathEffect = CornerPathEffect(radius)
        // initialize the paint
        strokePaint.run {
            style = Paint.Style.STROKE
            isAntiAlias = true
            isDither = true
            pathEffect = cornerPathEffect
        }

        fillPaint.run {
            style = Paint.Style.FILL
            color = fillColor
            isAntiAlias = true
            isDither = true
            pathEffect = cornerPathEffect
        }

        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        // let onDraw run for this layout
        setWillNotDraw(false)
    }

    /**
     * The setter invalidates so the pointer is redrawn toward the new target.
     */
    var targetView: View? = null
        set(value) {
            field = value
            invalidate()
        }
    private val visibleRect = Rect()
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        targetView?.getGlobalVisibleRect(visibleRect)

        val width = width.toFloat()
        val height = height.toFloat()

        var marginStart = 10.dp.toFloat()
        var marginEnd = width - 10.dp

        bounds.set(marginStart, 0f, marginEnd, height)

        val arrowHeight = this.arrowHeight
        val arrowWidth = arrowHeight

        // center of the visible rect
        var visibleRectCenterX = (visibleRect.left.toFloat() + visibleRect.width() / 2)
        // The pointer tracks the target only if the target's center lies left of half of
        // bounds.right. Otherwise, or when that center is exactly 0, as before any target is
        // measured, the tip goes to the box's middle. With bounds 10..290, a center of 100 puts
        // the tip at 100, while a center of 200 puts it at 150.
        var shouldDrawArrowTop = bounds.right / 2 > visibleRectCenterX
        if (!shouldDrawArrowTop) {
            visibleRectCenterX = 0f
        }
        // Rewinding clears the previous pass's outline so segments do not pile up across draws.
        path.rewind()
        path.moveTo(bounds.left, bounds.top)
        path.lineTo(bounds.left, bounds.bottom - arrowHeight) // left side
        if (visibleRectCenterX == 0f) {
            // fallback to center!
            visibleRectCenterX = bounds.left + (bounds.right - bounds.left) / 2
        }
        // The pointer's base is 2 × arrowHeight wide and centered on the chosen x. The corner
        // effect rounds its tip as well as the box corners.
        path.lineTo(visibleRectCenterX - arrowWidth, bounds.bottom - arrowHeight) // bottom left side
        path.lineTo(visibleRectCenterX, bounds.bottom) // center point
        path.lineTo(visibleRectCenterX + arrowWidth, bounds.bottom - arrowHeight) // bottom right side

        path.lineTo(bounds.right, bounds.bottom - arrowHeight) // right side
        path.lineTo(bounds.right, bounds.top)
        path.close()
        canvas.drawPath(path, fillPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(xNew: Int, yNew: Int, xOld: Int, yOld: Int) {
        super.onSizeChanged(xNew, yNew, xOld, yOld)
    }
}
