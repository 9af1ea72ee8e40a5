package normeno.keyboard

import androidx.appcompat.app.AppCompatActivity

// Screens that AppOpenAdsManager paces its ads on (it only tests for them); neither screen is in
// the tree, so nothing starts them and they have no manifest entry.

/** The audio-permission screen. */
open class AudioPermissionActivity : AppCompatActivity()

/** The Google app installation screen. */
open class GoogleAppInstallationActivity : AppCompatActivity()
