package app.navigation

import app.logging.PrimaryHttpLogger
import app.logging.SecondaryHttpLogger
import cm.json
import el.defaultRequest
import gl.LogLevel
import i6.NavDestination
import i6.NavOptionsBuilder
import jl.headers
import jr.ClassSerialDescriptorBuilder
import kotlin.jvm.functions.Function1
import mr.Json
import mr.JsonBuilder
import mr.JsonElement
import mr.t_2
import nr.printQuoted
import ol.HeadersBuilder
import ol.URLBuilder
import ol.takeFrom
import oq.c2_2
import oq.m0_2
import app.util.v_2
import app.util.y_2
import unnamed.BadgeLayoutRunnable
import unnamed.BanglaDateUtils
import unnamed.DescriptorLambda
import xk.HttpClientConfig

/**
 * Shared lambda; [kind] selects which body runs. Kinds 9 to 16 set up the survey API
 * client, kinds 17 to 23 a second client without a base URL.
 */
class ApiClientLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Several kinds build further ApiClientLambda instances by number, so changing a kind's
        // body also changes any client setup that refers to it. Kind 9 uses 10 to 13, and kind 17
        // uses 18 to 21.
        return when (kind) {
            0 -> {
                // Parent graph when this destination is its start destination
                val destination = p1 as NavDestination
                val parent = destination.parent
                // A null parent or a different start destination gives null.
                if (parent != null && parent.startDestinationId == destination.id) destination.parent else null
            }
            1 -> {
                val builder = p1 as NavOptionsBuilder
                builder.restoreState = true
                Unit
            }
            2 -> {
                val navDestination = p1 as NavDestination
                navDestination.id
            }
            3 -> p1 as String
            4 -> {
                val text = p1 as CharSequence
                text.toString()
            }
            5 -> {
                val serializersModule = p1 as ClassSerialDescriptorBuilder
                // Element indexes follow the order they are added, so reordering these lines
                // changes each element's index. Each descriptor is deferred until first use, so
                // building this one does not need the others built yet.
                serializersModule.element("JsonPrimitive", t_2.`_access$defer`(DescriptorLambda(27)))
                serializersModule.element("JsonNull", t_2.`_access$defer`(DescriptorLambda(28)))
                serializersModule.element("JsonLiteral", t_2.`_access$defer`(DescriptorLambda(29)))
                serializersModule.element("JsonObject", t_2.`_access$defer`(mr.q_2(0)))
                serializersModule.element("JsonArray", t_2.`_access$defer`(mr.q_2(1)))
                Unit
            }
            6 -> {
                // Renders one object entry as "key":value
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement?
                val sb = StringBuilder()
                // For example, key a with value 1 gives "a":1, and a null value is appended as
                // null.
                sb.printQuoted(key)
                sb.append(':').append(value).toString()
            }
            7 -> {
                // A non-matching type and null both give null, so callers can use this as a type
                // filter.
                val pathSegment = p1 as an.m_2?
                if (pathSegment is m0_2) pathSegment else null
            }
            8 -> {
                val pathSegment = p1 as an.m_2?
                if (pathSegment is c2_2) pathSegment else null
            }
            9 -> {
                val config = p1 as HttpClientConfig<*>
                config.defaultRequest(ApiClientLambda(10) as (Any?) -> Unit)
                // Unsuccessful status codes then throw instead of returning a response.
                config.expectSuccess = true
                config.install(el.v1_2.d, ApiClientLambda(11) as (Any?) -> Unit)
                // Logging is installed only when isDebug() returns true.
                if (BadgeLayoutRunnable.isDebug()) {
                    config.install(gl.u_2.e, ApiClientLambda(12) as (Any?) -> Unit)
                }
                config.install(fl.k_2.c, ApiClientLambda(13) as (Any?) -> Unit)
                Unit
            }
            10 -> {
                val httpRequestBuilder = p1 as el.g_2
                httpRequestBuilder.url(ApiClientLambda(14) as (Any?) -> Unit)
                httpRequestBuilder.headers(ApiClientLambda(15) as (Any?) -> Unit)
                Unit
            }
            11 -> {
                val pipelineFeature = p1 as el.q1_2
                // 30000 ms is 30 seconds, applied to connect, request and socket alike.
                val timeoutMillis = 30000L
                pipelineFeature.connectTimeoutMillis = timeoutMillis
                pipelineFeature.requestTimeoutMillis = timeoutMillis
                pipelineFeature.socketTimeoutMillis = timeoutMillis
                Unit
            }
            12 -> {
                val httpLoggingConfigRef = p1 as gl.n_2
                httpLoggingConfigRef.logger = gl.l_2.getDEFAULT(gl.h_2.a)
                httpLoggingConfigRef.level = LogLevel.HEADERS
                // This later assignment replaces the default logger set above.
                httpLoggingConfigRef.logger = PrimaryHttpLogger()
                Unit
            }
            13 -> {
                val config = p1 as fl.d_2
                config.json(Json(builderAction = ApiClientLambda(16) as (Any?) -> Unit))
                Unit
            }
            14 -> {
                val urlBuilder = p1 as URLBuilder
                urlBuilder.takeFrom("https://surveyapi.example")
                Unit
            }
            15 -> {
                val headersBuilderRef: dm.u0_2 = p1 as HeadersBuilder
                headersBuilderRef.append("Content-Type", "application/json")
                // The token is read each time this block runs, not captured once when the client
                // is built.
                val idToken = BanglaDateUtils.getUserLoginToken()
                // A null token leaves only the prefix and its trailing space.
                headersBuilderRef.append("Authorization", "ID_TOKEN ".plus(idToken ?: ""))
                Unit
            }
            16 -> {
                val jsonBuilder = p1 as JsonBuilder
                // Fields that the target class lacks are skipped instead of failing decoding.
                jsonBuilder.ignoreUnknownKeys = true
                Unit
            }
            17 -> {
                val config = p1 as HttpClientConfig<*>
                // Same setup as kind 9, except that the default request sets only the URL, with no
                // headers, and debug logging uses SecondaryHttpLogger.
                config.defaultRequest(ApiClientLambda(18) as (Any?) -> Unit)
                config.expectSuccess = true
                config.install(el.v1_2.d, ApiClientLambda(19) as (Any?) -> Unit)
                if (BadgeLayoutRunnable.isDebug()) {
                    config.install(gl.u_2.e, ApiClientLambda(20) as (Any?) -> Unit)
                }
                config.install(fl.k_2.c, ApiClientLambda(21) as (Any?) -> Unit)
                Unit
            }
            18 -> {
                val httpRequestBuilder = p1 as el.g_2
                httpRequestBuilder.url(ApiClientLambda(23) as (Any?) -> Unit)
                Unit
            }
            19 -> {
                val pipelineFeature = p1 as el.q1_2
                val timeoutMillis = 30000L
                pipelineFeature.connectTimeoutMillis = timeoutMillis
                pipelineFeature.requestTimeoutMillis = timeoutMillis
                pipelineFeature.socketTimeoutMillis = timeoutMillis
                Unit
            }
            20 -> {
                val httpLoggingConfigRef = p1 as gl.n_2
                httpLoggingConfigRef.logger = gl.l_2.getDEFAULT(gl.h_2.a)
                httpLoggingConfigRef.level = LogLevel.HEADERS
                httpLoggingConfigRef.logger = SecondaryHttpLogger()
                Unit
            }
            21 -> {
                val config = p1 as fl.d_2
                config.json(Json(builderAction = ApiClientLambda(22) as (Any?) -> Unit))
                Unit
            }
            22 -> {
                val jsonBuilder = p1 as JsonBuilder
                jsonBuilder.ignoreUnknownKeys = true
                Unit
            }
            23 -> {
                val urlBuilder = p1 as URLBuilder
                urlBuilder.takeFrom("")
                Unit
            }
            24 -> {
                val map = p1 as Map<*, *>
                r1.h_2(map)
            }
            25 -> p1
            26 -> {
                // Forwards the value to every registered observer under the global lock
                synchronized(y_2.getLock()) {
                    // The lock stays held while each observer runs, so a slow observer holds up
                    // every other thread taking this lock. The size is read once, so observers
                    // added during the loop are not called this time.
                    val observers = y_2.i
                    val size = observers.size
                    for (i in 0 until size) {
                        (observers[i] as Function1<Any?, Any?>).invoke(p1)
                    }
                }
                Unit
            }
            27 -> {
                val snapshot = p1 as v_2?
                val emptyObserver: ApiClientLambda = y_2.a
                Unit
            }
            28 -> {
                val entry = p1 as tr.f_2
                // Kind 28 and all other values both return the entry's state id.
                entry.`getStateId$precompose_release`()
            }
            else -> {
                val entry = p1 as tr.f_2
                entry.`getStateId$precompose_release`()
            }
        }
    }
}
