// Part of the stand-in server (see StandInServer.kt): the account API. The accounts it ships in
// standin/accounts.json hold a subscription (validity, AI expiry), a device limit, the devices
// registered for it and the items bought. It plays the app's backend towards the Firebase Auth
// stand-in (in the same process): it keeps each account's custom claims (validity, devices,
// ai_expires) there, and takes the user an ID token names from there. Registering a device adds
// it while the limit allows (and updates the claims), else answers "too-many-devices"; purchases
// are listed by page; deleting the account drops its records and claims. /time answers with the
// server's Date header (the app's server-time source).
package server

import com.google.firebase.auth.FirebaseAuth
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.URLDecoder

class AccountArea(private val baseUrl: () -> String) {
    class Account(val subscription: Map<String, String>?, val deviceLimit: Int, val devices: MutableList<String>, val purchases: List<String>)

    private val data = Json.parseToJsonElement(
        AccountArea::class.java.getResourceAsStream("/standin/accounts.json")!!.readBytes().toString(Charsets.UTF_8)
    ).jsonObject
    private val pageSize = data.getValue("page_size").jsonPrimitive.int
    private val items = data.getValue("items").jsonArray.map { it.jsonObject }.associateBy { it.getValue("id").jsonPrimitive.content }

    /** The accounts by uid (for tests and checks). */
    val accounts: MutableMap<String, Account> = data.getValue("accounts").jsonObject.mapValuesTo(mutableMapOf()) { (_, a) ->
        val account = a.jsonObject
        Account(
            account["subscription"]?.jsonObject?.mapValues { it.value.jsonPrimitive.content },
            account.getValue("device_limit").jsonPrimitive.int,
            account.getValue("devices").jsonArray.mapTo(mutableListOf()) { it.jsonPrimitive.content },
            account.getValue("purchases").jsonArray.map { it.jsonPrimitive.content },
        )
    }

    init {
        accounts.forEach { (uid, account) -> publishClaims(uid, account) }
    }

    @Synchronized
    fun handle(request: Request): Response {
        val uid = request.user?.let { FirebaseAuth.getInstance().verifyIdToken(it) } ?: return Response.error(401, "sign in first")
        val parts = request.path.trim('/').split('/')
        return when {
            parts == listOf("account", "devices") && request.method == "POST" -> register(uid, request.body)
            parts.size == 4 && parts[1] == "purchases" && request.method == "GET" ->
                purchases(uid, parts[2], parts[3].toIntOrNull()?.takeIf { it > 0 } ?: throw BadRequest("bad page ${parts[3]}"))
            parts == listOf("account") && request.method == "DELETE" -> delete(uid)
            else -> Response.error(404, "no such endpoint")
        }
    }

    /** Any method on /time: an empty answer, whose Date header gives the server's time. */
    fun time(request: Request): Response = Response(200, ByteArray(0))

    private fun register(uid: String, body: String): Response {
        // A form: device_id=<the device's identifier>
        val device = body.split('&').map { it.split('=', limit = 2) }.firstOrNull { it[0] == "device_id" }?.getOrNull(1)
            ?.let { URLDecoder.decode(it, Charsets.UTF_8) }?.takeIf { it.isNotBlank() } ?: throw BadRequest("device_id missing")
        val account = accounts[uid]?.takeIf { it.subscription != null } ?: return Response.error(404, "no subscription")
        if (device !in account.devices) {
            if (account.devices.size >= account.deviceLimit) {
                return Response.json(403, buildJsonObject {
                    put("status", JsonPrimitive(403))
                    put("device_limit", JsonPrimitive(account.deviceLimit))
                    put("error", JsonPrimitive("too-many-devices"))
                    put("show_warning", JsonPrimitive(true))
                }.toString())
            }
            account.devices += device
            publishClaims(uid, account)
        }
        return Response.json(200, buildJsonObject { put("status", JsonPrimitive(200)) }.toString())
    }

    private fun purchases(uid: String, type: String, page: Int): Response {
        val bought = accounts[uid]?.purchases.orEmpty().mapNotNull { items[it] }
            .filter { type == "all" || it.getValue("type").jsonPrimitive.content == type }
        val list = bought.drop((page - 1) * pageSize).take(pageSize).map { item ->
            JsonObject(item + listOf("image", "cover").associateWith { JsonPrimitive(baseUrl() + item.getValue(it).jsonPrimitive.content) })
        }
        return Response.json(200, buildJsonObject {
            put("items", JsonArray(list))
            put("page_size", JsonPrimitive(pageSize))
        }.toString())
    }

    private fun delete(uid: String): Response {
        accounts.remove(uid)
        FirebaseAuth.getInstance().setCustomUserClaims(uid, null)
        return Response.json(200, buildJsonObject {
            put("successful", JsonPrimitive(true))
            put("message", JsonPrimitive("account deleted"))
        }.toString())
    }

    private fun publishClaims(uid: String, account: Account) {
        val subscription = account.subscription ?: return
        FirebaseAuth.getInstance().setCustomUserClaims(uid, subscription + mapOf("devices" to account.devices.toList()))
    }
}
