package app.ui

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.preference.PreferenceManager
import app.ui.components.saveLayoutSelection
import com.google.android.material.switchmaterial.SwitchMaterial
import normeno.keyboard.R
import normeno.keyboard.composeUi.MainActivity

// The listeners of the keyboard's View-based layout dialog (ThemeHelper.setupBanglaModeSwitchLayout),
// written from their calls there. The rules are those of the Compose sheet (LayoutSwitchBottomSheet).

/** Draws its text in the given typeface. */
class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) { tp.typeface = typeface }
    override fun updateMeasureState(tp: TextPaint) { tp.typeface = typeface }
}

/**
 * Every layout switch ends here: one or two layouts may be on. Otherwise the clicked switch goes
 * back and a toast says why; else the choice is saved and the keyboard rebuilt (callback.onModeSwitch).
 */
class SwitchGroupListener(
    private val avro: SwitchMaterial, private val national: SwitchMaterial, private val nationalModern: SwitchMaterial,
    private val provat: SwitchMaterial, private val arabic: SwitchMaterial, private val chakma: SwitchMaterial,
    private val sylheti: SwitchMaterial, private val sohoj: SwitchMaterial,
    private val context: Context, private val typeface: Typeface?, private val callback: SettingsDialogCallback?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val all = listOf(avro, national, nationalModern, provat, arabic, chakma, sylheti, sohoj)
        val count = all.count { it.isChecked }
        if (count > 2 || count < 1) {
            (v as? CompoundButton)?.toggle()
            val message = if (count > 2) R.string.layout_switch_max_selection else R.string.layout_switch_min_selection
            ThemeHelper.toast(context, context.getString(message), typeface)
            return
        }
        saveLayoutSelection(
            PreferenceManager.getDefaultSharedPreferences(context), avro.isChecked, national.isChecked,
            nationalModern.isChecked, provat.isChecked, arabic.isChecked, chakma.isChecked, sylheti.isChecked,
            sohoj.isChecked
        )
        callback?.onModeSwitch()
    }
}

/** National (kind 0) or Provat (kind 1): turning one on turns the other two Bangla layouts off. */
class SwitchExclusiveListener(
    private val switch: SwitchMaterial, private val other1: SwitchMaterial, private val other2: SwitchMaterial,
    private val group: View.OnClickListener, private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (switch.isChecked) {
            other1.isChecked = false
            other2.isChecked = false
        }
        group.onClick(v)
    }
}

/** Modern National: as SwitchExclusiveListener, and turning it on tells what the layout is. */
class SwitchSaveListener(
    private val nationalModern: SwitchMaterial, private val provat: SwitchMaterial, private val national: SwitchMaterial,
    private val group: View.OnClickListener, private val context: Context, private val dialog: Dialog?,
    private val typeface: Typeface?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (nationalModern.isChecked) {
            provat.isChecked = false
            national.isChecked = false
        }
        group.onClick(v)
        if (nationalModern.isChecked) {
            ThemeHelper.buildNationalModernInfoDialog(context, typeface).show()
        }
    }
}

/** Arabic (0), Chakma (1), Sylheti (2): the switch stands alone, the group's rule decides. */
class SwitchToggleListener(
    private val switch: SwitchMaterial, private val group: View.OnClickListener, private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) = group.onClick(v)
}

/** The dialog's Key maps (kind 0) and Tutorial (kind 1) buttons: close it and open the app. */
class KeymapDialogListener(private val dialog: Dialog?, private val context: Context, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog?.dismiss()
        context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Kind 4: once laid out, puts the badge right after the text of target. */
class ViewPostAction(private val kind: Int, private val target: TextView, private val badge: View) : Runnable {
    override fun run() {
        val textWidth = target.paint.measureText(target.text.toString())
        badge.x = target.x + target.paddingLeft + textWidth + 8 * target.resources.displayMetrics.density
    }
}

/** Runs the badge's pulse only while it is attached to a window. */
class BadgeAttachListener(private val animator: ObjectAnimator) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) = animator.start()
    override fun onViewDetachedFromWindow(v: View) = animator.cancel()
}
