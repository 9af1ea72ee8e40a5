package host

import normeno.keyboard.BaseActivity

/** An activity that hosts the app's fragments and sheets (details pages, purchase sheet). */
open class HostActivity : BaseActivity()
