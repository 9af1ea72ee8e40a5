package app.ui2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import normeno.keyboard.practice.models.PracticeModel
import normeno.keyboard.practice.models.TutorialLevelModel
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The tutorial backend: the tutorial with its levels, and each level's practice pages. Its base URL
 * is a setting, the system property tutorial.api.base.
 */
internal object TutorialApi {
    private val client = OkHttpClient()

    private val baseUrl: String get() = System.getProperty("tutorial.api.base", "https://tutorialapi.example")

    fun tutorial(): TutorialLevelModel = get("/tutorial", TutorialLevelModel::class.java)

    fun practices(tutorialId: Int, levelId: Int): List<PracticeModel> =
        get("/tutorial/$tutorialId/levels/$levelId/practices", object : TypeToken<List<PracticeModel>>() {}.type)

    private fun <T> get(path: String, type: Type): T =
        client.newCall(Request.Builder().url(baseUrl + path).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $path")
            Gson().fromJson(response.body!!.string(), type)
        }
}
