package normeno.keyboard.extra

import androidx.appcompat.app.AppCompatActivity

/**
 * The About screen, which AppOpenAdsManager only tests for; the screen is not in the tree, so
 * nothing starts it and it has no manifest entry.
 */
open class AboutActivity : AppCompatActivity()
