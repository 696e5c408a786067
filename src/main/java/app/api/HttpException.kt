/*
 * IOException carrying the HTTP status, thrown by ApiClient.postJson on non-2xx answers.
 */
package app.api

import java.io.IOException

class HttpException(val code: Int, message: String) : IOException(message)
