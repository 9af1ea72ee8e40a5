package repository

import app.navigation.ApiClientLambda
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp

/**
 * The survey API client, set up by ApiClientLambda kind 9: base URL, ID-token header, timeouts,
 * JSON.
 */
object SurveyApi {
    @Suppress("UNCHECKED_CAST")
    val client: HttpClient by lazy {
        HttpClient(OkHttp, ApiClientLambda(9) as HttpClientConfig<*>.() -> Unit)
    }
}
