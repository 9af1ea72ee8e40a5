package host

import androidx.appcompat.app.AppCompatActivity

/** An activity that hosts the app's fragments and sheets (details pages, purchase sheet). */
open class HostActivity : AppCompatActivity()
