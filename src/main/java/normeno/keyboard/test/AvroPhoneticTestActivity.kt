/*
 * Runs the Avro phonetic test cases loaded through this context when the activity is created, then
 * shows the collected results in a Compose screen.
 */
package normeno.keyboard.test

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.test.AvroPhoneticTestScreen
import app.test.loadAvroPhoneticTestCases
import app.test.runAvroPhoneticTest

class AvroPhoneticTestActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tests finish on the main thread before any content is set, so the screen receives
        // complete results.
        val phoneticTestResults = runAvroPhoneticTest(loadAvroPhoneticTestCases(this));
        setContent {
            AvroPhoneticTestScreen(phoneticTestResults)
        }
    }
}
