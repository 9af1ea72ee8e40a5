package com.android.inputmethod.keyboard

import android.view.View
import app.ui.AiFeature
import app.ui.AiFeaturesView

/**
 * Click handlers merged into one class; [kind] picks one. 1: the AI panel's "process all" for a
 * text over 1000 characters: the action runs on the whole text. 2: a layout-dialog switch whose
 * value lives in the preferences (Sohoj), written from its call in
 * ThemeHelper.setupBanglaModeSwitchLayout: the group listener ([second]) checks the one-or-two
 * rule and saves every layout's value, Sohoj's too.
 */
class PreferenceToggleListener(val target: Any?, val first: Any?, val second: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val view = target as AiFeaturesView
                view.textActionButtons?.visibility = View.GONE
                view.textContinueWrapper?.visibility = View.VISIBLE
                view.setProcessingState()
                view.processFeature(first as AiFeature, second as String, view.selectedTextMode?.id)
            }
            2 -> (second as View.OnClickListener).onClick(v)
        }
    }
}
