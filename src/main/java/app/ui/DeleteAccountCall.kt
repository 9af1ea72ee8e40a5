/*
 * Sends an account deletion request with the session token through the shared API service and
 * returns the raw Retrofit response; any exception is printed and then rethrown to the caller.
 */
package app.ui

import model.DeleteAccountResponse
import app.network.ApiClient
import app.network.ApiService
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class DeleteAccountCall(private val user: UserSession) {

    suspend operator fun CoroutineScope.invoke(): Response<DeleteAccountResponse>  {

        val token = user.token.toString();

        try {

            val apiService: ApiService = ApiClient.getAPIService()
            // The token text goes in with an "ID_TOKEN " prefix, including the trailing space.
            val response = apiService.deleteAccount("ID_TOKEN "+user.token.toString());

            return response;

        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

    }
}
