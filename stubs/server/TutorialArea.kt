// Part of the stand-in server (see StandInServer.kt): the typing tutorial API. The tutorial, its
// levels and each level's practice pages come from standin/tutorial.json; the server answers the
// tutorial without the pages, and a level's pages by tutorial and level id, counting the fetches.
package server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

class TutorialArea {
    private val tutorial = Json.parseToJsonElement(
        TutorialArea::class.java.getResourceAsStream("/standin/tutorial.json")!!.readBytes().toString(Charsets.UTF_8)
    ).jsonObject
    private val levels: List<JsonObject> = tutorial.getValue("levels").jsonArray.map { it.jsonObject }

    // level id -> how often its pages were fetched
    private val fetches = mutableMapOf<Int, Int>()

    /** How often the pages of the level were fetched (for tests and checks). */
    @Synchronized
    fun fetchesOf(levelId: Int): Int = fetches[levelId] ?: 0

    @Synchronized
    fun handle(request: Request): Response {
        if (request.method != "GET") return Response.error(405, "GET only")
        val parts = request.path.trim('/').split('/')
        if (parts.size == 1) {
            val levelsWithoutPages = JsonArray(levels.map { JsonObject(it - "practices") })
            return Response.json(200, JsonObject(tutorial + ("levels" to levelsWithoutPages)).toString())
        }
        // /tutorial/{tutorialId}/levels/{levelId}/practices
        if (parts.size != 5 || parts[2] != "levels" || parts[4] != "practices") return Response.error(404, "no such endpoint")
        if (parts[1].toIntOrNull() != tutorial.int("id")) return Response.error(404, "no such tutorial")
        val level = levels.firstOrNull { it.int("id") == parts[3].toIntOrNull() } ?: return Response.error(404, "no such level")
        fetches.merge(level.int("id"), 1, Int::plus)
        return Response.json(200, level.getValue("practices").toString())
    }

    private fun JsonObject.int(key: String): Int = (this[key] as? JsonPrimitive)?.intOrNull ?: throw BadRequest("$key missing")
}
