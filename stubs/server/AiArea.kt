// Part of the stand-in server (see StandInServer.kt): the AI API (tiers, balance, spin status,
// spin). Tiers and the spin rules (tries a month, wheel values, texts) come from standin/ai.json.
// Each user has a number of tries a calendar month; a spin lands on a sector drawn at random, a
// sector with credits wins them (added to the user's balance) and ends the user's spinning for
// that month. The keyboard's AI panel: the action list, text actions and image actions, each
// spending the user's credits (see processText below).
package server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.contentOrNull
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO
import java.time.YearMonth
import java.time.ZoneOffset
import java.util.Random

class AiArea(private val random: Random = Random()) {
    private val data = Json.parseToJsonElement(
        AiArea::class.java.getResourceAsStream("/standin/ai.json")!!.readBytes().toString(Charsets.UTF_8)
    ).jsonObject
    private val spin = data.getValue("spin").jsonObject
    private val maxTries = spin.getValue("max_tries").jsonPrimitive.int
    private val wheelValues = spin.getValue("wheel_values").jsonArray.map { it.jsonPrimitive.int }

    /** One user's spins in one month. */
    class Spins(var triesUsed: Int = 0, var wonCredits: Int = 0, val results: MutableList<Int> = mutableListOf())

    // user -> month ("2025-06") -> spins; user -> credits won so far
    private val spins = mutableMapOf<String, MutableMap<String, Spins>>()
    private val balances = mutableMapOf<String, Int>()

    /** That user's spins this month (for tests and checks). */
    @Synchronized
    fun spinsOf(user: String): Spins = spins.getOrPut(user) { mutableMapOf() }.getOrPut(month()) { Spins() }

    @Synchronized
    fun handle(request: Request): Response {
        val path = request.path.trim('/')
        if (path == "ai/tiers" && request.method == "GET") {
            return Response.json(200, buildJsonObject { put("tiers", data.getValue("tiers")) }.toString())
        }
        if (path == "ai/actions" && request.method == "GET") return Response.json(200, actionList().toString())
        // "ID_TOKEN null" is what a client without a signed-in user sends.
        val user = request.user?.takeIf { it != "null" } ?: return Response.error(401, "not-logged-in")
        return when {
            path == "ai/balance" && request.method == "GET" -> Response.json(200, balance(user).toString())
            path == "ai/spin-status" && request.method == "GET" -> Response.json(200, status(user).toString())
            path == "ai/spin" && request.method == "POST" -> spin(user)
            path == "ai/process" && request.method == "POST" -> processText(user, request.body)
            path == "ai/process-image" && request.method == "POST" -> processImage(user, request.body)
            else -> Response.error(404, "no such endpoint")
        }
    }

    private fun month() = YearMonth.now(ZoneOffset.UTC).toString()
    private fun periodEnd() = YearMonth.now(ZoneOffset.UTC).plusMonths(1).atDay(1).atStartOfDay().toString() + ":00Z"

    private fun canSpin(s: Spins) = s.wonCredits == 0 && s.triesUsed < maxTries

    /** The texts of one outcome, with {credits} filled in. */
    private fun texts(key: String, credits: Int): Map<String, JsonElement> =
        spin.getValue(key).jsonObject.mapValues { JsonPrimitive(it.value.jsonPrimitive.content.replace("{credits}", credits.toString())) }

    private fun prizeTier(s: Spins): JsonElement = if (s.wonCredits > 0) spin.getValue("prize_tier") else JsonNull
    private fun validUntil(s: Spins): JsonElement = if (s.wonCredits > 0) JsonPrimitive(periodEnd()) else JsonNull

    private fun status(user: String): JsonObject {
        val s = spinsOf(user)
        val texts = when {
            s.wonCredits > 0 -> texts("already_won", s.wonCredits)
            s.triesUsed >= maxTries -> texts("no_tries", 0)
            else -> emptyMap()
        }
        return JsonObject(texts + mapOf(
            "can_spin" to JsonPrimitive(canSpin(s)),
            "won" to JsonPrimitive(s.wonCredits > 0),
            "won_credits" to JsonPrimitive(s.wonCredits),
            "tries_used" to JsonPrimitive(s.triesUsed.toString()),
            "tries_remaining" to JsonPrimitive(if (canSpin(s)) maxTries - s.triesUsed else 0),
            "max_tries" to JsonPrimitive(maxTries),
            "wheel_values" to spin.getValue("wheel_values"),
            "tier" to prizeTier(s),
            "valid_until" to validUntil(s),
            "period" to JsonPrimitive(month()),
        ))
    }

    private fun spin(user: String): Response {
        val s = spinsOf(user)
        if (!canSpin(s)) {
            val texts = if (s.wonCredits > 0) texts("already_won", s.wonCredits) else texts("no_tries", 0)
            return Response.json(409, buildJsonObject {
                put("status", JsonPrimitive(409))
                put("error", JsonPrimitive(if (s.wonCredits > 0) "already-won" else "no-tries-left"))
                put("text_en", texts.getValue("title_en"))
                put("text_bn", texts.getValue("title_bn"))
            }.toString())
        }
        val credits = wheelValues[random.nextInt(wheelValues.size)]
        s.triesUsed++
        s.results += credits
        if (credits > 0) {
            s.wonCredits = credits
            balances[user] = (balances[user] ?: 0) + credits
        }
        val texts = if (credits > 0) texts("won", credits) else texts("lost", 0)
        return Response.json(200, JsonObject(texts + mapOf(
            "won" to JsonPrimitive(credits > 0),
            "won_credits" to JsonPrimitive(credits),
            "tries_remaining" to JsonPrimitive(if (canSpin(s)) maxTries - s.triesUsed else 0),
            "tier" to prizeTier(s),
            "valid_until" to validUntil(s),
        )).toString())
    }

