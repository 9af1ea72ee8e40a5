/*
 * Draws a text view as a raised button: a colored face layer sits over a shadow layer that shows
 * as a strip along the bottom edge. The constructor reads colors, radii and widths from XML
 * attributes with resource fallbacks, records the view's starting padding, and applies the initial
 * ButtonState. setButtonState builds the layered face, wraps it in a StateListDrawable for the
 * pressed and checked looks, and sets it as the background. setPressed and the button states
 * change the bottom padding so the text drops when the shadow is hidden, and setEnabled switches
 * between the stored state and DISABLE.
 */
package normeno.keyboard.uihelper

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat as ColorCompat
import androidx.core.content.res.ResourcesCompat as FontLoader
import keyboard.media.ButtonState
import normeno.keyboard.R
import normeno.keyboard.R.styleable

/**
 * Each shadow and solid color field below is filled once in init, either from an XML attribute or
 * from a single-color fallback, so they are all set before setButtonState first reads them.
 */
class ShadowButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private lateinit var defaultBottomShadowColor  : ColorStateList
    private lateinit var defaultTopShadowColor  : ColorStateList
    private lateinit var defaultSolidColor : ColorStateList
    private lateinit var activeBottomShadowColor  : ColorStateList
    private lateinit var activeTopShadowColor  : ColorStateList
    private lateinit var activeSolidColor : ColorStateList
    private lateinit var correctAnsBottomShadowColor  : ColorStateList
    private lateinit var correctAnsSolidColor : ColorStateList
    private lateinit var wrongAnsBottomShadowColor  : ColorStateList
    private lateinit var wrongAnsSolidColor : ColorStateList
    private lateinit var enableTextColor  :ColorStateList
    private lateinit var disableTextColor  :ColorStateList
    private lateinit var disableButtonColor  :ColorStateList
    private lateinit var disableButtonRippleColor  :ColorStateList
    /**
     * Sizes in pixels, as returned by getDimension; they are truncated with toInt where used as
     * stroke widths and insets, so 4.7 becomes 4.
     */
    private var topRadius:Float
    private var bottomRadius:Float
    private var topWidth:Float
    private var bottomWidth:Float
    private var flatPadding :Boolean
    /**
     * Set only in init; setButtonState never writes it, so setEnabled(true) can restore this state
     * after a DISABLE look.
     */
    private var currentState:ButtonState= ButtonState.DEFAULT
    /**
     * These keep the padding the view had at construction, so later setPadding calls can always
     * return to the unshadowed values.
     */
    private val paddingTop :Int
    private val paddingBottom :Int
    private val paddingLeft :Int
    private val paddingRight :Int
    private val bottomPaddingWithShadow : Int



    init {
        // Resource defaults first, so the typed array lookups below can fall back to them when an
        // attribute is absent.
        bottomRadius= resources.getDimension(R.dimen.learning_shadow_bottom_radius_dp)
        topRadius= resources.getDimension(R.dimen.learning_shadow_top_radius_dp)
        bottomWidth= resources.getDimension(R.dimen.learning_shadow_bottom_width_dp)
        topWidth= resources.getDimension(R.dimen.learning_shadow_top_width_dp)
        flatPadding=true
        // R.style.LearningButtonPrimaryStyle is the default style resource, used only for
        // attributes that neither the XML tag nor the theme supplies.
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                styleable.ShadowButton,
                0,
                R.style.LearningButtonPrimaryStyle
            )



        defaultBottomShadowColor = typedArray.getColorStateList(styleable.ShadowButton_defaultBottomShadowColor)
            ?: createColorStateList(
                FontLoader.getColor(resources, R.color.learning_card_shadow_dark, null)
            )

        defaultTopShadowColor = typedArray.getColorStateList(styleable.ShadowButton_defaultTopShadowColor)
            ?: createColorStateList(
                FontLoader.getColor(resources, R.color.learning_card_shadow_dark, null)
            )

        defaultSolidColor = typedArray.getColorStateList(styleable.ShadowButton_defaultSolidColor)
            ?: createColorStateList(
                FontLoader.getColor(resources, R.color.learning_card_shadow_dark, null)
            )


        activeBottomShadowColor = typedArray.getColorStateList(styleable.ShadowButton_activeBottomShadowColor)
            ?: createColorStateList(
                ColorCompat.getColor(context, R.color.learning_active_bottom_shadow_color)
            )

        activeTopShadowColor = typedArray.getColorStateList(styleable.ShadowButton_activeTopShadowColor)
            ?: createColorStateList(
                ColorCompat.getColor(context, R.color.learning_active_top_shadow_color)
            )

        activeSolidColor = typedArray.getColorStateList(styleable.ShadowButton_activeSolidColor)
            ?: createColorStateList(
                ColorCompat.getColor(context, R.color.learning_active_solid_color)
            )


        correctAnsBottomShadowColor = typedArray.getColorStateList(styleable.ShadowButton_correctAnsBottomColor)
            ?: createColorStateList(
                ColorCompat.getColor(context, R.color.learning_correct_ans_bottom_color)
            )

        typedArray.getColorStateList(styleable.ShadowButton_correctAnsTopColor)
            ?: createColorStateList(
                ColorCompat.getColor(context, R.color.learning_correct_ans_top_color)
            )

        correctAnsSolidColor = typedArray.getColorStateList(styleable.ShadowButton_correctAnsSolidColor)
            ?: createColorStateList(
                ColorCompat.getColor(context, R.color.learning_correct_ans_solid_color)
            )


        wrongAnsBottomShadowColor = typedArray.getColorStateList(styleable.ShadowButton_wrongAnsBottomColor)
            ?: createColorStateList(
                ColorCompat.getColor(context, R.color.learning_wrong_ans_bottom_color)
            )

        typedArray.getColorStateList(styleable.ShadowButton_wrongAnsTopColor)
            ?: createColorStateList(
                ColorCompat.getColor(context, R.color.learning_wrong_ans_top_color)
            )

        wrongAnsSolidColor = typedArray.getColorStateList(styleable.ShadowButton_wrongAnsSolidColor)
            ?: createColorStateList(
                ColorCompat.getColor(context, R.color.learning_wrong_ans_solid_color)
            )


        typedArray.getColorStateList(styleable.ShadowButton_removedAnsSolidColor)
            ?: createColorStateList(
                ColorCompat.getColor(context, R.color.core_semi_white)
            )

        enableTextColor = typedArray.getColorStateList(styleable.ShadowButton_enableTextColor)
            ?: createColorStateList(
                ColorCompat.getColor(context, R.color.white)
            )

        disableTextColor = typedArray.getColorStateList(styleable.ShadowButton_disableTextColor)
            ?: createColorStateList(
                ColorCompat.getColor(context, R.color.core_secondary_text_color)
            )

        disableButtonColor = typedArray.getColorStateList(styleable.ShadowButton_disableButtonColor)
            ?: createColorStateList(
                ColorCompat.getColor(context, R.color.learn_hint_disable_color)
            )

        disableButtonRippleColor = typedArray.getColorStateList(styleable.ShadowButton_disableButtonRippleColor)
            ?: createColorStateList(
                ColorCompat.getColor(context, R.color.core_secondary_text_color)
            )




        // Each attribute, when present, overrides the resource default read at the top of init.
        bottomRadius= typedArray.getDimension(styleable.ShadowButton_bottomRadius, bottomRadius)
        topRadius= typedArray.getDimension(styleable.ShadowButton_topRadius, topRadius)
        bottomWidth = typedArray.getDimension(styleable.ShadowButton_bottomWidth, bottomWidth)
        topWidth= typedArray.getDimension(styleable.ShadowButton_topWidth, topWidth)

        flatPadding= typedArray.getBoolean(styleable.ShadowButton_flatPadding, true)



        // The attribute's integer is used as an ordinal into ButtonState, so 0 selects the first
        // constant.
        val stateID: Int = typedArray.getInt(styleable.ShadowButton_buttonState, 0)

        currentState= ButtonState.values()[stateID]

        // Read before setButtonState runs below, because that call changes the bottom padding.
        paddingTop = getPaddingTop()
        paddingBottom = getPaddingBottom()
        paddingLeft = getPaddingLeft()
        paddingRight = getPaddingRight()
        // Reserves space for both the stroke and the shadow strip; with paddingTop 10, bottomWidth
        // 4.0 and topWidth 2.0 this is 16.
        bottomPaddingWithShadow = paddingTop + bottomWidth.toInt() + topWidth.toInt()

        // Every attribute has been read by now, so the typed array can be returned before the
        // background is built.
        typedArray.recycle()
        setButtonState(currentState)

    }


    companion object {
        /**
         * The one empty state set matches every view state, so the list always yields this color.
         */
        fun createColorStateList(color: Int): ColorStateList {
            val states = arrayOf(intArrayOf())
            val colors = intArrayOf(color)
            return ColorStateList(states, colors)
        }

        /**
         * A plain filled rectangle with rounded corners; it serves as the shadow layer and as the
         * flat pressed, checked and disabled look.
         */
        fun createShadowDrawable(bottomCornerRadius: Float, backgroundColor: ColorStateList): GradientDrawable {
            val shadowDrawable = GradientDrawable()
            shadowDrawable.shape = GradientDrawable.RECTANGLE
            shadowDrawable.cornerRadius = bottomCornerRadius
            shadowDrawable.color = backgroundColor
            return shadowDrawable
        }
    }

    /**
     * Pressed shows the face flush with the shadow strip, so the original bottom padding is used
     * and the text moves down; otherwise the larger bottom padding leaves room for the raised
     * face.
     */
    private fun setShadowButtonPadding(isPressed: Boolean){
        if(isPressed){
            //button pressed or flat, no room for the shadow
            setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom)
        }
        else{
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPaddingWithShadow)
        }
    }

    /**
     * Layer 0 is the shadow at full size; layer 1, the face, is inset only at the bottom by
     * bottomWidth, leaving that strip of shadow visible, e.g. 4px for a bottomWidth of 4.0. A null
     * topColor gives the face no stroke.
     */
    fun createLayerDrawable(bottomColor: ColorStateList, topColor:ColorStateList?, buttonColor:ColorStateList): LayerDrawable {

        val backgroundShadowDrawable = createShadowDrawable(bottomRadius, bottomColor)

        val topLayerShape = GradientDrawable()
        topLayerShape.setShape(GradientDrawable.RECTANGLE)
        topLayerShape.setCornerRadius(topRadius)
        topLayerShape.setColor(buttonColor)
        topColor?.apply{
            topLayerShape.setStroke(topWidth.toInt(), topColor)
        }
        var backgroundArray = arrayOf<Drawable>(backgroundShadowDrawable, topLayerShape)
        var layer = android.graphics.drawable.LayerDrawable(backgroundArray)
        layer.setLayerInset(1, 0, 0, 0, bottomWidth.toInt())
        return layer
    }


    /**
     * StateListDrawable returns the first entry whose states match, so the empty catch-all entry
     * must be added last or it would hide the others.
     */
    fun createStateListDrawable(activeDrawable:Drawable, activeColor:ColorStateList ): StateListDrawable {

        var listDrawable = StateListDrawable()

        // The pressed entry is checked when the drawable is built, so clickability changes later
        // take effect only on the next setButtonState call.
        if(this.isClickable) {
            //pressed button state, only applied when button is clickable
            listDrawable.addState(
                intArrayOf(android.R.attr.state_pressed),
                createShadowDrawable(bottomRadius, activeColor)
            )
        }
        //activated button state
        listDrawable.addState(intArrayOf(android.R.attr.state_active), activeDrawable)

        //checked button state
        listDrawable.addState(intArrayOf(android.R.attr.state_checked), createShadowDrawable(bottomRadius, activeColor))

        //default button state
        listDrawable.addState(intArrayOf(), activeDrawable)

        return listDrawable

    }

    /**
     * Each branch sets the padding for its look and then builds a fresh background; the layered
     * drawable becomes both the active and the default entry of the state list.
     */
    fun setButtonState(state: ButtonState){

        val drawable = when (state) {
            ButtonState.DEFAULT -> {
                setShadowButtonPadding(false)
                createStateListDrawable(createLayerDrawable(defaultBottomShadowColor,defaultTopShadowColor,defaultSolidColor),defaultSolidColor)
            }
            ButtonState.ACTIVATED -> {
                setShadowButtonPadding(false)
                createStateListDrawable(createLayerDrawable(activeBottomShadowColor,activeTopShadowColor,activeSolidColor),activeSolidColor)
            }
            ButtonState.CORRECT_ANS -> {
                setShadowButtonPadding(false)
                // The solid color is passed as the stroke color too, so the border blends into the
                // face instead of forming a separate outline.
                createStateListDrawable(createLayerDrawable(correctAnsBottomShadowColor,correctAnsSolidColor,correctAnsSolidColor),correctAnsSolidColor)

            }
            ButtonState.WRONG_ANS -> {
                setShadowButtonPadding(false)
                createStateListDrawable(createLayerDrawable(wrongAnsBottomShadowColor,wrongAnsSolidColor,wrongAnsSolidColor),wrongAnsSolidColor)

            }
            ButtonState.DISABLE-> {
                // With flatPadding true the disabled button uses the original padding, matching
                // its single flat shape; with false it keeps the shadow room although no shadow is
                // drawn.
                setShadowButtonPadding(flatPadding)
                createStateListDrawable(createShadowDrawable(bottomRadius, disableButtonColor),disableButtonRippleColor)
            }
            else -> throw NoWhenBranchMatchedException()
        }

        background = drawable

    }


    /**
     * super runs first so isEnabled reflects the new value before a look is chosen.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        if(isEnabled){
            // Reapplies the stored state, undoing the DISABLE background that an earlier disable
            // set.
            setButtonState(currentState)
            this.setTextColor(enableTextColor)
        }
        else{
            this.setTextColor(disableTextColor)

            setButtonState(ButtonState.DISABLE)
        }
    }


    override fun setPressed(newValue: Boolean) {

        // Skipping super here also keeps the view from entering the pressed drawable state, so
        // padding and background stay unchanged.
        if(!isClickable){
            //button is not clickable, the pressed state is not applied
            return
        }

        // Padding is changed before super updates the drawable state, so the shifted text and the
        // flat pressed background show together.
        setShadowButtonPadding(newValue)

        super.setPressed(newValue)
    }



}
