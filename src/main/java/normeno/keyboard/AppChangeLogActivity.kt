package normeno.keyboard

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.ui.AppChangeLogWithTheme

/** The "what's new" screen: the change log in the app theme; its back button finishes. */
class AppChangeLogActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppChangeLogWithTheme(this).invoke(currentComposer, 0) }
    }
}
