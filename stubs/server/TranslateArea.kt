// Part of the stand-in server (see StandInServer.kt): online translation (GET translate_a/single,
// answered in the shape the app's OnlineTranslateEngine reads: [0][i] = [translation, source] for
// each sentence, [2] = the source language) and the offline module's language models
// (GET translate_a/models/<code>). No translation service can be had, so it is plain: it ships a
// small word table (standin/translate_words.json: per language, English word -> that language's
// word), translates word by word through English, and returns unknown words as they are; with
// sl=auto the source is the language that knows most of the words. It counts requests per client
// (the client query parameter, "gtx" from the app): once a client has made requestLimit
// translation requests, it answers 429 Too Many Requests. A test sets requestLimit (e.g. to 0) to
// make it do so.
package server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.URI
import java.net.URLDecoder

class TranslateArea {
    private val modelJson = Json.parseToJsonElement(
        TranslateArea::class.java.getResourceAsStream("/standin/translate_words.json")!!.readBytes().toString(Charsets.UTF_8)
    ).jsonObject

    /** Per language code: English word -> that language's word. */
    val models: Map<String, Map<String, String>> =
        modelJson.mapValues { (_, words) -> words.jsonObject.mapValues { it.value.jsonPrimitive.content } }

    /** Translation requests a client may make; past it, 429. */
    @Volatile
    var requestLimit = Int.MAX_VALUE

    private val requests = mutableMapOf<String, Int>()

    @Synchronized
    fun requestsOf(client: String): Int = requests[client] ?: 0

    @Synchronized
    fun handle(request: Request, uri: URI): Response {
        if (request.method != "GET") return Response.error(405, "GET only")
        val params = uri.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val path = request.path.removePrefix("/translate_a/")
        return when {
            path == "single" -> translate(params)
            path.startsWith("models/") -> modelJson[path.removePrefix("models/")]
                ?.let { Response.json(200, it.toString()) } ?: Response.error(404, "no model for this language")
            else -> Response.error(404, "no such endpoint")
        }
    }

    private fun translate(params: Map<String, String>): Response {
        val client = params["client"].orEmpty()
        requests[client] = requestsOf(client) + 1
        if (requestsOf(client) > requestLimit) return Response.error(429, "too many requests")
        val text = params["q"] ?: throw BadRequest("q missing")
        val target = params["tl"] ?: throw BadRequest("tl missing")
        val source = params["sl"]?.takeIf { it != "auto" } ?: detect(text)
        val sentences = SENTENCE.findAll(text).map { sentence ->
            val translated = translateWords(sentence.value, models[source].takeIf { source != "en" }, models[target].takeIf { target != "en" })
            JsonArray(listOf(JsonPrimitive(translated), JsonPrimitive(sentence.value)))
        }.toList()
        return Response.json(200, JsonArray(listOf(JsonArray(sentences), JsonNull, JsonPrimitive(source))).toString())
    }

    /** The language (code) that knows most of the text's words; English on a tie. */
    private fun detect(text: String): String {
        val words = WORD.findAll(text).map { it.value.lowercase() }.toList()
        val known = mapOf("en" to models.values.flatMap { it.keys }.toSet()) +
            models.mapValues { (_, model) -> model.values.map { it.lowercase() }.toSet() }
        return known.maxBy { (_, vocabulary) -> words.count { it in vocabulary } }.key
    }

    private companion object {
        val SENTENCE = Regex("""[^.!?।]*[.!?।]+\s*|[^.!?।]+$""")
    }
}

private val WORD = Regex("[\\p{L}\\p{M}']+")

/**
 * Translates text word by word through English: from is the source language's model (null: the
 * source is English), to the target's (null: English). Words not known stay as they are.
 */
fun translateWords(text: String, from: Map<String, String>?, to: Map<String, String>?): String {
    if (from == null && to == null) return text
    val toEnglish = from?.entries?.associate { (english, word) -> word.lowercase() to english }
    return WORD.replace(text) { match ->
        val english = if (toEnglish == null) match.value.lowercase() else toEnglish[match.value.lowercase()]
        english?.let { if (to == null) it else to[it] } ?: match.value
    }
}
