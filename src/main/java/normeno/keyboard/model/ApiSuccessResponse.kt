/*
 * Wraps a successful API result's parsed body of type T.
 */
package normeno.keyboard.model

data class ApiSuccessResponse<T>(val body: T) : GenericApiResponse<T>()
