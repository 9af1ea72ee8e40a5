package normeno.keyboard

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's AppCompat screens. */
open class KeyboardSettings : AppCompatActivity()
