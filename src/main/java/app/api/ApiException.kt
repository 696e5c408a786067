/*
 * Exception carrying the HTTP status that ApiClient.request() received outside 2xx.
 */
package app.api

class ApiException(
    val code: Int,

    message: String
): Exception(message)
