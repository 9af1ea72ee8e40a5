// Part of the stand-in server (see StandInServer.kt): the daily quiz of the keyboard's "more"
// panel. The questions come from standin/quiz.json; GET /quiz/daily answers the day's one (they
// take turns by day), counting how often each was served.
package server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.time.LocalDate

class QuizArea {
    private val questions: List<JsonObject> = Json.parseToJsonElement(
        QuizArea::class.java.getResourceAsStream("/standin/quiz.json")!!.readBytes().toString(Charsets.UTF_8)
    ).jsonArray.map { it.jsonObject }

    /** The server's day (epoch day); tests may set another. */
    @Volatile
    var day: Long = LocalDate.now().toEpochDay()

    private val served = mutableMapOf<String, Int>()

    /** How often the question was served. */
    @Synchronized
    fun servedOf(id: String): Int = served[id] ?: 0

    /** The id of the question of the given day. */
    fun idOf(day: Long): String = questions[Math.floorMod(day, questions.size.toLong()).toInt()].getValue("_id").jsonPrimitive.content

    @Synchronized
    fun handle(request: Request): Response {
        if (request.method != "GET") return Response.error(405, "GET only")
        if (request.path.trimEnd('/') != "/quiz/daily") return Response.error(404, "no such endpoint")
        val question = questions[Math.floorMod(day, questions.size.toLong()).toInt()]
        served.merge(question.getValue("_id").jsonPrimitive.content, 1, Int::plus)
        return Response.json(200, question.toString())
    }
}
