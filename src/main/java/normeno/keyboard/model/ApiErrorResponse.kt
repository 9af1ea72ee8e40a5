/*
 * Wraps a failed API result's error text, keeping type T.
 */
package normeno.keyboard.model

data class ApiErrorResponse<T>(val errorMessage: String) : GenericApiResponse<T>()
