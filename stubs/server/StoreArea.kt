// Part of the stand-in server (see StandInServer.kt): the store API. Sections, items and sticker packs
// come from standin/store.json, the packs' files are the PNGs in standin/store/; what each user holds
// (verified purchases) is kept in memory and drives the items' "purchased" flag and the purchased list.
package server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Routes each request by its path segments and method, and handle is synchronized, so purchases,
 * purchased pages and the details' purchased flag share one consistent holdings map. Items go out
 * rewritten: image and cover become URLs under store/files/<id>/ built from baseUrl, summaries
 * drop stickers, description and featured_text, and details add root, count and style. Purchases
 * and the purchased list need an ID_TOKEN user (else 401), a second buy of one item gives 409, and
 * each purchased page holds PAGE_SIZE (20) items, so page 2 starts at the 21st held. A file is
 * served only if the pack's stickers list or image names it.
 */
class StoreArea(private val baseUrl: () -> String) {
    private val data = Json.parseToJsonElement(
        StoreArea::class.java.getResourceAsStream("/standin/store.json")!!.readBytes().toString(Charsets.UTF_8)
    ).jsonObject
    private val items: Map<String, JsonObject> = data.getValue("items").jsonArray.associate { it.jsonObject.string("id") to it.jsonObject }
    private val sections: List<JsonObject> = data.getValue("sections").jsonArray.map { it.jsonObject }

    // user -> ids of the items that user holds, in the order bought
    private val holdings = mutableMapOf<String, MutableList<String>>()

    /** The ids of the items the user holds (for tests and checks). */
    @Synchronized
    fun holdingsOf(user: String): List<String> = holdings[user].orEmpty().toList()

    @Synchronized
    fun handle(request: Request): Response {
        val parts = request.path.trim('/').split('/')
        return when {
            parts.size == 2 && parts[1] == "content" && request.method == "GET" ->
                Response.json(200, JsonObject(mapOf("data" to JsonArray(sections.map { section(it, it.ids()) }))).toString())
            parts.size == 3 && parts[1] == "more" && request.method == "GET" -> more(parts[2])
            parts.size == 3 && parts[1] == "items" && request.method == "GET" -> {
                val item = items[parts[2]] ?: return Response.error(404, "no such item")
                Response.json(200, details(item, request.user).toString())
            }
            parts.size == 4 && parts[1] == "purchased" && request.method == "GET" -> purchased(request.user, parts[2], parts[3])
            parts.size == 2 && parts[1] == "purchases" && request.method == "POST" -> buy(request.user, request.body)
            parts.size == 4 && parts[1] == "files" && request.method == "GET" -> file(parts[2], parts[3])
            else -> Response.error(404, "no such endpoint")
        }
    }

    /** "See all": one section with every item of that type. */
    private fun more(type: String): Response {
        val ids = items.values.filter { it.string("type") == type }.map { it.string("id") }
        if (ids.isEmpty()) return Response.error(404, "nothing of type $type")
        val title = sections.firstOrNull { it["more"]?.jsonPrimitive?.content == type }
        val section = buildJsonObject { title?.forEach { (k, v) -> if (k != "items" && k != "more") put(k, v) } }
        return Response.json(200, JsonObject(mapOf("data" to JsonArray(listOf(section(section, ids))))).toString())
    }

    private fun purchased(user: String?, type: String, page: String): Response {
        user ?: return Response.error(401, "sign in first")
        val number = page.toIntOrNull()?.takeIf { it >= 1 } ?: throw BadRequest("bad page $page")
        val held = holdings[user].orEmpty().mapNotNull { items[it] }.filter { type == "all" || it.string("type") == type }
        val pageItems = held.drop((number - 1) * PAGE_SIZE).take(PAGE_SIZE)
        return Response.json(200, buildJsonObject {
            put("items", JsonArray(pageItems.map { summary(it) }))
            put("page_size", JsonPrimitive(PAGE_SIZE))
        }.toString())
    }

    /** Records a verified purchase: a paid item, bought once per user. */
    private fun buy(user: String?, body: String): Response {
        user ?: return Response.error(401, "sign in first")
        val request = Json.parseToJsonElement(body).jsonObject
        val item = items[request.string("id")] ?: return Response.error(404, "no such item")
        if (request["purchase_token"]?.jsonPrimitive?.content.isNullOrEmpty()) throw BadRequest("purchase_token missing")
        if (item.bool("free")) throw BadRequest("free items are not bought")
        val held = holdings.getOrPut(user) { mutableListOf() }
        if (item.string("id") in held) return Response.error(409, "already purchased")
        held += item.string("id")
        return Response.json(200, details(item, user).toString())
    }

    private fun file(packId: String, name: String): Response {
        val pack = items[packId] ?: return Response.error(404, "no such pack")
        val names = (pack["stickers"]?.jsonPrimitive?.content.orEmpty().split(",") + pack.string("image")).filter { it.isNotEmpty() }
        if (name !in names) return Response.error(404, "no such file")
        val bytes = StoreArea::class.java.getResourceAsStream("/standin/store/$name")?.readBytes()
            ?: return Response.error(404, "no such file")
        return Response(200, bytes, "image/png")
    }

    private fun section(section: JsonObject, ids: List<String>) =
        JsonObject(section + mapOf("items" to JsonArray(ids.mapNotNull { items[it] }.map { summary(it) })))

    private fun root(item: JsonObject) = "${baseUrl()}/store/files/${item.string("id")}/"

    /** An item as the store grid and the purchased list show it. */
    private fun summary(item: JsonObject) = JsonObject(item.filterKeys { it !in setOf("stickers", "description", "featured_text") } + mapOf(
        "image" to JsonPrimitive(root(item) + item.string("image")),
        "cover" to JsonPrimitive(item["cover"]?.let { root(item) + it.jsonPrimitive.content })
    ))

    /** An item's details page: the pack's file root and whether this user holds it; a theme's "style" is its keyboard. */
    private fun details(item: JsonObject, user: String?) = JsonObject(item + listOfNotNull(item["keyboard"]?.let { "style" to it }) + mapOf(
        "image" to JsonPrimitive(root(item) + item.string("image")),
        "root" to JsonPrimitive(root(item)),
        "count" to JsonPrimitive(item["stickers"]?.jsonPrimitive?.content?.split(",")?.size ?: 0),
        "purchased" to JsonPrimitive(user != null && item.string("id") in holdings[user].orEmpty())
    ))

    private fun JsonObject.ids() = getValue("items").jsonArray.map { it.jsonPrimitive.content }
    private fun JsonObject.string(key: String): String = (this[key] as? JsonPrimitive)?.content ?: throw BadRequest("$key missing")
    private fun JsonObject.bool(key: String): Boolean = (this[key] as? JsonPrimitive)?.booleanOrNull ?: false

    companion object {
        const val PAGE_SIZE = 20
    }
}
