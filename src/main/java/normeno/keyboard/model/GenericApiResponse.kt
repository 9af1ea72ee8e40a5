/*
 * Turns each outcome of a Retrofit call into an error, empty or success result for callers to
 * branch on.
 */
package normeno.keyboard.model

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import org.apache.http.conn.ConnectTimeoutException
import retrofit2.Response

sealed class GenericApiResponse<T> {

    companion object {

        private const val TAG: String = "AppDebug"

        /**
         * Connection and timeout failures all collapse into one fixed message, so callers cannot
         * tell them apart; any other throwable passes on its own message.
         */
        fun <T> create(error: Throwable): ApiErrorResponse<T> {
            return when (error) {
                is TimeoutException, is SocketTimeoutException, is UnknownHostException, is ConnectTimeoutException, is ConnectException -> {
                    ApiErrorResponse("No network connection")
                }
                else -> {
                    ApiErrorResponse(error.message ?: "unknown error")
                }
            }
        }

        fun <T> create(response: Response<T>): GenericApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                // A 2xx reply becomes empty when it has no body, and a 204 is always treated as
                // empty.
                if (body == null || response.code() == 204) {
                    ApiEmptyResponse()
                } else {
                    ApiSuccessResponse(body)
                }
            } else {
                // Reading the error body consumes it. If it is blank, the HTTP status text is used
                // instead, for example a 404 whose error body is empty.
                var errorMsg: String? = response.errorBody()?.string()
                if (errorMsg.isNullOrEmpty()) {
                    errorMsg = response.message()
                }
                ApiErrorResponse(errorMsg ?: "unknown error")
            }

        }

    }

}
