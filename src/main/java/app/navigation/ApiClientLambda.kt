/*
 * Builds two Ktor HTTP client setups and a few small navigation helpers from one Function1 whose
 * kind picks the body. A client kind (9 or 17) installs default-request, timeout, optional logging
 * and JSON settings, each through a new ApiClientLambda with a child kind: 9 uses 10 to 16, and 17
 * uses 18 to 23. Instances share no state and read only kind and their argument. Each cast assumes
 * the caller passes the type that kind expects, and a mismatch throws ClassCastException.
 */
package app.navigation

import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import app.logging.PrimaryHttpLogger
import app.logging.SecondaryHttpLogger
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import unnamed.AppUtils
import unnamed.userLoginToken

/**
 * Shared lambda; [kind] selects which body runs. Kinds 9 to 16 set up the survey API
 * client, kinds 17 to 23 a second client without a base URL.
 */
class ApiClientLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * With generics erased, a one-argument Function1 can be cast to any Ktor receiver-lambda type
     * such as URLBuilder.() -> Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kinds that are not listed, such as 5 to 8, 24 or negatives, throw
        // IllegalArgumentException. Builder branches return Unit.
        return when (kind) {
            0 -> {
                // Parent graph when this destination is its start destination
                val destination = p1 as NavDestination
                val parent = destination.parent
                // Gives null when there is no parent. With destination id 5, a parent starting at
                // 5 gives the parent, and one starting at 7 gives null.
                if (parent != null && parent.startDestinationId == destination.id) destination.parent else null
            }
            1 -> {
                val builder = p1 as NavOptionsBuilder
                // Navigating with these options restores any state that was saved for the
                // destination when it was popped.
                builder.restoreState = true
                Unit
            }
            2 -> {
                val navDestination = p1 as NavDestination
                // The Int id is returned boxed, as invoke's type needs.
                navDestination.id
            }
            3 -> p1 as String
            4 -> {
                val text = p1 as CharSequence
                // Copies any CharSequence, such as a StringBuilder, into an immutable String.
                text.toString()
            }
            9 -> {
                val config = p1 as HttpClientConfig<*>
                config.defaultRequest(ApiClientLambda(10) as DefaultRequest.DefaultRequestBuilder.() -> Unit)
                // With this set, Ktor throws a response exception for non-2xx statuses instead of
                // returning them.
                config.expectSuccess = true
                config.install(HttpTimeout, ApiClientLambda(11) as HttpTimeout.HttpTimeoutCapabilityConfiguration.() -> Unit)
                // The Logging plugin is installed only when AppUtils.isDebug() returns true.
                // Otherwise no request logging happens.
                if (AppUtils.isDebug()) {
                    config.install(Logging, ApiClientLambda(12) as Logging.Config.() -> Unit)
                }
                config.install(ContentNegotiation, ApiClientLambda(13) as ContentNegotiation.Config.() -> Unit)
                Unit
            }
            10 -> {
                val httpRequestBuilder = p1 as DefaultRequest.DefaultRequestBuilder
                httpRequestBuilder.url(ApiClientLambda(14) as URLBuilder.() -> Unit)
                httpRequestBuilder.headers(ApiClientLambda(15) as HeadersBuilder.() -> Unit)
                Unit
            }
            11 -> {
                val pipelineFeature = p1 as HttpTimeout.HttpTimeoutCapabilityConfiguration
                // 30000 ms is 30 seconds, applied to the connect, whole-request and socket-idle
                // limits alike.
                val timeoutMillis = 30000L
                pipelineFeature.connectTimeoutMillis = timeoutMillis
                pipelineFeature.requestTimeoutMillis = timeoutMillis
                pipelineFeature.socketTimeoutMillis = timeoutMillis
                Unit
            }
            12 -> {
                val httpLoggingConfigRef = p1 as Logging.Config
                httpLoggingConfigRef.logger = Logger.DEFAULT
                httpLoggingConfigRef.level = LogLevel.HEADERS
                // The last assignment wins, so PrimaryHttpLogger receives the header-level log
                // lines.
                httpLoggingConfigRef.logger = PrimaryHttpLogger()
                Unit
            }
            13 -> {
                val config = p1 as ContentNegotiation.Config
                // Each client gets its own Json instance, built by kind 16.
                config.json(Json(builderAction = ApiClientLambda(16) as JsonBuilder.() -> Unit))
                Unit
            }
            14 -> {
                val urlBuilder = p1 as URLBuilder
                // The base URL is a setting: the system property survey.api.base points the client
                // at another server (a stand-in on this machine in tests and local runs).
                urlBuilder.takeFrom(System.getProperty("survey.api.base", "https://surveyapi.example"))
                Unit
            }
            15 -> {
                val headersBuilderRef = p1 as HeadersBuilder
                headersBuilderRef.append("Content-Type", "application/json")
                // The token is read each time this block runs rather than captured once, so its
                // current value at that moment goes into the header.
                val idToken = userLoginToken
                headersBuilderRef.append("Authorization", "ID_TOKEN ".plus(idToken ?: ""))
                Unit
            }
            16 -> {
                val jsonBuilder = p1 as JsonBuilder
                // Response fields with no matching property are skipped instead of failing
                // deserialization.
                jsonBuilder.ignoreUnknownKeys = true
                Unit
            }
            // Same setup as kind 9, except that the default request sets only the URL and logging
            // goes through SecondaryHttpLogger.
            17 -> {
                val config = p1 as HttpClientConfig<*>
                config.defaultRequest(ApiClientLambda(18) as DefaultRequest.DefaultRequestBuilder.() -> Unit)
                config.expectSuccess = true
                config.install(HttpTimeout, ApiClientLambda(19) as HttpTimeout.HttpTimeoutCapabilityConfiguration.() -> Unit)
                if (AppUtils.isDebug()) {
                    config.install(Logging, ApiClientLambda(20) as Logging.Config.() -> Unit)
                }
                config.install(ContentNegotiation, ApiClientLambda(21) as ContentNegotiation.Config.() -> Unit)
                Unit
            }
            18 -> {
                val httpRequestBuilder = p1 as DefaultRequest.DefaultRequestBuilder
                // Unlike kind 10, this adds no Content-Type or Authorization headers.
                httpRequestBuilder.url(ApiClientLambda(23) as URLBuilder.() -> Unit)
                Unit
            }
            19 -> {
                val pipelineFeature = p1 as HttpTimeout.HttpTimeoutCapabilityConfiguration
                val timeoutMillis = 30000L
                pipelineFeature.connectTimeoutMillis = timeoutMillis
                pipelineFeature.requestTimeoutMillis = timeoutMillis
                pipelineFeature.socketTimeoutMillis = timeoutMillis
                Unit
            }
            20 -> {
                val httpLoggingConfigRef = p1 as Logging.Config
                httpLoggingConfigRef.logger = Logger.DEFAULT
                httpLoggingConfigRef.level = LogLevel.HEADERS
                httpLoggingConfigRef.logger = SecondaryHttpLogger()
                Unit
            }
            21 -> {
                val config = p1 as ContentNegotiation.Config
                config.json(Json(builderAction = ApiClientLambda(22) as JsonBuilder.() -> Unit))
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
            // Hands the argument back unchanged, as an identity function.
            25 -> p1
            else -> throw IllegalArgumentException("ApiClientLambda kind $kind")
        }
    }
}
