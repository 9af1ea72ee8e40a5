package com.android.inputmethod.keyboard

import android.content.SharedPreferences
import android.view.View
import android.widget.CompoundButton

/**
 * A layout-dialog switch whose value lives in the preferences (kind 2: Sohoj), written from its
 * call in ThemeHelper.setupBanglaModeSwitchLayout: the group listener checks the one-or-two rule
 * and saves every layout's value, Sohoj's too.
 */
class PreferenceToggleListener(
    private val prefs: SharedPreferences,
    private val switch: CompoundButton,
    private val group: View.OnClickListener,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) = group.onClick(v)
}
