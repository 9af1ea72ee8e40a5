package normeno.keyboard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import normeno.keyboard.composeUi.composeTexts
import normeno.keyboard.composeUi.idleFrames
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import java.io.File

/**
 * Not a test (left out of the default run): starts one activity as Android would, saves a PNG of
 * its screen under target/run/ and prints the texts shown.
 *
 *     mvn -B test -Dtest=RunActivity [-Dactivity=CLASS] [-Dextras=LIST] [-Dqualifiers=Q] [-Dwait=MS]
 *
 * Without -Dactivity it starts the launcher activity from the launcher intent (MAIN/LAUNCHER);
 * CLASS may start with "." for this package. LIST is comma-separated name=value (a String extra),
 * or name:int=, name:long=, name:float=, name:bool= for typed extras. Q is the screen
 * (default w411dp-h891dp); MS the time to let it settle (default 3000), in real time as well, so that
 * what loads on other threads (Glide's pictures) is drawn.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunActivity {
    @Test
    fun run() {
        RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers") ?: "w411dp-h891dp")
        // The app's backends: the one stand-in server on loopback, and the settings that point at it
        val server = StandInServer.start()
        System.setProperty("survey.api.base", server.baseUrl)
        System.setProperty("app.api.base", server.baseUrl)
        System.setProperty("time.api.base", server.baseUrl + "/time")
        System.setProperty("tutorial.api.base", server.baseUrl)
        System.setProperty("store.api.base", server.baseUrl)
        System.setProperty("translate.api.base", server.baseUrl + "/translate_a/")
        System.setProperty("ai.api.base", server.baseUrl)
        System.setProperty("klipy.api.base", server.baseUrl)
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        val name = System.getProperty("activity").orEmpty()
        val intent = if (name.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            Intent().setClassName(app, if (name.startsWith(".")) app.packageName + name else name)
        }
        System.getProperty("extras").orEmpty().split(',').filter { it.isNotBlank() }.forEach { extra ->
            val (key, value) = extra.split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (key.substringAfter(':', "")) {
                "int" -> intent.putExtra(key.substringBefore(':'), value.toInt())
                "long" -> intent.putExtra(key.substringBefore(':'), value.toLong())
                "float" -> intent.putExtra(key.substringBefore(':'), value.toFloat())
                "bool" -> intent.putExtra(key.substringBefore(':'), value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        val wait = System.getProperty("wait")?.toLong() ?: 3000
        var waited = 0L
        while (waited < wait) { idleFrames(100); Thread.sleep(100); waited += 100 }

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/run/${type.simpleName}.png").apply { parentFile!!.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val extras = intent.extras?.let { b -> b.keySet().joinToString { "$it=${@Suppress("DEPRECATION") b.get(it)}" } }
        println("Started ${type.name} from $intent${extras?.let { " extras: $it" }.orEmpty()}")
        println("Screen: ${png.absolutePath} (${root.width}x${root.height})")
        println("Texts shown:")
        (activity.composeTexts() + viewTexts(root)).forEach { println("  $it") }
        idleFrames(200)
        server.close()
    }

    private fun viewTexts(view: View): List<String> = when {
        !view.isShown || view.width == 0 -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
