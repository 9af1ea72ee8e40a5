package com.android.inputmethod.keyboard

// Kinds 13 and 14 of SwitchingClickListener
// (src/main/java/com/android/inputmethod/keyboard/SwitchingClickListener.kt), moved here verbatim:
// they are copies of library internals (Material's Snackbar action, InMobi's view click) written
// against obfuscated names, and cannot compile.
//
// when (kind) {
            13 -> {
                val snackbar = target as v_2
                (argument as View.OnClickListener).onClick(v)
                snackbar.dispatchDismiss(1)
            }
            14 -> N8.a(target as N8, argument as n8_2, v)
// }
