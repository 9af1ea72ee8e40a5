package app.ui

import com.google.gson.JsonParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Suspend function to fetch data from API
suspend fun apiCallFlow(mSharedPrefs: UserSession): Flow<ResultState> = flow {
    // Loading is always emitted first, then exactly one success or error result.
    emit(LoadingState) // Emit loading state

    val result: ResultState = try {
        val response = mSharedPrefs.makeApiCall()
        if (response.isSuccessful) {
            SuccessResult(response.body())
        } else {
            // A body that fails to parse throws, and the catch below yields the exception message
            // instead.
            val responseJson = JsonParser().parse(response.errorBody()?.string())
            ErrorResult(responseJson.toString())
        }
    } catch (e: Exception) {
        ErrorResult(e.message)
    }
    emit(result)
}
