// Part of the stand-in server (see StandInServer.kt): the survey API. Surveys and their questions
// come from standin/surveys.json; submitted answers are checked against the questions, stored per
// user, and mark the survey completed for that user.
package server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.time.Instant

class SurveyArea(private val baseUrl: () -> String) {
    private val data = Json.parseToJsonElement(
        SurveyArea::class.java.getResourceAsStream("/standin/surveys.json")!!.readBytes().toString(Charsets.UTF_8)
    ).jsonObject
    private val surveys: List<JsonObject> = data.getValue("surveys").jsonArray.map { it.jsonObject }

    // user -> survey id -> that user's stored answers (question id -> answer object)
    private val answers = mutableMapOf<String, MutableMap<Int, Map<String, JsonObject>>>()

    init {
        // Users who completed surveys before (part of the data file).
        data["completed"]?.jsonObject?.forEach { (user, ids) ->
            ids.jsonArray.forEach { answers.getOrPut(user) { mutableMapOf() }[it.jsonPrimitive.content.toInt()] = emptyMap() }
        }
    }

    /** The answers that user submitted for the survey, by question id (for tests and checks). */
    @Synchronized
    fun answersOf(user: String, surveyId: Int): Map<String, JsonObject>? = answers[user]?.get(surveyId)

    @Synchronized
    fun handle(request: Request): Response {
        val user = request.user ?: return Response.error(401, "sign in first")
        val parts = request.path.trim('/').split('/')
        if (parts.size == 1 && request.method == "GET") return list(user)
        val survey = parts.getOrNull(1)?.toIntOrNull()?.let { id -> surveys.firstOrNull { it.int("id") == id } }
            ?: return Response.error(404, "no such survey")
        return when {
            parts.size == 3 && parts[2] == "questions" && request.method == "GET" ->
                Response.json(200, survey.getValue("questions").toString())
            parts.size == 3 && parts[2] == "completion" && request.method == "GET" ->
                Response.json(200, completion(user, survey).toString())
            parts.size == 3 && parts[2] == "responses" && request.method == "POST" -> submit(user, survey, request.body)
            else -> Response.error(404, "no such endpoint")
        }
    }

    private fun list(user: String): Response {
        val list = surveys.map { survey ->
            JsonObject(survey.filterKeys { it !in setOf("questions", "finishText", "finishButton", "finishMoreText") } + mapOf(
                // An empty image stays empty: the survey has none
                "image" to JsonPrimitive(survey.string("image").let { if (it.isEmpty()) it else baseUrl() + it }),
                "completed" to JsonPrimitive(isCompleted(user, survey)),
                "questionnaire" to JsonArray(survey.getValue("questions").jsonArray.map { q ->
                    buildJsonObject { put("id", q.jsonObject.getValue("id")) }
                })
            ))
        }
        return Response.json(200, JsonArray(list).toString())
    }

    private fun isCompleted(user: String, survey: JsonObject) = answers[user]?.containsKey(survey.int("id")) == true

    private fun completion(user: String, survey: JsonObject) = buildJsonObject {
        put("completed", JsonPrimitive(isCompleted(user, survey)))
        for (key in listOf("finishText", "finishButton", "finishMoreText")) survey[key]?.let { put(key, it) }
    }

    private fun submit(user: String, survey: JsonObject, body: String): Response {
        if (isCompleted(user, survey)) return Response.error(409, "survey already completed")
        val now = Instant.now()
        if (now < Instant.parse(survey.string("startTime")) || now >= Instant.parse(survey.string("endTime"))) {
            return Response.error(409, "survey is not open")
        }
        val given = (Json.parseToJsonElement(body).jsonObject["answers"] as? JsonArray ?: throw BadRequest("answers missing"))
            .associate { val a = it.jsonObject; a.string("questionId") to a }
        val questions = survey.getValue("questions").jsonArray.map { it.jsonObject }
        val unknown = given.keys - questions.map { it.string("id") }.toSet()
        if (unknown.isNotEmpty()) throw BadRequest("unknown questions $unknown")
        for (question in questions) {
            val id = question.string("id")
            val answer = given[id]?.string("answer")?.trim()
            if (answer.isNullOrEmpty()) throw BadRequest("question $id has no answer")
            checkAnswer(question, answer)
        }
        answers.getOrPut(user) { mutableMapOf() }[survey.int("id")] = given
        return Response.json(200, completion(user, survey).toString())
    }

    private fun checkAnswer(question: JsonObject, answer: String) {
        val id = question.string("id")
        val choiceIds = question["choices"]?.jsonArray?.map { it.jsonObject.string("id") }.orEmpty()
        val ok = when (question.string("type")) {
            "scq" -> answer in choiceIds
            "mcq" -> answer.split(",").map { it.trim() }.let { picked -> picked.isNotEmpty() && picked.all { it in choiceIds } }
            "rating" -> answer.toIntOrNull() in 1..5
            "score" -> answer.toIntOrNull() in 1..question.int("maxRatingNumber")
            else -> true
        }
        if (!ok) throw BadRequest("answer '$answer' does not fit question $id")
    }

    private fun JsonObject.string(key: String): String = (this[key] as? JsonPrimitive)?.content ?: throw BadRequest("$key missing")
    private fun JsonObject.int(key: String): Int = (this[key] as? JsonPrimitive)?.intOrNull ?: throw BadRequest("$key missing")
}
