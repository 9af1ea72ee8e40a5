// Part of the stand-in server (see StandInServer.kt): the app's GIF API. GIF categories and their
// GIFs come from standin/gifs.json, the GIF files from standin/gifs/; the shares the keyboard
// reports (a GIF sent from a category) are counted in memory. It also stands in for the Klipy
// (Pellevex) GIF and ad API (under /api/v1/<key>/): a search finds the GIFs whose name or tags hold
// each word of the query, page by page; an ad never fills (204, no content).
package server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.URI
import java.net.URLDecoder

class GifArea(private val baseUrl: () -> String) {
    private val data = Json.parseToJsonElement(
        GifArea::class.java.getResourceAsStream("/standin/gifs.json")!!.readBytes().toString(Charsets.UTF_8)
    ).jsonObject
    private val categories: List<JsonObject> = data.getValue("categories").jsonArray.map { it.jsonObject }
    private val gifs: List<JsonObject> = data.getValue("gifs").jsonArray.map { it.jsonObject }

    /** GIFs on one page of a Klipy search (tests may set it). */
    @Volatile
    var perPage = 24

    /** How long a search's later pages take to answer, in ms, as over a slow network (tests may set it). */
    @Volatile
    var laterPageDelay = 0L

    // "gif id|category id" -> times shared
    private val shares = mutableMapOf<String, Int>()

    /** How often the GIF was reported shared from the category (for tests and checks). */
    @Synchronized
    fun sharesOf(gifId: String, categoryId: String): Int = shares["$gifId|$categoryId"] ?: 0

    @Synchronized
    fun handle(request: Request): Response {
        val parts = request.path.trim('/').split('/')
        return when {
            parts.size == 3 && parts[1] == "items" && request.method == "GET" -> items(parts[2])
            parts.size == 3 && parts[1] == "files" && request.method == "GET" -> file(parts[2])
            parts.size == 2 && parts[1] == "share" && request.method == "POST" -> share(request.body)
            else -> Response.error(404, "no such endpoint")
        }
    }

    /** The Klipy API: /api/v1/<key>/ads and /api/v1/<key>/gifs/search (format_filter=md: only that size). */
    fun klipy(request: Request, uri: URI): Response {
        val parts = request.path.trim('/').split('/')
        if (request.method != "GET" || parts.size < 4) return Response.error(404, "no such endpoint")
        val query = form(uri.rawQuery.orEmpty())
        return when (parts.drop(3).joinToString("/")) {
            "ads" -> Response(204, ByteArray(0))
            "gifs/search" -> search(query["q"] ?: throw BadRequest("q missing"), query["page"]?.toIntOrNull() ?: 1,
                if (query["format_filter"] == "md") listOf("md") else listOf("hd", "md", "sm", "xs"))
            else -> Response.error(404, "no such endpoint")
        }
    }

    private fun search(q: String, page: Int, sizes: List<String>): Response {
        if (page > 1) Thread.sleep(laterPageDelay)
        val words = q.lowercase().split(' ').filter { it.isNotEmpty() }
        val found = gifs.filter { gif ->
            val texts = listOf(gif.string("name"), gif.string("name_bn")) + gif["tags"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }
            words.isNotEmpty() && words.all { word -> texts.any { it.lowercase().contains(word) } }
        }
        val pageGifs = found.drop((page - 1) * perPage).take(perPage).map { gif ->
            val file = JsonObject(mapOf("gif" to JsonObject(mapOf(
                "url" to JsonPrimitive("${baseUrl()}/gifs/files/${gif.string("file")}"),
                "width" to JsonPrimitive(gif.int("width")), "height" to JsonPrimitive(gif.int("height")),
                "size" to JsonPrimitive(GifArea::class.java.getResource("/standin/gifs/${gif.string("file")}")!!.readBytes().size),
            ))))
            JsonObject(mapOf(
                "id" to JsonPrimitive(gif.int("id")), "slug" to JsonPrimitive(gif.string("name").lowercase()),
                "title" to gif.getValue("name"), "type" to JsonPrimitive("gif"),
                "file" to JsonObject(sizes.associateWith { file }),
            ))
        }
        return Response.json(200, JsonObject(mapOf("data" to JsonObject(mapOf(
            "current_page" to JsonPrimitive(page), "data" to JsonArray(pageGifs),
            "has_next" to JsonPrimitive(page * perPage < found.size), "per_page" to JsonPrimitive(perPage),
        )))).toString())
    }

    /** "0": the categories and the first one's GIFs; else the category's GIFs. */
    private fun items(category: String): Response {
        if (category == "0") {
            val first = categories.minByOrNull { it.int("weight") } ?: return Response.json(200, """{"categories":[],"gifs":[]}""")
            return Response.json(200, JsonObject(mapOf(
                "categories" to JsonArray(categories),
                "gifs" to JsonArray(gifsOf(first.string("id"))),
            )).toString())
        }
        if (categories.none { it.string("id") == category }) return Response.error(404, "no such category")
        return Response.json(200, JsonObject(mapOf("categories" to JsonNull, "gifs" to JsonArray(gifsOf(category)))).toString())
    }

    /** A category's GIFs as the app reads them: image is "url|width|height", weight their order. */
    private fun gifsOf(category: String): List<JsonObject> =
        gifs.filter { it.string("category") == category }.mapIndexed { index, gif ->
            JsonObject(mapOf(
                "id" to gif.getValue("id"),
                "name" to gif.getValue("name"),
                "name_bn" to gif.getValue("name_bn"),
                "category" to gif.getValue("category"),
                "weight" to JsonPrimitive(index + 1),
                "image" to JsonPrimitive("${baseUrl()}/gifs/files/${gif.string("file")}|${gif.int("width")}|${gif.int("height")}"),
            ))
        }

    private fun file(name: String): Response {
        if (gifs.none { it.string("file") == name }) return Response.error(404, "no such file")
        val bytes = GifArea::class.java.getResourceAsStream("/standin/gifs/$name")?.readBytes()
            ?: return Response.error(404, "no such file")
        return Response(200, bytes, "image/gif")
    }

    private fun form(body: String) = body.split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun share(body: String): Response {
        val form = form(body)
        val gifId = form["gif_id"] ?: throw BadRequest("gif_id missing")
        val categoryId = form["category_id"].orEmpty()
        if (gifs.none { it.string("id") == gifId }) return Response.error(404, "no such gif")
        val key = "$gifId|$categoryId"
        shares[key] = (shares[key] ?: 0) + 1
        return Response.json(200, JsonObject(mapOf("shared" to JsonPrimitive(shares[key]))).toString())
    }

    private fun JsonObject.string(key: String) = getValue(key).jsonPrimitive.content
    private fun JsonObject.int(key: String) = getValue(key).jsonPrimitive.content.toInt()
}
