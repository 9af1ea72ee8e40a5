/*
 * Marks an API result that carries no body or error.
 */
package normeno.keyboard.model

class ApiEmptyResponse<T> : GenericApiResponse<T>()