    private fun balance(user: String): JsonObject {
        val s = spinsOf(user)
        val credits = balances[user] ?: 0
        return JsonObject(mapOf(
            "tier" to prizeTier(s),
            "balance" to JsonPrimitive(credits.toFloat()),
            "is_active" to JsonPrimitive(s.wonCredits > 0),
            "valid_until" to validUntil(s),
            "period_end" to JsonPrimitive(periodEnd()),
            "credits" to JsonPrimitive(credits.toFloat()),
        ))
    }

    // The keyboard's AI panel. The writing and drawing are stand-ins: a text action fills
    // its template from ai.json with the tidied text (spaces collapsed, a capital first letter, a
    // closing full stop); an image action draws one solid colour picked from what was sent. Each
    // action spends its credits from the user's balance; without enough it spends none (402).
    private val actions = data.getValue("actions").jsonArray.associateBy { it.jsonObject.getValue("key").jsonPrimitive.content }
    private val imageActions = data.getValue("image_actions").jsonArray.associateBy { it.jsonObject.getValue("key").jsonPrimitive.content }
    private val textCost = data.getValue("text_credit_cost").jsonPrimitive.int

    /** For tests: gives the user credits (as a spin win would). */
    @Synchronized
    fun addCredits(user: String, credits: Int) {
        balances[user] = (balances[user] ?: 0) + credits
    }

    @Synchronized
    fun creditsOf(user: String): Int = balances[user] ?: 0

    private fun actionList() = buildJsonObject {
        put("actions", JsonArray(actions.values.map { JsonObject(it.jsonObject - "template") }))
        put("image_actions", data.getValue("image_actions"))
        put("min_text_actions_credit_cost", JsonPrimitive(textCost))
        put("min_coin_balance_for_image_action", JsonPrimitive(imageActions.values.minOf { cost(it.jsonObject, false) }))
    }

    private fun cost(action: JsonObject, withInput: Boolean) =
        action.getValue("credit_cost").jsonObject.getValue(if (withInput) "with_input" else "without_input").jsonPrimitive.int

    /** The user's balance after spending [cost], or null (nothing spent) when it is short. */
    private fun spend(user: String, cost: Int): Int? {
        val credits = balances[user] ?: 0
        if (credits < cost) return null
        balances[user] = credits - cost
        return credits - cost
    }

    private fun insufficient() = Response.json(402, buildJsonObject {
        put("status", JsonPrimitive(402))
        put("error", JsonPrimitive("insufficient-credits"))
    }.toString())

    private fun field(request: JsonObject, name: String) = (request[name] as? JsonPrimitive)?.contentOrNull

    private fun tidy(text: String): String {
        val t = text.trim().replace(Regex("\\s+"), " ").replaceFirstChar { it.uppercase() }
        return when {
            t.isEmpty() || t.last() in ".!?\u0964" -> t
            t.any { it in '\u0980'..'\u09FF' } -> "$t\u0964"
            else -> "$t."
        }
    }

    private fun processText(user: String, body: String): Response {
        val request = Json.parseToJsonElement(body).jsonObject
        val key = field(request, "action")
        val action = actions[key]?.jsonObject ?: throw BadRequest("no such action: $key")
        val mode = field(request, "mode").orEmpty()
        val modes = action["modes"]?.jsonArray?.map { it.jsonObject.getValue("id").jsonPrimitive.content }.orEmpty()
        if (mode.isNotEmpty() && mode !in modes) throw BadRequest("no such mode: $mode")
        val text = tidy(field(request, "text").orEmpty())
        if (text.isEmpty()) throw BadRequest("no text")
        val balance = spend(user, textCost) ?: return insufficient()
        return Response.json(200, buildJsonObject {
            put("result", JsonPrimitive(action.getValue("template").jsonPrimitive.content.replace("{text}", text)))
            put("action", JsonPrimitive(key))
            put("balance", JsonPrimitive(balance.toFloat()))
            put("credits_spent", JsonPrimitive(textCost))
        }.toString())
    }

    private fun processImage(user: String, body: String): Response {
        val request = Json.parseToJsonElement(body).jsonObject
        val key = field(request, "action")
        val action = imageActions[key]?.jsonObject ?: throw BadRequest("no such image action: $key")
        val style = field(request, "style").orEmpty()
        val styles = action.getValue("styles").jsonArray.map { it.jsonObject.getValue("id").jsonPrimitive.content }
        if (style.isNotEmpty() && style !in styles) throw BadRequest("no such style: $style")
        val image = field(request, "image_b64")?.takeIf { it.isNotEmpty() }
        if (image != null && action["input_image_supported"]?.jsonPrimitive?.content != "true") throw BadRequest("this action takes no image")
        val cost = cost(action, image != null)
        val balance = spend(user, cost) ?: return insufficient()
        val picture = BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB)
        val rgb = "$key|$style|${field(request, "prompt")}|$image".hashCode() and 0xFFFFFF
        for (y in 0 until 256) for (x in 0 until 256) picture.setRGB(x, y, rgb)
        val png = ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
        return Response.json(200, buildJsonObject {
            put("action", JsonPrimitive(key))
            put("style", JsonPrimitive(style))
            put("output_type", JsonPrimitive("b64"))
            put("image_b64", JsonPrimitive(Base64.getEncoder().encodeToString(png)))
            put("image_mime", JsonPrimitive("image/png"))
            put("credits_spent", JsonPrimitive(cost))
            put("balance", JsonPrimitive(balance.toFloat()))
        }.toString())
    }
}
